/* Stand-in for NonMotorJniDelegate of the navigation SDK (not in the first commit): the walking and riding
   navigators' side of the engine's callbacks. */
package com.tencent.navix.core.jni;

import com.qq.taf.jce.JceStruct;
import com.tencent.navix.api.model.NavLocationInfo;
import com.tencent.navix.api.model.NavNonMotorDataInfo;
import com.tencent.navix.api.model.NavNonMotorRoutePlan;
import com.tencent.navix.api.model.NavRouteReqParam;
import com.tencent.navix.api.observer.BaseNavigatorObserver;
import com.tencent.navix.core.NavigatorObserverHub;
import com.tencent.navix.core.common.NavModelConverter;
import com.tencent.navix.core.common.jce.navcore.JCNonMotorNavDataInfo;
import com.tencent.navix.core.common.jce.navcore.JCNonMotorRoutePlan;
import com.tencent.navix.internal.NavigationListener;

/**
 * Turns engine callbacks into observer calls: a non-motor data update yields a location and a data
 * info, and a reroute success yields a plan tagged with the constructor's travel mode; other
 * payload types are ignored.
 */
public class NonMotorJniDelegate extends NavJniDelegate {
    private final NavRouteReqParam.TravelMode travelMode;

    public NonMotorJniDelegate(NavRouteReqParam.TravelMode travelMode, NavigatorObserverHub hub) {
        super(hub);
        this.travelMode = travelMode;
    }

    @Override
    public void onNavDataInfoUpdate(JceStruct dataInfo) {
        if (!(dataInfo instanceof JCNonMotorNavDataInfo)) {
            return;
        }
        final JCNonMotorNavDataInfo jce = (JCNonMotorNavDataInfo) dataInfo;
        final NavLocationInfo location = NavModelConverter.toNonMotorLocationInfo(jce);
        final NavNonMotorDataInfo info = NavModelConverter.toNonMotorDataInfo(jce);
        hub.notifyObservers(BaseNavigatorObserver.class, o -> o.onNavLocationInfoUpdate(location));
        hub.notifyObservers(NavigationListener.class, o -> o.onNavDataInfoUpdate(info));
    }

    @Override
    public void onRerouteDidSucceed(int reason, JceStruct routePlan) {
        if (routePlan instanceof JCNonMotorRoutePlan) {
            final NavNonMotorRoutePlan plan = NavModelConverter.toNonMotorRoutePlan((JCNonMotorRoutePlan) routePlan, travelMode);
            hub.notifyObservers(NavigationListener.class, o -> o.onRerouteDidSucceed(reason, plan));
        }
    }
}
