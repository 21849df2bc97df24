/* Stand-in for CameraUpdate of the Tencent map SDK (map renderer). */
package com.tencent.tencentmap.mapsdk.maps;

public class CameraUpdate {
}
