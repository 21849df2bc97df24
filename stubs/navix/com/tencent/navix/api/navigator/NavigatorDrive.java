/* Stand-in for NavigatorDrive of the navigation SDK (not in the first commit). */
package com.tencent.navix.api.navigator;

import com.tencent.navix.api.Navigator;
import com.tencent.navix.api.config.DestArriveConfig;
import com.tencent.navix.api.config.MultiRouteConfig;
import com.tencent.navix.api.model.NavDriveDataInfoEx;
import com.tencent.navix.api.model.NavWaypointArriveMode;

public interface NavigatorDrive extends Navigator {
    NavDriveDataInfoEx getNavRouteDataInfo_2();

    void setMainRoute(String routeId);

    void setDestArriveConfig(DestArriveConfig config);

    void setMultiRouteConfig(MultiRouteConfig config);

    void setRoutePlanCacheSize(int cacheSize);

    void setWaypointArriveMode(NavWaypointArriveMode mode);

    void setAutoHandleOffRoute(boolean enable);

    int deleteBackupRoute(String routeId);

    void deleteAllBackupRoutes();
}
