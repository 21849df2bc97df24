// Stand-in for AMap's BitmapDescriptor (com.amap.api:3dmap, not served here): the icon resource of a marker.
package com.amap.api.maps.model;

public final class BitmapDescriptor {
    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
