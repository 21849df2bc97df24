/* Stand-in for NavRouteTrafficItem of the navigation SDK (not in the first commit). */
package com.tencent.navix.api.model;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class NavRouteTrafficItem extends BaseModel {
    private int from;
    private int to;
    private LatLng fromLatLng;
    private LatLng toLatLng;
    private int passTime;
    private int distance;
    private int speed;
    private int trafficStatus;
    private int shapeType;
    private int eventType;
    private int pointEventType;

    public NavRouteTrafficItem(int from, int to, LatLng fromLatLng, LatLng toLatLng, int passTime, int distance, int speed, int trafficStatus, int shapeType, int eventType, int pointEventType) {
        this.from = from;
        this.to = to;
        this.fromLatLng = fromLatLng;
        this.toLatLng = toLatLng;
        this.passTime = passTime;
        this.distance = distance;
        this.speed = speed;
        this.trafficStatus = trafficStatus;
        this.shapeType = shapeType;
        this.eventType = eventType;
        this.pointEventType = pointEventType;
    }
}
