/* Stand-in for TencentDirectionProvider of the Tencent location SDK (location device and fusion layer). */
package com.tencent.map.fusionlocation;

public class TencentDirectionProvider implements com.tencent.map.geolocation.TencentDirectionListener {

    public void removeDirectionObservable() {
    }

    public void setAngleFilter(double a0) {
    }

    public void setDirectionObservable(DirectionObservable a0) {
    }
}
