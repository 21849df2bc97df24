// Stand-in for AMap's Marker (com.amap.api:3dmap, not served here): a marker the map has recorded.
package com.amap.api.maps.model;

public final class Marker {
    private final MarkerOptions options;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }
}
