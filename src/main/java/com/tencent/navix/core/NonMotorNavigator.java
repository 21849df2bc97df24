/*
 * Shared base for the riding and walking navigators: it plans non-motor routes and reads current
 * guidance data through navigatorJNI, keyed by the subclass's travel mode. searchRoute runs an
 * authorization check, then sends the converted request to navigatorJNI.requestRoute. The native
 * callback lands in handleRouteResult, which fills the requester's plan with session id and routes
 * and hands it to the caller's callback. On success only, it also broadcasts the plan to
 * BaseNavigatorObserver observers through NavigatorObserverHub.
 */
package com.tencent.navix.core;

import com.qq.taf.jce.JceStruct;
import com.tencent.navix.api.layer.NavigatorLayerRoot;
import com.tencent.navix.api.model.NavError;
import com.tencent.navix.api.model.NavNonMotorDataInfo;
import com.tencent.navix.api.model.NavNonMotorRoutePlan;
import com.tencent.navix.api.model.NavRouteDataInfo;
import com.tencent.navix.api.model.NavRouteReqParam;
import com.tencent.navix.api.observer.BaseNavigatorObserver;
import com.tencent.navix.api.plan.RoutePlanRequestCallback;
import com.tencent.navix.api.plan.RoutePlanRequester;
import com.tencent.navix.core.auth.RoutePlanAuthCheck;
import com.tencent.navix.core.common.NavModelConverter;
import com.tencent.navix.core.common.jce.navcore.JCError;
import com.tencent.navix.core.common.jce.navcore.JCNonMotorNavDataInfo;
import com.tencent.navix.core.common.jce.navcore.JCNonMotorRoute;
import com.tencent.navix.core.common.jce.navcore.JCNonMotorRoutePlan;
import com.tencent.navix.core.view.LayerRootDrive;
import com.tencent.navix.internal.InternalNavigator;

abstract class NonMotorNavigator extends NavigatorX implements InternalNavigator {

    private static void dispatchRouteSucceeded(final NavNonMotorRoutePlan plan,
                                               final BaseNavigatorObserver observer) {
        observer.onRouteRequestDidSucceed(plan);
    }

    @Override
    public NavNonMotorDataInfo getNavRouteDataInfo_2() {
        // The cast assumes the native layer returns a JCNonMotorNavDataInfo for this travel mode.
        // A null result is returned as null instead of being converted.
        final JCNonMotorNavDataInfo info = (JCNonMotorNavDataInfo) navigatorJNI.getCurrentNavDataInfo(travelMode.asValue());
        return info == null ? null : NavModelConverter.toNonMotorDataInfo(info);
    }

    private void handleRouteResult(final RoutePlanRequestCallback callback,
                                   final NavNonMotorRoutePlan plan,
                                   final JceStruct result,
                                   final JCError error) {
        // With no callback the method returns early, so observers are not notified either, even
        // for a successful plan.
        if (callback == null) {
            return;
        }

        // Any other result type, including null, leaves the plan with whatever session id and
        // routes the requester gave it.
        if (result instanceof JCNonMotorRoutePlan) {
            final JCNonMotorRoutePlan jcPlan = (JCNonMotorRoutePlan) result;
            plan.setNavSessionId(jcPlan.session_id_);
            plan.setRouteDatas(NavModelConverter.toNonMotorRoutes(jcPlan.routes_, (JCNonMotorRoute) null));
        }

        // An error takes precedence over any result. The caller gets the plan, possibly filled
        // above, together with a NavError built from the native code and message, and observers
        // are not notified.
        if (error != null) {
            callback.onResultCallback(plan, new NavError(error.code_, error.msg_));
        } else {
            callback.onResultCallback(plan, null);
            NavigatorObserverHub.getInstance().notifyObservers(BaseNavigatorObserver.class, observer -> NonMotorNavigator.dispatchRouteSucceeded(plan, observer));
        }
    }

    public NonMotorNavigator(NavRouteReqParam.TravelMode tm) {
        super(tm);
    }

    @Override
    public void bindView(final NavigatorLayerRoot layerRoot) {
        if (layerRoot instanceof LayerRootDrive) {
            LayerRootDrive layerRootDrive = (LayerRootDrive) layerRoot;
        }
        super.bindView(layerRoot);
    }

    @Override
    public NavRouteDataInfo getNavRouteDataInfo() {
        return getNavRouteDataInfo_2();
    }

    @Override
    public void searchRoute(final RoutePlanRequester requester,
                            final RoutePlanRequestCallback callback) {
        final int privilegeCheckResult = RoutePlanAuthCheck.checkRoutePlanPrivilege(requester);
        // Any nonzero check result fails the request before the native call. The caller receives a
        // null plan and an AUTHENTICATION_ERROR whose message ends with the check code; for
        // example, code 3 gives a message ending in " 3".
        if (privilegeCheckResult != 0) {
            final NavError error = new NavError(NavError.Code.AUTHENTICATION_ERROR.asValue().intValue(), "鉴权失败 " + privilegeCheckResult);
            if (callback != null) {
                callback.onResultCallback(null, error);
            }
            return;
        }

        // The requester must produce a NavNonMotorRoutePlan. That same object is converted for the
        // request and later filled in by handleRouteResult.
        final NavNonMotorRoutePlan plan = (NavNonMotorRoutePlan) requester.obtainRoutePlan();
        navigatorJNI.requestRoute(travelMode.asValue(),
                NavModelConverter.toNonMotorRouteReqParam(plan),
                (result, error) -> handleRouteResult(callback, plan, result, error));
    }

    @Override
    public void unbindView(final NavigatorLayerRoot layerRoot) {
        if (layerRoot instanceof LayerRootDrive) {
            LayerRootDrive layerRootDrive = (LayerRootDrive) layerRoot;
        }
        super.unbindView(layerRoot);
    }
}
