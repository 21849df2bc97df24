/*
 * Callback that gets both pull flags together in one call.
 */
package app.callback;

/**
 * 监听列表的上拉与下拉状态 的接口。
 */
public interface StateListener {
    void onStateChanged(boolean isPullDown, boolean isPullUp);
}
