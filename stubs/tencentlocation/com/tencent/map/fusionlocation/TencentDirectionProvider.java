/* Stand-in for TencentDirectionProvider of the Tencent location SDK (location device and fusion layer). */
package com.tencent.map.fusionlocation;

import com.tencent.map.geolocation.*;
import com.tencent.map.geolocation.routematch.bean.init.*;

public class TencentDirectionProvider implements com.tencent.map.geolocation.TencentDirectionListener {

    public void removeDirectionObservable() {
    }

    public void setAngleFilter(double a0) {
    }

    public void setDirectionObservable(DirectionObservable a0) {
    }
}
