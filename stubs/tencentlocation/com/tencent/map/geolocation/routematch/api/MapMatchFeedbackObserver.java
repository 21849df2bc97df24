/* Stand-in for MapMatchFeedbackObserver of the Tencent location SDK (location device and fusion layer). */
package com.tencent.map.geolocation.routematch.api;

public class MapMatchFeedbackObserver {
}
