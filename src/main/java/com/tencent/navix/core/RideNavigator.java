/*
 * Riding navigator: a NonMotorNavigator fixed to TravelModeRiding, with planning and data queries
 * inherited unchanged.
 */
package com.tencent.navix.core;

import com.tencent.navix.api.model.NavRouteReqParam;
import com.tencent.navix.api.navigator.NavigatorRide;

public final class RideNavigator extends NonMotorNavigator implements NavigatorRide {
    public RideNavigator() {
        super(NavRouteReqParam.TravelMode.TravelModeRiding);
    }

    // 骑行使用非机动导航数据
}
