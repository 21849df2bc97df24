/* Stand-in for WalkRoutePlanOptions of the navigation SDK (not in the first commit): the walking route options. */
package com.tencent.navix.api.plan;

public interface WalkRoutePlanOptions extends RoutePlanOptions {
    boolean isMultiRoute();

    interface Builder {
        Builder multiRoute(boolean multiRoute);

        WalkRoutePlanOptions build();
    }
}
