/* Stand-in for ViewMarginConfig of the navigation SDK's guidance UI (not in the first commit): extra margins of the guidance layer's top and bottom panels. */
package com.tencent.navix.ui.api.config;

public final class ViewMarginConfig {
    private final int extraMarginTop;
    private final int extraMarginBottom;

    public ViewMarginConfig(int extraMarginTop, int extraMarginBottom) {
        this.extraMarginTop = extraMarginTop;
        this.extraMarginBottom = extraMarginBottom;
    }

    public int getExtraMarginTop() {
        return extraMarginTop;
    }

    public int getExtraMarginBottom() {
        return extraMarginBottom;
    }
}
