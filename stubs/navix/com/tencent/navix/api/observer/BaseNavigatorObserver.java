/* Stand-in for BaseNavigatorObserver of the navigation SDK (not in the first commit). */
package com.tencent.navix.api.observer;

import com.tencent.navix.api.model.NavDayNightStatus;
import com.tencent.navix.api.model.NavDriveRoutePlan;
import com.tencent.navix.api.model.NavError;
import com.tencent.navix.api.model.NavGpsStatusInfo;
import com.tencent.navix.api.model.NavLocationInfo;
import com.tencent.navix.api.model.NavNavigationStartFail;
import com.tencent.navix.api.model.NavNonMotorRoutePlan;
import com.tencent.navix.api.model.NavTTSInfo;
import com.tencent.navix.api.model.NavTTSMode;

/** Navigation events shared by every travel mode; each has an empty default. */
public interface BaseNavigatorObserver extends PublicObserver {
    default void onDidStartNavigation() {
    }

    default void onDidStartNavigationFail(String routeId, NavNavigationStartFail fail) {
    }

    default void onDidStopNavigation() {
    }

    default void onDayNightStatusChange(NavDayNightStatus status) {
    }

    default void onTtsModeChange(NavTTSMode mode) {
    }

    default void onRouteRequestDidSucceed(NavDriveRoutePlan plan) {
    }

    default void onRouteRequestDidSucceed(NavNonMotorRoutePlan plan) {
    }

    default void onNavLocationInfoUpdate(NavLocationInfo info) {
    }

    default void onNavigationDataReady(String routeId, boolean finished) {
    }

    default void onGPSStatusChanged(NavGpsStatusInfo info) {
    }

    default void onPlayTTS(NavTTSInfo info) {
    }

    default void onStartRerouting(int requestId) {
    }

    default void onRerouteDidFail(int requestId, NavError error) {
    }

    default void onWillArriveDestination() {
    }
}
