/* Stand-in for GnssStatusAnalysis of the Tencent location SDK (location device and fusion layer). */
package com.tencent.map.geolocation.util;

public class GnssStatusAnalysis {
}
