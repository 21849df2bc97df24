/* Stand-in for RoutePlanningParam of the map SDK's search client (not in the first commit): a route search's endpoints;
 * the app builds one and never sends it, so it only holds them. */
package com.tencent.lbssearch.object.param;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public abstract class RoutePlanningParam {
    private LatLng from;
    private LatLng to;

    public RoutePlanningParam from(LatLng from) {
        this.from = from;
        return this;
    }

    public RoutePlanningParam to(LatLng to) {
        this.to = to;
        return this;
    }

    public LatLng getFrom() {
        return from;
    }

    public LatLng getTo() {
        return to;
    }
}
