/* Stand-in for NavSpeedMonitorZoneInfo of the navigation SDK (not in the first commit). */
package com.tencent.navix.api.model;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class NavSpeedMonitorZoneInfo extends BaseModel {
    private boolean inMonitorZone;
    private int limitSpeed;
    private int startIdx;
    private int endIdx;
    private int averageSpeed;
    private int distanceToZoneEnd;
    private int status;

    public NavSpeedMonitorZoneInfo(boolean inMonitorZone, int limitSpeed, int startIdx, int endIdx, int averageSpeed, int distanceToZoneEnd, int status) {
        this.inMonitorZone = inMonitorZone;
        this.limitSpeed = limitSpeed;
        this.startIdx = startIdx;
        this.endIdx = endIdx;
        this.averageSpeed = averageSpeed;
        this.distanceToZoneEnd = distanceToZoneEnd;
        this.status = status;
    }

    public int getAverageSpeed() {
        return averageSpeed;
    }

    public int getDistanceToZoneEnd() {
        return distanceToZoneEnd;
    }

    public int getLimitSpeed() {
        return limitSpeed;
    }

    public boolean isInMonitorZone() {
        return inMonitorZone;
    }
}
