/* Stand-in for VectorOverlayProvider of the Tencent map SDK (map renderer). */
package com.tencent.tencentmap.mapsdk.maps.model;

public class VectorOverlayProvider {
}
