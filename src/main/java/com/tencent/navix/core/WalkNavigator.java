/*
 * Walking navigator: a NonMotorNavigator fixed to TravelModeWalking, with planning and data
 * queries inherited unchanged.
 */
package com.tencent.navix.core;

import com.tencent.navix.api.model.NavRouteReqParam;
import com.tencent.navix.api.navigator.NavigatorWalk;

public final class WalkNavigator extends NonMotorNavigator implements NavigatorWalk {

    public WalkNavigator() {
        super(NavRouteReqParam.TravelMode.TravelModeWalking);
    }

    // 步行使用非机动导航数据
}
