/* Stand-in for MapViewType of the map SDK (not in the first commit; the map renderer is not rebuilt): how the map view draws. */
package com.tencent.tencentmap.mapsdk.maps.model;

public enum MapViewType {
    TextureView, SurfaceView
}
