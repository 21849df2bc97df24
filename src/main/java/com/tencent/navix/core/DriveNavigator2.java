/*
 * Implements the driving navigator on top of NavigatorX, recording each NavigatorDrive call
 * through ReportManager as a core event tagged "D"/"Navigator" with the method name and its
 * argument. Some overrides forward to the superclass first and log afterwards. Others, such as
 * route search, backup-route deletion and several config setters, only record the call. Each
 * override catches any Exception and prints its stack trace rather than rethrowing. The exceptions
 * are the observer register/unregister methods: they call the superclass outside the try, so
 * failures there still reach the caller.
 */
package com.tencent.navix.core;

import android.os.Looper;

import com.tencent.navix.api.config.DestArriveConfig;
import com.tencent.navix.api.config.MultiRouteConfig;
import com.tencent.navix.api.layer.NavigatorLayerRoot;
import com.tencent.navix.api.model.NavDayNightMode;
import com.tencent.navix.api.model.NavDriveDataInfoEx;
import com.tencent.navix.api.model.NavRerouteReqParam;
import com.tencent.navix.api.model.NavRouteDataInfo;
import com.tencent.navix.api.model.NavRouteReqParam;
import com.tencent.navix.api.model.NavTTSMode;
import com.tencent.navix.api.model.NavWaypointArriveMode;
import com.tencent.navix.api.navigator.NavigatorDrive;
import com.tencent.navix.api.observer.BaseNavigatorObserver;
import com.tencent.navix.api.observer.NavigatorLogObserver;
import com.tencent.navix.api.plan.RoutePlanRequestCallback;
import com.tencent.navix.api.plan.RoutePlanRequester;
import com.tencent.navix.api.tts.NavigatorTTSPlayer;
import com.tencent.navix.core.common.reporter.ReportManager;

public class DriveNavigator2 extends NavigatorX implements NavigatorDrive {

