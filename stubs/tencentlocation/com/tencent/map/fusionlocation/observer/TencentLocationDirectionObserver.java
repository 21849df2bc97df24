/* Stand-in for TencentLocationDirectionObserver of the Tencent location SDK (location device and fusion layer: plain stand-in). */
package com.tencent.map.fusionlocation.observer;

import java.util.Observer;

public interface TencentLocationDirectionObserver extends Observer {
}
