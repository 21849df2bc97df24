/* Stand-in for NavNonMotorRoute of the navigation SDK (not in the first commit). */
package com.tencent.navix.api.model;

import java.util.ArrayList;
import java.util.List;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class NavNonMotorRoute extends NavRoute {
    private NavSearchPoint startPoint;
    private NavSearchPoint endPoint;
    private List<LatLng> routePoints;
    private String routeId;
    private int distance;
    private int time;
    private int trafficLightCount;
    private String tag;
    private List<NavNonMotorSegment> segments;
    private List<NavNonMotorMilestone> milestones;
    private List<NavWaypoint> waypoints;

    public NavNonMotorRoute(NavSearchPoint startPoint, NavSearchPoint endPoint, List<LatLng> routePoints, String routeId, int distance, int time, int trafficLightCount, String tag, List<NavNonMotorSegment> segments, List<NavNonMotorMilestone> milestones, List<NavWaypoint> waypoints) {
        this.startPoint = startPoint;
        this.endPoint = endPoint;
        this.routePoints = routePoints;
        this.routeId = routeId;
        this.distance = distance;
        this.time = time;
        this.trafficLightCount = trafficLightCount;
        this.tag = tag;
        this.segments = segments;
        this.milestones = milestones;
        this.waypoints = waypoints;
    }

    public NavSearchPoint getEndPoint() {
        return endPoint;
    }

    public List<NavNonMotorMilestone> getMilestones() {
        return milestones;
    }

    @Override
    public String getRouteId() {
        return routeId;
    }

    @Override
    public List<LatLng> getRoutePoints() {
        return routePoints;
    }

    @Override
    public String getTag() {
        return tag;
    }

    public int getDistance() {
        return distance;
    }

    public int getTime() {
        return time;
    }

    public NavSearchPoint getStartPoint() {
        return startPoint;
    }

    public List<NavWaypoint> getWaypoints() {
        return waypoints;
    }
}
