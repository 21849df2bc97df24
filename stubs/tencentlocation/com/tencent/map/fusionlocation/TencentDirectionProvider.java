/* Stand-in for TencentDirectionProvider of the Tencent location SDK (fusion layer): the device compass. This
   machine has no compass, so it only holds the observable and filter the adapter hands it. */
package com.tencent.map.fusionlocation;

import app.location.ocs.DirectionObservable;

public class TencentDirectionProvider implements com.tencent.map.geolocation.TencentDirectionListener {
    private DirectionObservable observable;
    private double angleFilter;

    public void setDirectionObservable(DirectionObservable observable) {
        this.observable = observable;
    }

    public void removeDirectionObservable() {
        this.observable = null;
    }

    public void setAngleFilter(double angleFilter) {
        this.angleFilter = angleFilter;
    }
}
