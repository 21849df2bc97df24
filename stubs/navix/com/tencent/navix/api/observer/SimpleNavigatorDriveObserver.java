/* Stand-in for SimpleNavigatorDriveObserver of the navigation SDK (not in the first commit). */
package com.tencent.navix.api.observer;

import com.tencent.navix.api.model.NavCameraInfo;
import com.tencent.navix.api.model.NavDriveDataInfo;
import com.tencent.navix.api.model.NavDriveRoute;
import com.tencent.navix.api.model.NavDriveRouteData;
import com.tencent.navix.api.model.NavDriveRoutePlan;
import com.tencent.navix.api.model.NavEnlargedMapInfo;
import com.tencent.navix.api.model.NavIdleSectionInfo;
import com.tencent.navix.api.model.NavLaneInfo;
import com.tencent.navix.api.model.NavParallelRoadStatus;
import com.tencent.navix.api.model.NavRecommendRouteInfo;
import com.tencent.navix.api.model.NavTollStationInfo;
import com.tencent.navix.api.model.NavTrafficJamInfo;
import com.tencent.navix.api.model.NavWaypoint;

import java.util.List;

/** Driving navigation events, each with an empty default. */
public class SimpleNavigatorDriveObserver implements BaseNavigatorObserver {
    public void onAddAlternativeRoutes(List<NavDriveRoute> routes) {
    }

    public void onArriveWaypoint(NavWaypoint waypoint) {
    }

    public void onCameraInfoUpdate(List<NavCameraInfo> info) {
    }

    public void onDeleteAlternativeRoutes(List<String> routeIds) {
    }

    public void onEnterIdleSection(NavIdleSectionInfo info) {
    }

    public void onHideEnlargedMap() {
    }

    public void onHideLaneGuide() {
    }

    public void onMainRouteDidChange(String routeId, int index) {
    }

    public void onOffRoute() {
    }

    public void onRecommendRouteInfo(NavRecommendRouteInfo info) {
    }

    public void onRerouteDidInFence(int plateType) {
    }

    public void onShowEnlargedMap(NavEnlargedMapInfo info) {
    }

    public void onTollStationInfoUpdate(NavTollStationInfo info) {
    }

    public void onUpdateParallelRoad(NavParallelRoadStatus status) {
    }

    public void onUpdateRouteTraffic(List<NavDriveRouteData> datas) {
    }

    public void onWillShowLaneGuide(NavLaneInfo info) {
    }

    public void onTrafficJamInfoUpdate(NavTrafficJamInfo info) {
    }

    public void onNavDataInfoUpdate(NavDriveDataInfo info) {
    }

    public void onRerouteDidSucceed(int requestId, NavDriveRoutePlan plan) {
    }
}
