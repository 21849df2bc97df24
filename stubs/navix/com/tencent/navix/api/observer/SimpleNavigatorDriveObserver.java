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
public interface SimpleNavigatorDriveObserver extends BaseNavigatorObserver {
    default void onAddAlternativeRoutes(List<NavDriveRoute> routes) {
    }

    default void onArriveWaypoint(NavWaypoint waypoint) {
    }

    default void onCameraInfoUpdate(List<NavCameraInfo> info) {
    }

    default void onDeleteAlternativeRoutes(List<String> routeIds) {
    }

    default void onEnterIdleSection(NavIdleSectionInfo info) {
    }

    default void onHideEnlargedMap() {
    }

    default void onHideLaneGuide() {
    }

    default void onMainRouteDidChange(String routeId, int index) {
    }

    default void onOffRoute() {
    }

    default void onRecommendRouteInfo(NavRecommendRouteInfo info) {
    }

    default void onRerouteDidInFence(int plateType) {
    }

    default void onShowEnlargedMap(NavEnlargedMapInfo info) {
    }

    default void onTollStationInfoUpdate(NavTollStationInfo info) {
    }

    default void onUpdateParallelRoad(NavParallelRoadStatus status) {
    }

    default void onUpdateRouteTraffic(List<NavDriveRouteData> datas) {
    }

    default void onWillShowLaneGuide(NavLaneInfo info) {
    }

    default void onTrafficJamInfoUpdate(NavTrafficJamInfo info) {
    }

    default void onNavDataInfoUpdate(NavDriveDataInfo info) {
    }

    default void onRerouteDidSucceed(int requestId, NavDriveRoutePlan plan) {
    }
}
