/* Stand-in for TencentMapGestureListener of the Tencent map SDK (map renderer). */
package com.tencent.tencentmap.mapsdk.maps.model;

public interface TencentMapGestureListener {
}
