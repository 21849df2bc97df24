/* Stand-in for TencentLocationDirectionObserver of the Tencent location SDK (location device and fusion layer). */
package com.tencent.map.fusionlocation.observer;

public class TencentLocationDirectionObserver {
}