    @Override
    public void bindView(NavigatorLayerRoot layerRoot) {
        // The superclass runs before the log step. If binding throws, no event is logged and the
        // exception is printed, not rethrown.
        try {
            super.bindView(layerRoot);
            ReportManager.getInstance().logCoreEvent("D", "Navigator", "bindView " + layerRoot);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void deleteAllBackupRoutes() {
        try {
            // Only the call is recorded; no backup route is touched in this override.
            ReportManager.getInstance().logCoreEvent("D", "Navigator", "deleteAllBackupRoutes");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int deleteBackupRoute(String routeId) {
        // Returns 0 whatever routeId is, including when the log step fails.
        try {
            ReportManager.getInstance().logCoreEvent("D", "Navigator", "deleteBackupRoute " + routeId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns null here, and getNavRouteDataInfo below delegates to this method, so it yields null
     * too.
     */
    @Override
    public NavDriveDataInfoEx getNavRouteDataInfo_2() {
        return null;
    }

    @Override
    public boolean registerObserver(BaseNavigatorObserver observer) {
        // Logging sits in its own try while super.registerObserver runs outside it. The boolean
        // result, and any exception from registration, pass straight to the caller.
        try {
            ReportManager.getInstance().logCoreEvent("D", "Navigator", "registerObserver " + observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.registerObserver(observer);
    }

    @Override
    public void repeatTTS() {
        try {
            super.repeatTTS();
            ReportManager.getInstance().logCoreEvent("D", "Navigator", "repeatTTS");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void reroute(NavRerouteReqParam rerouteParam) {
        try {
            super.reroute(rerouteParam);
            // getReasonEnum is read only after super.reroute returns normally. A null rerouteParam
            // makes this line throw NullPointerException, unless super throws first, and the catch
            // prints it.
            ReportManager.getInstance().logCoreEvent("D", "Navigator", "reroute " + rerouteParam.getReasonEnum());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void searchRoute(RoutePlanRequester routePlanRequester,
                            RoutePlanRequestCallback callback) {
        // The callback is never invoked in this override; only the requester's string form is
        // logged.
        try {
            ReportManager.getInstance().logCoreEvent("D", "Navigator", "searchRoute " + routePlanRequester);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setAutoHandleOffRoute(boolean autoHandleOffRouteEnable) {
        try {
            ReportManager.getInstance().logCoreEvent("D", "Navigator", "setAutoHandleOffRoute " + autoHandleOffRouteEnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setDayNightMode(NavDayNightMode navDayNightMode) {
        try {
            // The logged event text is "dayNightMode", not the method name, which matters when
            // searching the log for this call.
            super.setDayNightMode(navDayNightMode);
            ReportManager.getInstance().logCoreEvent("D", "Navigator", "dayNightMode " + navDayNightMode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setDestArriveConfig(DestArriveConfig destArriveConfig) {
        try {
            // A null destArriveConfig makes the getters throw NullPointerException. That is caught
            // and printed, so nothing is logged for the call.
            ReportManager.getInstance().logCoreEvent("D", "Navigator", "setDestArriveConfig " + destArriveConfig.getRadiusOfDestArrive() + ", "  + destArriveConfig.getRadiusOfDestOffRoute());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public NavRouteDataInfo getNavRouteDataInfo() {
        return getNavRouteDataInfo_2();
    }

    @Override
    public void setMainRoute(String routeId) {
        try {
            ReportManager.getInstance().logCoreEvent("D", "Navigator", "setMainRoute " + routeId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setMultiRouteConfig(MultiRouteConfig multiRouteConfig) {
        try {
            // Both flags are logged in order, e.g. "setMultiRouteConfig true, false" for
            // multi-route enabled but not shown at navigation start.
            ReportManager.getInstance().logCoreEvent("D", "Navigator", "setMultiRouteConfig " + multiRouteConfig.isMultiRouteEnable() + ", "  + multiRouteConfig.isShowMultiRouteOnNavStart());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setRoutePlanCacheSize(int routePlanCacheSize) {
        try {
            ReportManager.getInstance().logCoreEvent("D", "Navigator", "setRoutePlanCacheSize " + routePlanCacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setTTSMode(NavTTSMode ttsMode) {
        try {
            super.setTTSMode(ttsMode);
            ReportManager.getInstance().logCoreEvent("D", "Navigator", "setTTSMode " + ttsMode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setTTSPlayer(NavigatorTTSPlayer player) {
        try {
            super.setTTSPlayer(player);
            // A null player is written as the text "null" instead of being dereferenced. Otherwise
            // only its class name is logged, not its toString.
            ReportManager.getInstance().logCoreEvent("D", "Navigator", "setTTSPlayer " + (player == null ? "null" : player.getClass().getName()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setWaypointArriveMode(NavWaypointArriveMode arriveMode) {
        try {
            ReportManager.getInstance().logCoreEvent("D", "Navigator", "setWaypointArriveMode " + arriveMode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void startNavigation(String navSessionId) {
        try {
            // The session id is logged only after super.startNavigation returns normally. A
            // failure to start is printed, not rethrown, so the caller gets no signal of it from
            // this method.
            super.startNavigation(navSessionId);
            ReportManager.getInstance().logCoreEvent("D", "Navigator", "startNavigation " + navSessionId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void stopNavigation() {
        try {
            super.stopNavigation();
            ReportManager.getInstance().logCoreEvent("D", "Navigator", "stopNavigation");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void unbindView(NavigatorLayerRoot layerRoot) {
        try {
            super.unbindView(layerRoot);
            ReportManager.getInstance().logCoreEvent("D", "Navigator", "unbindView " + layerRoot);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean unregisterObserver(BaseNavigatorObserver observer) {
        try {
            ReportManager.getInstance().logCoreEvent("D", "Navigator", "unregisterObserver " + observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // As with registration, the result comes from super and is returned even when the log step
        // failed.
        return super.unregisterObserver(observer);
    }

    @Override
    public boolean registerObserver(NavigatorLogObserver observer, Looper looper) {
        try {
            ReportManager.getInstance().logCoreEvent("D", "Navigator", "registerObserver " + observer + ", " + looper);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Observer and looper are logged as "registerObserver <observer>, <looper>" and passed
        // unchanged to super.
        return super.registerObserver(observer, looper);
    }

    @Override
    public boolean unregisterObserver(NavigatorLogObserver observer) {
        try {
            ReportManager.getInstance().logCoreEvent("D", "Navigator", "unregisterObserver " + observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.unregisterObserver(observer);
    }

    @Override
    public boolean registerObserver(BaseNavigatorObserver observer, Looper looper) {
        try {
            ReportManager.getInstance().logCoreEvent("D", "Navigator", "registerObserver " + observer + ", " + looper);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.registerObserver(observer, looper);
    }

    /**
     * The travel mode goes unchanged to NavigatorX; this class does not check it.
     */
    public DriveNavigator2(NavRouteReqParam.TravelMode tm) {
        super(tm);
    }
}
