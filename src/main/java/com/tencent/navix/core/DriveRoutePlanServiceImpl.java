/*
 * Plans driving routes by running a privilege check on the requester, converting the requester's
 * route plan into a native request parameter and sending it to the native navigator. The native
 * result comes back through a callback. That callback copies response fields into the same route
 * plan object the request was built from, so the caller receives that filled-in plan. A privilege
 * failure delivers a null plan with a NavError. A native error delivers the plan together with a
 * NavError. Both kinds of failure are also reported through LogReporter.
 */
package com.tencent.navix.core;

import com.qq.taf.jce.JceStruct;
import com.tencent.navix.api.model.NavDriveRoute;
import com.tencent.navix.api.model.NavDriveRoutePlan;
import com.tencent.navix.api.model.NavError;
import com.tencent.navix.api.model.NavRouteReqParam;
import com.tencent.navix.api.plan.DriveRoutePlanService;
import com.tencent.navix.api.plan.RoutePlanRequestCallback;
import com.tencent.navix.api.plan.RoutePlanRequester;
import com.tencent.navix.core.auth.RoutePlanAuthCheck;
import com.tencent.navix.core.common.NavModelConverter;
import com.tencent.navix.core.common.jce.navcore.JCDriveRoute;
import com.tencent.navix.core.common.jce.navcore.JCDriverRoutePlan;
import com.tencent.navix.core.common.jce.navcore.JCDriverRouteReqParam;
import com.tencent.navix.core.common.jce.navcore.JCError;
import com.tencent.navix.core.common.reporter.LogReporter;
import com.tencent.navix.core.jni.NavigatorJNI;

public class DriveRoutePlanServiceImpl implements DriveRoutePlanService {
    /**
     * Taken from the shared native singleton once per instance; when it is null, searchRoute
     * returns without making any callback.
     */
    private final NavigatorJNI navigatorJNI = NavigatorJNI.instance();


    /**
     * Fills routePlan from the native response and then invokes the callback once. Route fields
     * are copied only when rsp is a JCDriverRoutePlan, so a null or other response leaves the plan
     * as the request built it; an error is still delivered with that plan rather than with null.
     */
    private static void handleRoutePlanResult(final NavDriveRoutePlan routePlan, final RoutePlanRequestCallback<NavDriveRoute> callback, JceStruct rsp,
                                              JCError error) {
        if (rsp instanceof JCDriverRoutePlan) {
            JCDriverRoutePlan driverRoutePlan = (JCDriverRoutePlan) rsp;
            routePlan.setHitEndAdsorbExtStrategy(driverRoutePlan.end_adsorb_ext_len_);
            routePlan.setIsSearchByRouteIDWorking(driverRoutePlan.is_chengkexuanlu_working);
            routePlan.setNavSessionId(driverRoutePlan.session_id_);
            // Converts the native route list, passing null as the JCDriveRoute argument.
            routePlan.setRouteDatas(NavModelConverter.toDriveRoutes(driverRoutePlan.drive_routes_, (JCDriveRoute) null));
            routePlan.setCustomRouteReason(NavModelConverter.toCustomRouteReason(driverRoutePlan.custom_route_reason_));
        }
        if (error != null) {
            NavError errorModel = new NavError(error.code_, error.msg_);
            callback.onResultCallback(routePlan, errorModel);
            // The report runs after the callback returns, so an exception thrown from the callback
            // skips it.
            LogReporter.getInstance().reportRoutePlan(error.code_, error.msg_);
        } else {
            callback.onResultCallback(routePlan, null);
        }
    }

    @Override
    public void searchRoute(final RoutePlanRequester requester, final RoutePlanRequestCallback<NavDriveRoute> callback) {
        // With no callback there is nowhere to deliver a result, so no request is sent.
        if (callback == null || navigatorJNI == null) {
            return;
        }

        int code = RoutePlanAuthCheck.checkRoutePlanPrivilege(requester);
        // Any nonzero code counts as failure and is appended to the message; for example, code 3
        // gives a message ending in a space and 3.
        if (code != 0) {
            NavError errorModel = new NavError(NavError.Code.AUTHENTICATION_ERROR.asValue(), "鉴权失败 " + code);
            callback.onResultCallback(null, errorModel);
            LogReporter.getInstance().reportRoutePlan(errorModel.getErrorCode().asValue(), errorModel.getMessage());
            return;
        }

        // The cast requires the requester to supply a NavDriveRoutePlan; the lambda below captures
        // this same object, and the response later fills it.
        final NavDriveRoutePlan routePlan = (NavDriveRoutePlan) requester.obtainRoutePlan();
        JCDriverRouteReqParam reqParams = NavModelConverter.toDriveRouteReqParam(routePlan);
        // The request uses the driving travel mode value, and the lambda may run after searchRoute
        // has returned.
        navigatorJNI.requestRouteStandAlone(
                NavRouteReqParam.TravelMode.TravelModeDriving.asValue(), reqParams,
                (rsp, error) -> handleRoutePlanResult(routePlan, callback, rsp, error));
    }
}
