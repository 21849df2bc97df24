package app.callback;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * 停止刷新回调接口
 */
public interface StopCallback {
    /**
     * 结束刷新时调用
     */
    void onStop(@NonNull RefreshLayout refreshLayout);
}
