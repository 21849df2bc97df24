/* Stand-in for Projection of the map SDK (not in the first commit; the map renderer is not rebuilt): converts between the map's coordinates and its screen. */
package com.tencent.tencentmap.mapsdk.maps;

public final class Projection {
}
