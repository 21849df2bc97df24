/* Stand-in for PosMatchResultListener_10hz of the Tencent location SDK (location device and fusion layer). */
package com.tencent.map.geolocation.routematch.api;

public class PosMatchResultListener_10hz {
}
