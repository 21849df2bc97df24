/* Stand-in for MultiRouteConfig of the navigation SDK (not in the first commit). */
package com.tencent.navix.api.config;

public final class MultiRouteConfig {
    private final boolean multiRouteEnable;
    private final boolean showMultiRouteOnNavStart;

    public MultiRouteConfig(boolean multiRouteEnable, boolean showMultiRouteOnNavStart) {
        this.multiRouteEnable = multiRouteEnable;
        this.showMultiRouteOnNavStart = showMultiRouteOnNavStart;
    }

    public boolean isMultiRouteEnable() {
        return multiRouteEnable;
    }

    public boolean isShowMultiRouteOnNavStart() {
        return showMultiRouteOnNavStart;
    }
}
