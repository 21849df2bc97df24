/* Stand-in for NavigationListener of the navigation SDK (not in the first commit): the walking/riding navigation
   events (the tree's NoOpNavigationListener implements it). */
package com.tencent.navix.internal;

import com.tencent.navix.api.model.NavNonMotorDataInfo;
import com.tencent.navix.api.model.NavNonMotorRoutePlan;
import com.tencent.navix.api.observer.BaseNavigatorObserver;

public interface NavigationListener extends BaseNavigatorObserver {
    void onNavDataInfoUpdate(NavNonMotorDataInfo info);

    void onRerouteDidSucceed(int requestId, NavNonMotorRoutePlan plan);
}
