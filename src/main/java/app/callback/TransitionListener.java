package app.callback;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import refresh.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

public interface TransitionListener {
    /**
     * The annotation limits callers to the library and subclasses. Both states are annotated
     * non-null.
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void onTransition(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState onState, @NonNull RefreshState toState);
}
