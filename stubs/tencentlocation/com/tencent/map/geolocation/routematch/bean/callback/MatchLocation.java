/* Stand-in for MatchLocation of the Tencent location SDK (location device and fusion layer). */
package com.tencent.map.geolocation.routematch.bean.callback;

public class MatchLocation {
}
