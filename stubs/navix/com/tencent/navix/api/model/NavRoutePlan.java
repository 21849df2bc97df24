/* Stand-in for NavRoutePlan of the navigation SDK (not in the first commit). */
package com.tencent.navix.api.model;

import com.tencent.navix.api.plan.RoutePlanOptions;

import java.util.ArrayList;
import java.util.List;

/** A route request (start, end, waypoints, options) and, once answered, its routes. */
public abstract class NavRoutePlan<R extends NavRoute> extends BaseModel {
    private NavSearchPoint startPoi;
    private NavSearchPoint endPoi;
    private List<NavSearchPoint> wayPoints = new ArrayList<>();
    private RoutePlanOptions options;
    private List<R> routeDatas = new ArrayList<>();
    private List<R> routes = new ArrayList<>();
    private String navSessionId;

    public NavSearchPoint getStartPoi() {
        return startPoi;
    }

    public void setStartPoi(NavSearchPoint startPoi) {
        this.startPoi = startPoi;
    }

    public NavSearchPoint getEndPoi() {
        return endPoi;
    }

    public void setEndPoi(NavSearchPoint endPoi) {
        this.endPoi = endPoi;
    }

    public List<NavSearchPoint> getWayPoints() {
        return wayPoints;
    }

    public void setWayPoints(List<NavSearchPoint> wayPoints) {
        this.wayPoints = wayPoints;
    }

    public RoutePlanOptions getOptions() {
        return options;
    }

    public void setOptions(RoutePlanOptions options) {
        this.options = options;
    }

    public List<R> getRouteDatas() {
        return routeDatas;
    }

    public void setRouteDatas(List<R> routeDatas) {
        this.routeDatas = routeDatas;
    }

    public void setRoutes(List<R> routes) {
        this.routes = routes;
    }

    public String getNavSessionId() {
        return navSessionId;
    }

    public void setNavSessionId(String navSessionId) {
        this.navSessionId = navSessionId;
    }
}
