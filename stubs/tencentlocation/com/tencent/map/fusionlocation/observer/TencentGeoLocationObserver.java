/* Stand-in for TencentGeoLocationObserver of the Tencent location SDK (location device and fusion layer). */
package com.tencent.map.fusionlocation.observer;

public class TencentGeoLocationObserver {
}
