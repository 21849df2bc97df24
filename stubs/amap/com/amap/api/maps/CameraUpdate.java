// Stand-in for AMap's CameraUpdate (com.amap.api:3dmap, not served here): a camera move, to show a box with
// padding (px) around it.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdate {
    private final LatLngBounds bounds;
    private final int padding;

    CameraUpdate(LatLngBounds bounds, int padding) {
        this.bounds = bounds;
        this.padding = padding;
    }
}
