/* Stand-in for WalkRoutePlanBuilder of the navigation SDK (not in the first commit): builds walking route options,
   like the tree's RideRoutePlanBuilder. */
package com.tencent.navix.core.common.builders;

import com.tencent.navix.api.plan.WalkRoutePlanOptions;

public class WalkRoutePlanBuilder implements WalkRoutePlanOptions.Builder {
    private boolean multiRoute = true;

    @Override
    public WalkRoutePlanOptions.Builder multiRoute(boolean multiRoute) {
        this.multiRoute = multiRoute;
        return this;
    }

    @Override
    public WalkRoutePlanOptions build() {
        final boolean multi = multiRoute;
        return () -> multi;
    }
}
