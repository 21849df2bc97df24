/* Stand-in for UiSettings of the map SDK (not in the first commit; the map renderer is not rebuilt): the map's on-screen controls; kept as set. */
package com.tencent.tencentmap.mapsdk.maps;

public final class UiSettings {
    private int logoPosition;
    private int[] logoMargins;

    public void setLogoPosition(int position, int[] margins) {
        this.logoPosition = position;
        this.logoMargins = margins;
    }

    public int getLogoPosition() {
        return logoPosition;
    }
}
