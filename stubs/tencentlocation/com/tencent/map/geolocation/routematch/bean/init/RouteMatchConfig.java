/* Stand-in for RouteMatchConfig of the Tencent location SDK (location device and fusion layer). */
package com.tencent.map.geolocation.routematch.bean.init;

public class RouteMatchConfig {
}
