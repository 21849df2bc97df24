/* Stand-in for DriveJniDelegate of the navigation SDK (not in the first commit): the driving navigator's side of
   the engine's callbacks. */
package com.tencent.navix.core.jni;

import com.qq.taf.jce.JceStruct;
import com.tencent.navix.api.model.NavDriveDataInfo;
import com.tencent.navix.api.model.NavDriveRoutePlan;
import com.tencent.navix.api.model.NavLocationInfo;
import com.tencent.navix.api.observer.BaseNavigatorObserver;
import com.tencent.navix.api.observer.SimpleNavigatorDriveObserver;
import com.tencent.navix.core.NavigatorObserverHub;
import com.tencent.navix.core.common.NavModelConverter;
import com.tencent.navix.core.common.jce.navcore.JCDriveNavDataInfo;
import com.tencent.navix.core.common.jce.navcore.JCDriverRoutePlan;

public class DriveJniDelegate extends NavJniDelegate {
    public DriveJniDelegate(NavigatorObserverHub hub) {
        super(hub);
    }

    @Override
    public void onNavDataInfoUpdate(JceStruct dataInfo) {
        if (!(dataInfo instanceof JCDriveNavDataInfo)) {
            return;
        }
        final JCDriveNavDataInfo jce = (JCDriveNavDataInfo) dataInfo;
        final NavLocationInfo location = NavModelConverter.toLocationInfo(jce);
        final NavDriveDataInfo info = NavModelConverter.toDriveDataInfo(jce);
        hub.notifyObservers(BaseNavigatorObserver.class, o -> o.onNavLocationInfoUpdate(location));
        hub.notifyObservers(SimpleNavigatorDriveObserver.class, o -> o.onNavDataInfoUpdate(info));
    }

    @Override
    public void onOffRoute() {
        hub.notifyObservers(SimpleNavigatorDriveObserver.class, SimpleNavigatorDriveObserver::onOffRoute);
    }

    @Override
    public void onRerouteDidSucceed(int reason, JceStruct routePlan) {
        if (routePlan instanceof JCDriverRoutePlan) {
            final NavDriveRoutePlan plan = NavModelConverter.toDriveRoutePlan((JCDriverRoutePlan) routePlan);
            hub.notifyObservers(SimpleNavigatorDriveObserver.class, o -> o.onRerouteDidSucceed(reason, plan));
        }
    }
}
