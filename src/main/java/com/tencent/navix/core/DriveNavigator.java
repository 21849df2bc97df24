/*
 * Connects the driving-mode navigator to the native engine, calling NavigatorX.navigatorJNI with
 * travelMode.asValue() for every setting, query and route request. The constructor builds three
 * collaborators: activity-lifecycle callbacks that report app foreground and background state to
 * the native side, a drive observer that logs navigation callbacks through ReportManager, and an
 * enlarged-map controller registered on NavigatorObserverHub. searchRoute checks authorization,
 * converts the request, and hands a lambda to the native requestRoute; the result passes through
 * dispatchRoutePlanResult, which fills the request's route plan and records its session id. It
 * then notifies the caller and, on success, every hub observer. Two static fields are shared by
 * all instances: navSessionId, read by the lifecycle reports, and pendingMainRouteIndex, which
 * setMainRoute uses once and then resets.
 */
package com.tencent.navix.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.qq.taf.jce.JceStruct;
import com.tencent.navix.api.config.DestArriveConfig;
import com.tencent.navix.api.config.MultiRouteConfig;
import com.tencent.navix.api.layer.NavigatorLayerRoot;
import com.tencent.navix.api.model.NavCameraInfo;
import com.tencent.navix.api.model.NavDayNightStatus;
import com.tencent.navix.api.model.NavDriveDataInfo;
import com.tencent.navix.api.model.NavDriveDataInfoEx;
import com.tencent.navix.api.model.NavDriveRoute;
import com.tencent.navix.api.model.NavDriveRouteData;
import com.tencent.navix.api.model.NavDriveRoutePlan;
import com.tencent.navix.api.model.NavEnlargedMapInfo;
import com.tencent.navix.api.model.NavError;
import com.tencent.navix.api.model.NavGpsStatusInfo;
import com.tencent.navix.api.model.NavIdleSectionInfo;
import com.tencent.navix.api.model.NavLaneInfo;
import com.tencent.navix.api.model.NavLocationInfo;
import com.tencent.navix.api.model.NavNavigationStartFail;
import com.tencent.navix.api.model.NavParallelRoadStatus;
import com.tencent.navix.api.model.NavRecommendRouteInfo;
import com.tencent.navix.api.model.NavRouteReqParam;
import com.tencent.navix.api.model.NavTTSInfo;
import com.tencent.navix.api.model.NavTTSMode;
import com.tencent.navix.api.model.NavTollStationInfo;
import com.tencent.navix.api.model.NavTrafficJamInfo;
import com.tencent.navix.api.model.NavWaypoint;
import com.tencent.navix.api.model.NavWaypointArriveMode;
import com.tencent.navix.api.observer.BaseNavigatorObserver;
import com.tencent.navix.api.observer.SimpleNavigatorDriveObserver;
import com.tencent.navix.api.plan.RoutePlanRequestCallback;
import com.tencent.navix.api.plan.RoutePlanRequester;
import com.tencent.navix.core.auth.RoutePlanAuthCheck;
import com.tencent.navix.core.common.NavModelConverter;
import com.tencent.navix.core.common.jce.navcore.JCDriveNavDataInfoEx;
import com.tencent.navix.core.common.jce.navcore.JCDriverRoutePlan;
import com.tencent.navix.core.common.jce.navcore.JCDriverRouteReqParam;
import com.tencent.navix.core.common.jce.navcore.JCError;
import com.tencent.navix.core.common.reporter.LogReporter;
import com.tencent.navix.core.common.reporter.ReportManager;
import com.tencent.navix.core.enlarged.EnlargedMapConfigBuilder;
import com.tencent.navix.core.enlarged.EnlargedMapController2;
import com.tencent.navix.core.view.LayerRootDrive;

import java.util.List;

