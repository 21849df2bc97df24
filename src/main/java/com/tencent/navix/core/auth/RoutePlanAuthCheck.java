/*
 * Gates route planning on the cached authorization flags. It returns -1 when the key is marked
 * invalid. It returns -2 for a truck route request (truck options with positive width) while cloud
 * control enforces truck auth and truck capability is off. Otherwise it returns 0.
 */
package com.tencent.navix.core.auth;

import com.tencent.navix.api.model.NavRoutePlan;
import com.tencent.navix.api.plan.DriveRoutePlanOptions;
import com.tencent.navix.api.plan.RoutePlanOptions;
import com.tencent.navix.api.plan.RoutePlanRequester;
import com.tencent.navix.core.common.NavCloudControl;
import com.tencent.navix.core.common.reporter.LogReporter;

public class RoutePlanAuthCheck {
    public static int checkRoutePlanPrivilege(RoutePlanRequester requester) {
        if (!NavAuthManager.isKeyValid())
        {
            LogReporter.getInstance().reportAuth(5001,"nav auth error search no car privilege",0);
            return -1;//无权限《车辆驾车检索》的key则不允许开发者使用
        }
        // Any exception while reading the plan is only printed, and the method falls through to 0,
        // so the request is allowed.
        try {
            NavRoutePlan navRoutePlan = requester.obtainRoutePlan();
            if(navRoutePlan != null) {
                RoutePlanOptions options = navRoutePlan.getOptions();
                if (options instanceof DriveRoutePlanOptions && ((DriveRoutePlanOptions) options).getTruckOptions() != null && ((DriveRoutePlanOptions) options).getTruckOptions().getWidth() > 0 && NavCloudControl.getInstance().isTruckAuthEnabled()
                        && !NavAuthManager.isTruckEnabled())
                {
                    LogReporter.getInstance().reportAuth(5002,"nav auth error search no truck privilege",0);
                    return -2;//无卡车驾车检索权限，则不允许开发者使用
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
}
