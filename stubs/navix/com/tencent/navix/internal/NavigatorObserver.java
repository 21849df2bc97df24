/* Stand-in for NavigatorObserver of the navigation SDK (not in the first commit): the SDK's own observer of every
   travel mode's events; the typed route-plan events of each mode also arrive at the plan-generic callbacks. */
package com.tencent.navix.internal;

import com.tencent.navix.api.model.NavDriveRoutePlan;
import com.tencent.navix.api.model.NavNonMotorDataInfo;
import com.tencent.navix.api.model.NavNonMotorRoutePlan;
import com.tencent.navix.api.model.NavRoutePlan;
import com.tencent.navix.api.observer.SimpleNavigatorDriveObserver;

public class NavigatorObserver extends SimpleNavigatorDriveObserver implements NavigationListener {
    public void onRouteRequestDidSucceed(NavRoutePlan<?> plan) {
    }

    public void onRerouteDidSucceed(int requestId, NavRoutePlan<?> plan) {
    }

    @Override
    public void onRouteRequestDidSucceed(NavDriveRoutePlan plan) {
        onRouteRequestDidSucceed((NavRoutePlan<?>) plan);
    }

    @Override
    public void onRouteRequestDidSucceed(NavNonMotorRoutePlan plan) {
        onRouteRequestDidSucceed((NavRoutePlan<?>) plan);
    }

    @Override
    public void onRerouteDidSucceed(int requestId, NavDriveRoutePlan plan) {
        onRerouteDidSucceed(requestId, (NavRoutePlan<?>) plan);
    }

    @Override
    public void onRerouteDidSucceed(int requestId, NavNonMotorRoutePlan plan) {
        onRerouteDidSucceed(requestId, (NavRoutePlan<?>) plan);
    }

    @Override
    public void onNavDataInfoUpdate(NavNonMotorDataInfo info) {
    }
}
