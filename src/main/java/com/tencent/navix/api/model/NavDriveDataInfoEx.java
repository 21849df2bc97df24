/*
 * Extends the drive snapshot with the full NavDriveRoute objects of the candidate routes, kept
 * alongside the per-route guidance data held by the parent. The constructor passes every other
 * argument straight to the parent and keeps routes for itself. getMainRoute resolves the main
 * route from this list using the inherited mainRouteId and caches it, in the same way as
 * getMainRouteData on the parent.
 */
package com.tencent.navix.api.model;

import android.text.TextUtils;

import java.util.List;

public class NavDriveDataInfoEx extends NavDriveDataInfo {

    private final List<NavDriveRoute> routes;
    private NavDriveRoute mainRoute = null;

    public NavDriveDataInfoEx(
            String mainRouteId,
            String origRouteId,
            int speedKMH,
            boolean isOverSpeed,
            int overSpeedType,
            String highwayExitName,
            String highwayEntranceName,
            NavEnlargedMapInfo navEnlargedMapInfo,
            NavSpeedMonitorZoneInfo navSpeedMonitorZoneInfo,
            List<NavHighwayFacility> highwayFacilities,
            List<NavDriveRouteData> navRoutes,
            List<NavWaypoint> waypoints,
            int passedDistance, //已经走过的距离
            int passedTime, //走过的时间
            NavRestrictionInfo restrictionInfo,
            List<NavDriveRoute> routes,
            List<String> guardianIds,
            NavSpEnhanceInfo navSpEnhanceInfo
    ) {
        super(
                mainRouteId,
                origRouteId,
                speedKMH,
                isOverSpeed,
                overSpeedType,
                highwayExitName,
                highwayEntranceName,
                navEnlargedMapInfo,
                navSpeedMonitorZoneInfo,
                highwayFacilities,
                navRoutes,
                waypoints,
                passedDistance,
                passedTime,
                restrictionInfo,
                guardianIds,
                navSpEnhanceInfo
        );
        this.routes = routes;
    }

    public NavDriveRoute getMainRoute() {
        // A null routes list skips the search and returns whatever is cached, which is null at
        // first. Once mainRoute is set, it is returned without rescanning.
        if (mainRoute == null && routes != null) {
            if (TextUtils.isEmpty(this.mainRouteId)) {
                return null;
            }
            // The loop has no break, so every route is checked; if several routes share
            // mainRouteId, the last one is kept.
            for (NavDriveRoute route : routes) {
                if (this.mainRouteId.equals(route.routeId)) {
                    mainRoute = route;
                }
            }
        }
        return mainRoute;
    }

    public List<NavDriveRoute> getRouteList() {
        return routes;
    }

}
