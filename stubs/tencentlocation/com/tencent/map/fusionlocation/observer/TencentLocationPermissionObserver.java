/* Stand-in for TencentLocationPermissionObserver of the Tencent location SDK (location device and fusion layer: plain stand-in). */
package com.tencent.map.fusionlocation.observer;

import java.util.Observer;

public interface TencentLocationPermissionObserver extends Observer {
}
