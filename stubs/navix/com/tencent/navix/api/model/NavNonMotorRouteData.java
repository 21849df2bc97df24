/* Stand-in for NavNonMotorRouteData of the navigation SDK (not in the first commit). */
package com.tencent.navix.api.model;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class NavNonMotorRouteData extends BaseRouteData {
    private String routeId;
    private int remainingDist;
    private int remainingTime;
    private int nextIntersectionType;
    private String currRoadName;
    private String nextRoadName;
    private int nextIntersectionRemainingDistance;
    private int currPointIdx;
    private NavNonMotorRoute monMotorRoute;
    private NavRouteLocation routeLocation;
    private NavRouteLocation matchedRouteLocation;

    public NavNonMotorRouteData(String routeId, int remainingDist, int remainingTime, int nextIntersectionType, String currRoadName, String nextRoadName, int nextIntersectionRemainingDistance, int currPointIdx, NavNonMotorRoute monMotorRoute, NavRouteLocation routeLocation, NavRouteLocation matchedRouteLocation) {
        this.routeId = routeId;
        this.remainingDist = remainingDist;
        this.remainingTime = remainingTime;
        this.nextIntersectionType = nextIntersectionType;
        this.currRoadName = currRoadName;
        this.nextRoadName = nextRoadName;
        this.nextIntersectionRemainingDistance = nextIntersectionRemainingDistance;
        this.currPointIdx = currPointIdx;
        this.monMotorRoute = monMotorRoute;
        this.routeLocation = routeLocation;
        this.matchedRouteLocation = matchedRouteLocation;
    }

    public NavNonMotorRoute getMonMotorRoute() {
        return monMotorRoute;
    }

    public int getNextIntersectionRemainingDistance() {
        return nextIntersectionRemainingDistance;
    }

    public String getNextRoadName() {
        return nextRoadName;
    }

    public int getRemainingDist() {
        return remainingDist;
    }

    public int getRemainingTime() {
        return remainingTime;
    }
    public android.graphics.Bitmap getNextIntersectionBitmap() {
        return com.tencent.navix.internal.utils.IntersectionIconUtil.getIntersectionBitmap(
                com.tencent.navix.api.NavigatorZygote.applicationContext, nextIntersectionType);
    }

    public String getRouteId() {
        return routeId;
    }
}
