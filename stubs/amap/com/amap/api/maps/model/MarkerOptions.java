// Stand-in for AMap's MarkerOptions (com.amap.api:3dmap, not served here).
package com.amap.api.maps.model;

/**
 * Keeps only a position and an icon, while AMap's MarkerOptions also takes a title, an anchor and
 * more.
 */
public final class MarkerOptions {
    private LatLng position;
    private BitmapDescriptor icon;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }
}
