/* Stand-in for JCRouteRequestAsync of the navigation SDK's wire enum (not in the first commit). */
package com.tencent.navix.core.common.jce.navcore;

public enum JCRouteRequestAsync {
    ROUTE_SLICE_NONE(0);

    private final int value;

    JCRouteRequestAsync(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
