package app.callback;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import refresh.RefreshLayout;
import state.LayoutState;

public interface TransitionListener {
    /**
     * The annotation limits callers to the library and subclasses. Both states are annotated
     * non-null.
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void onTransition(@NonNull RefreshLayout refreshLayout, @NonNull LayoutState onState, @NonNull LayoutState toState);
}
