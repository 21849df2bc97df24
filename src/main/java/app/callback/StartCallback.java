package app.callback;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * 开始刷新回调接口
 */
public interface StartCallback {
    /**
     * 开始刷新时调用
     */
    void onStart(@NonNull RefreshLayout refreshLayout);
}
