/* Stand-in for CircleOptions of the map SDK (not in the first commit; the map renderer is not rebuilt): what a shape shows; the map only keeps it. */
package com.tencent.tencentmap.mapsdk.maps.model;

public final class CircleOptions {
}
