/* Stand-in for TencentLocationPermissionObserver of the Tencent location SDK (location device and fusion layer). */
package com.tencent.map.fusionlocation.observer;

public class TencentLocationPermissionObserver {
}
