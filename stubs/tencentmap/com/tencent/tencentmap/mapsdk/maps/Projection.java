/* Stand-in for Projection of the Tencent map SDK (map renderer). */
package com.tencent.tencentmap.mapsdk.maps;

public class Projection {
}