public final class DriveNavigator extends DriveNavigator2 {
    /**
     * Kept as a field so the one instance built in the constructor is the instance registered with
     * the Application.
     */
    private final Application.ActivityLifecycleCallbacks activityLifecycleCallbacks;
    /**
     * Registered on NavigatorObserverHub at construction, while its listener is attached and
     * detached only as LayerRootDrive views are bound and unbound.
     */
    private final EnlargedMapController2 enlargedMapController;
    private final SimpleNavigatorDriveObserver driveObserver;
    /**
     * Starts empty and is overwritten by each route-plan response that carries a
     * JCDriverRoutePlan. The lifecycle reports send it as their session tag, so pause and resume
     * events before the first plan carry the empty value.
     */
    public static String navSessionId = "";
    /**
     * Read by setMainRoute as the index for the native call and reset to 0 right after it, so a
     * value written here applies to only the next setMainRoute call. It is volatile so a write
     * from one thread is visible to the thread making that call.
     */
    public static volatile int pendingMainRouteIndex;


    /**
     * Order matters: super runs first so travelMode and context exist before the callbacks and
     * registerActivityCallbacks use them. The controller is added to the hub before the drive
     * observer is registered.
     */
    public DriveNavigator() {
        super(NavRouteReqParam.TravelMode.TravelModeDriving);
        // Only pause and resume do any work here; the other lifecycle methods are empty. Because
        // the callbacks are registered on the Application, they fire for every activity in the
        // app, not just the one showing navigation.
        activityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {

            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
                // The try keeps a failure in the native call or the report from propagating into
                // Android's lifecycle dispatch; the error is only printed.
                try {
                    // The native app state is set to 1 on pause and to 0 in onActivityResumed.
                    NavigatorX.navigatorJNI.setAppState(travelMode.asValue(), 1);
                    ReportManager.userActionEvent("ACTIVITY_PAUSE", navSessionId, "").send();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                try {
                    NavigatorX.navigatorJNI.setAppState(travelMode.asValue(), 0);
                    ReportManager.userActionEvent("ACTIVITY_RESUME", navSessionId, "").send();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {

            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {

            }
        };
        // Nearly every override calls super first and then logs a "D"/"NavCallback" core event.
        // Each one wraps both steps in a try, so a null argument (for example routes.size() on a
        // null list) or a reporting failure is printed instead of thrown back to whoever
        // dispatches the callback. Camera info, idle section and traffic jam updates only call
        // super, with no logging and no try.
        driveObserver = new SimpleNavigatorDriveObserver() {
            // These counters belong to this single observer instance and only throttle the logs of
            // the two high-frequency callbacks, location updates and data updates.
            public int locationUpdateCount = 0;
            public int dataUpdateCount = 0;

            @Override
            public void onAddAlternativeRoutes(List<NavDriveRoute> routes) {
                try {
                    super.onAddAlternativeRoutes(routes);
                    ReportManager.getInstance().logCoreEvent("D","NavCallback","onAddAlternativeRoutes," + routes.size());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onArriveWaypoint(NavWaypoint waypoint) {
                try {
                    super.onArriveWaypoint(waypoint);
                    // Builds the log text through waypoint.getRoutePoint().getLatLng(), so a
                    // waypoint without a route point throws; the catch swallows that, which also
                    // skips the log line.
                    ReportManager.getInstance().logCoreEvent("D","NavCallback","onArriveWaypoint," + waypoint.getRoutePoint().getLatLng().toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            // Forwards to super without logging or a try, unlike the logged callbacks, so an
            // exception from super reaches the caller.
            @Override
            public void onCameraInfoUpdate(List<NavCameraInfo> info) {
                super.onCameraInfoUpdate(info);
            }

            @Override
            public void onDayNightStatusChange(NavDayNightStatus dayNightStatus) {
                try {
                    super.onDayNightStatusChange(dayNightStatus);
                    ReportManager.getInstance().logCoreEvent("D","NavCallback","onDayNightStatusChange," + dayNightStatus.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onDeleteAlternativeRoutes(List<String> routeIds) {
                try {
                    super.onDeleteAlternativeRoutes(routeIds);
                    ReportManager.getInstance().logCoreEvent("D","NavCallback","onDeleteAlternativeRoutes," + routeIds.size());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onDidStartNavigation() {
                try {
                    super.onDidStartNavigation();
                    ReportManager.getInstance().logCoreEvent("D","NavCallback","onDidStartNavigation");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onDidStartNavigationFail(String routeId, NavNavigationStartFail info) {
                try {
                    super.onDidStartNavigationFail(routeId, info);
                    ReportManager.getInstance().logCoreEvent("D","NavCallback","onDidStartNavigationFail," + routeId + "," + info.getCode());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onDidStopNavigation() {
                try {
                    super.onDidStopNavigation();
                    ReportManager.getInstance().logCoreEvent("D","NavCallback","onDidStopNavigation");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onGPSStatusChanged(NavGpsStatusInfo statusInfo) {
                try {
                    super.onGPSStatusChanged(statusInfo);
                    ReportManager.getInstance().logCoreEvent("D","NavCallback","onGPSStatusChanged," + statusInfo.getChangeStatus());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onEnterIdleSection(NavIdleSectionInfo navIdleSectionInfo) {
                super.onEnterIdleSection(navIdleSectionInfo);
            }

            @Override
            public void onHideEnlargedMap() {
                try {
                    super.onHideEnlargedMap();
                    ReportManager.getInstance().logCoreEvent("D","NavCallback","onHideEnlargedMap");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onHideLaneGuide() {
                try {
                    super.onHideLaneGuide();
                    ReportManager.getInstance().logCoreEvent("D","NavCallback","onHideLaneGuide");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMainRouteDidChange(String routeId, int index) {
                try {
                    super.onMainRouteDidChange(routeId, index);
                    ReportManager.getInstance().logCoreEvent("D","NavCallback","onMainRouteDidChange," + routeId + "," + index);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNavLocationInfoUpdate(NavLocationInfo locationInfo) {
                try {
                    super.onNavLocationInfoUpdate(locationInfo);
                    // Log only every 30th update
                    if (locationUpdateCount++ % 30 == 0) {
                        ReportManager.getInstance().logCoreEvent("D","NavCallback","onNavLocationInfoUpdate," + locationInfo.toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNavigationDataReady(String routeId, boolean finished) {
                try {
                    super.onNavigationDataReady(routeId, finished);
                    ReportManager.getInstance().logCoreEvent("D","NavCallback","onNavigationDataReady," + routeId + "," + finished);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onOffRoute() {
                try {
                    super.onOffRoute();
                    ReportManager.getInstance().logCoreEvent("D","NavCallback","onOffRoute");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPlayTTS(NavTTSInfo ttsInfo) {
                try {
                    super.onPlayTTS(ttsInfo);
                    ReportManager.getInstance().logCoreEvent("D","NavCallback","onPlayTTS," + ttsInfo.getContent());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onRecommendRouteInfo(NavRecommendRouteInfo recommendRouteInfo) {
                try {
                    super.onRecommendRouteInfo(recommendRouteInfo);
                    ReportManager.getInstance().logCoreEvent("D","NavCallback","onRecommendRouteInfo," + recommendRouteInfo.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onRerouteDidFail(int result, NavError error) {
                try {
                    super.onRerouteDidFail(result, error);
                    ReportManager.getInstance().logCoreEvent("D","NavCallback","onRerouteDidFail," + result + "," + error.getErrorCode());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onRerouteDidInFence(int plateType) {
                try {
                    super.onRerouteDidInFence(plateType);
                    ReportManager.getInstance().logCoreEvent("D","NavCallback","onRerouteDidInFence," + plateType);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onShowEnlargedMap(NavEnlargedMapInfo mapInfo) {
                try {
                    super.onShowEnlargedMap(mapInfo);
                    // Logs the pattern URL together with the distance to the map, so each show
                    // event can be matched to its image resource.
                    ReportManager.getInstance().logCoreEvent("D","NavCallback","onShowEnlargedMap," + mapInfo.getPatternUrl() + "," + mapInfo.getDistanceToMap());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onStartRerouting(int plateType) {
                try {
                    super.onStartRerouting(plateType);
                    ReportManager.getInstance().logCoreEvent("D","NavCallback","onStartRerouting," + plateType);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTollStationInfoUpdate(NavTollStationInfo info) {
                try {
                    super.onTollStationInfoUpdate(info);
                    ReportManager.getInstance().logCoreEvent("D","NavCallback","onTollStationInfoUpdate," + info.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTtsModeChange(NavTTSMode ttsMode) {
                try {
                    super.onTtsModeChange(ttsMode);
                    ReportManager.getInstance().logCoreEvent("D","NavCallback","onTtsModeChange," + ttsMode.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onUpdateParallelRoad(NavParallelRoadStatus status) {
                try {
                    super.onUpdateParallelRoad(status);
                    // Logs the current road type and both hint types as comma-separated values in
                    // one event.
                    ReportManager.getInstance().logCoreEvent("D","NavCallback","onUpdateParallelRoad,"
                            + status.getCurrentRoadType() + ","
                            + status.getFirstHintType() + ","
                            + status.getSecHintType());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onUpdateRouteTraffic(List<NavDriveRouteData> datas) {
                try {
                    super.onUpdateRouteTraffic(datas);
                    ReportManager.getInstance().logCoreEvent("D","NavCallback","onUpdateRouteTraffic," + datas.size());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onWillArriveDestination() {
                try {
                    super.onWillArriveDestination();
                    ReportManager.getInstance().logCoreEvent("D","NavCallback","onWillArriveDestination");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onWillShowLaneGuide(NavLaneInfo laneInfo) {
                try {
                    super.onWillShowLaneGuide(laneInfo);
                    ReportManager.getInstance().logCoreEvent("D","NavCallback","onWillShowLaneGuide," + laneInfo.getNum());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTrafficJamInfoUpdate(NavTrafficJamInfo info) {
                super.onTrafficJamInfoUpdate(info);
            }

            @Override
            public void onNavDataInfoUpdate(NavDriveDataInfo info) {
                try {
                    super.onNavDataInfoUpdate(info);
                    // Log only every 30th update
                    if (dataUpdateCount++ % 30 == 0) {
                        ReportManager.getInstance().logCoreEvent("D","NavCallback","onNavDataInfoUpdate," + info.toString());
                    }
                }  catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onRerouteDidSucceed(int i, NavDriveRoutePlan navDriveRoutePlan) {
                try {
                    super.onRerouteDidSucceed(i, navDriveRoutePlan);
                    // String concatenation logs the plan through its toString; a null plan is
                    // logged as "null" rather than throwing.
                    ReportManager.getInstance().logCoreEvent("D","NavCallback","onRerouteDidSucceed," + i + "," + navDriveRoutePlan);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onRouteRequestDidSucceed(NavDriveRoutePlan navDriveRoutePlan) {
                try {
                    super.onRouteRequestDidSucceed(navDriveRoutePlan);
                    ReportManager.getInstance().logCoreEvent("D","NavCallback","onRouteRequestDidSucceed," + navDriveRoutePlan);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // The controller is built enabled and pointed at the "com/tencent/navix/junction" resource
        // path before any view exists.
        enlargedMapController = new EnlargedMapController2(EnlargedMapConfigBuilder.create()
                .setEnable(true)
                .setResourcePath("com/tencent/navix/junction")
                .build());
        // Added through the static addObserver, so the controller is on the hub from construction
        // onward, even before bindView supplies a listener.
        NavigatorObserverHub.addObserver(enlargedMapController);
        registerActivityCallbacks();
        registerObserver(driveObserver);
    }

    /**
     * Reads the current native navigation data for this travel mode and converts it to the API
     * model. It returns null when the native side returns null. The cast assumes the native result
     * is a JCDriveNavDataInfoEx; any other JceStruct type throws ClassCastException.
     */
    @Override
    public NavDriveDataInfoEx getNavRouteDataInfo_2() {
        JCDriveNavDataInfoEx jce = (JCDriveNavDataInfoEx) NavigatorX.navigatorJNI.getCurrentNavDataInfo(travelMode.asValue());
        if (jce == null) {
            return null;
        }
        return NavModelConverter.toDriveDataInfoEx(jce);
    }

    @Override
    public void bindView(NavigatorLayerRoot root) {
        super.bindView(root);
        if (root instanceof LayerRootDrive) {
            LayerRootDrive lr = (LayerRootDrive) root;
            enlargedMapController.attach(lr.getEnlargedMapListener(), Looper.getMainLooper());
        }
    }

    @Override
    public void unbindView(NavigatorLayerRoot root) {
        super.unbindView(root);
        if (root instanceof LayerRootDrive) {
            LayerRootDrive lr = (LayerRootDrive) root;
            enlargedMapController.detach(lr.getEnlargedMapListener());
        }
    }

    @Override
    public void searchRoute(RoutePlanRequester requester, RoutePlanRequestCallback callback) {
        super.searchRoute(requester, callback);
        int state = RoutePlanAuthCheck.checkRoutePlanPrivilege(requester);
        if (state != 0) {
            NavError error = new NavError(NavError.Code.AUTHENTICATION_ERROR.asValue(), "鉴权失败 " + state);
            callback.onResultCallback(null, error);
            LogReporter.getInstance().reportRoutePlan(error.getErrorCode().asValue(), error.getMessage());
            return ;
        }
        // The requester must produce a NavDriveRoutePlan. This same object, 'in', is captured by
        // the lambda and later filled from the response, so the caller gets back its request plan
        // enriched rather than a new object.
        NavDriveRoutePlan in = (NavDriveRoutePlan) requester.obtainRoutePlan();
        JCDriverRouteReqParam jceIn = NavModelConverter.toDriveRouteReqParam(in);
        // The native layer calls the lambda with the response struct and an error, either of which
        // may be null; the lambda only forwards them, with the captured plan and callback, to
        // dispatchRoutePlanResult.
        NavigatorX.navigatorJNI.requestRoute(travelMode.asValue(),
                jceIn,
                ((jce, xErr) -> dispatchRoutePlanResult(callback,
                        in,
                        jce,
                        xErr))
                );

    }

    /**
     * A static helper so the hub lambda passes the already-filled plan to each observer's
     * onRouteRequestDidSucceed.
     */
    private static void notifyRouteRequestSucceed(NavDriveRoutePlan routePlan, BaseNavigatorObserver observer) {
        observer.onRouteRequestDidSucceed(routePlan);
    }

    /**
     * A null callback ends the method before anything happens: navSessionId is not updated and hub
     * observers are not notified. Response fields are copied into the plan only when jce is a
     * JCDriverRoutePlan. The error test comes afterwards, so a response that has both a plan and
     * an error still reaches the caller populated.
     */
    private void dispatchRoutePlanResult(RoutePlanRequestCallback callback, NavDriveRoutePlan routePlan, JceStruct jce, JCError xErr) {
        if (callback == null) {
            return ;
        }
        if (jce instanceof JCDriverRoutePlan) {
            JCDriverRoutePlan jceRoutePlan = (JCDriverRoutePlan) jce;
            routePlan.setHitEndAdsorbExtStrategy(jceRoutePlan.end_adsorb_ext_len_);
            routePlan.setIsSearchByRouteIDWorking(jceRoutePlan.is_chengkexuanlu_working);
            routePlan.setNavSessionId(jceRoutePlan.session_id_v2_);
            routePlan.setRouteDatas(NavModelConverter.toDriveRoutes(jceRoutePlan.drive_routes_, null));
            routePlan.setCustomRouteReason(NavModelConverter.toCustomRouteReason(jceRoutePlan.custom_route_reason_));
            // This overwrites the static session id shared by all instances, so the next pause or
            // resume report carries the session of the latest plan.
            navSessionId = jceRoutePlan.session_id_v2_;
        }
        // On error the caller gets the plan as it stands plus a NavError built from the native
        // code and message. The error is reported and logged, but hub observers are not notified.
        if (xErr != null) {
            callback.onResultCallback(routePlan, new NavError(xErr.code_, xErr.msg_));
            LogReporter.getInstance().reportRoutePlan(xErr.code_, xErr.msg_);
            ReportManager.getInstance().logCoreEvent("D","NavCallback","RoutePlanCallback error " + xErr.code_ + " " + xErr.msg_);
        } else {
            // On success the caller is called first, with a null error. Then every
            // BaseNavigatorObserver on the hub receives the plan. This path also runs when jce was
            // not a JCDriverRoutePlan, in which case the plan carries no route data from the
            // response.
            callback.onResultCallback(routePlan, null);
            ReportManager.getInstance().logCoreEvent("D","NavCallback","RoutePlanCallback result " + routePlan);
            NavigatorObserverHub.getInstance().notifyObservers(BaseNavigatorObserver.class,
                    (observer) -> {
                        notifyRouteRequestSucceed(routePlan, observer);
                    });
        }
    }

    @Override
    public void setMainRoute(String routeId) {
        super.setMainRoute(routeId);
        NavigatorX.navigatorJNI.setMainRoute(travelMode.asValue(), routeId, pendingMainRouteIndex);
        pendingMainRouteIndex = 0;
    }

    @Override
    public void setDestArriveConfig(DestArriveConfig config) {
        super.setDestArriveConfig(config);
        NavigatorX.navigatorJNI.setDestArriveOffRouteRadius(travelMode.asValue(), config.getRadiusOfDestArrive(), config.getRadiusOfDestOffRoute());

    }

    @Override
    public void setMultiRouteConfig(MultiRouteConfig config) {
        super.setMultiRouteConfig(config);
        NavigatorX.navigatorJNI.setMultiRoute(travelMode.asValue(), config.isMultiRouteEnable(), config.isShowMultiRouteOnNavStart());

    }

    @Override
    public void setRoutePlanCacheSize(int cacheSize) {
        super.setRoutePlanCacheSize(cacheSize);
        NavigatorX.navigatorJNI.setRoutePlanCacheSize(travelMode.asValue(), cacheSize);
    }

    @Override
    public void setWaypointArriveMode(NavWaypointArriveMode waypointArriveMode) {
        super.setWaypointArriveMode(waypointArriveMode);
        NavigatorX.navigatorJNI.setWaypointArriveMode(travelMode.asValue(), waypointArriveMode.asValue());
    }

    @Override
    public void setAutoHandleOffRoute(boolean isAutoHandleOffRoute) {
        super.setAutoHandleOffRoute(isAutoHandleOffRoute);
        NavigatorX.navigatorJNI.setAutoHandleOffRoute(travelMode.asValue(), isAutoHandleOffRoute);
    }

    @Override
    public int deleteBackupRoute(String routeId) {
        super.deleteBackupRoute(routeId);
        if (!TextUtils.isEmpty(routeId)) {
            return NavigatorX.navigatorJNI.deleteFollowRoute(travelMode.asValue(), routeId);
        }
        return -1;
    }

    @Override
    public void deleteAllBackupRoutes() {
        super.deleteAllBackupRoutes();
        NavigatorX.navigatorJNI.deleteAllFollowRoutes(travelMode.asValue());
    }

    /**
     * Registers the callbacks only when the application context really is an Application. Any
     * exception, including a null context, is printed instead of thrown, so the constructor still
     * completes and only the lifecycle reporting is missing.
     */
    private void registerActivityCallbacks() {
        try {
            if (context.getApplicationContext() instanceof Application) {
                ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
