/* Stand-in for VectorOverlay of the Tencent map SDK (map renderer). */
package com.tencent.tencentmap.mapsdk.maps.model;

public interface VectorOverlay {
}
