/*
 * Connects a drive navigator to the map's business layer: the view builds a MapBizController over
 * the map handle, and the navigator and its observer feed it route, mode and location data.
 * Starting navigation (onNavigatingChanged) enables map navigation, pushes the stored configs and
 * the main route plan. Stopping it (onLayoutReady) stops and resets the controller. The
 * touchFollowEnabled flag links the two phases: while it is off, follow and mode changes are only
 * stored, unless syncNow is passed. Enlarged-map events and the controller reference are passed on
 * to the layers that implement EnlargedAwareLayer.
 */
package com.tencent.navix.core;

import android.content.Context;
import android.graphics.RectF;
import android.location.Location;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.navix.api.config.MapAutoScaleConfig;
import com.tencent.navix.api.config.RouteElementConfig;
import com.tencent.navix.api.config.RouteStyleConfig;
import com.tencent.navix.api.layer.NavigatorLayer;
import com.tencent.navix.api.layer.NavigatorLayerRootDrive;
import com.tencent.navix.api.model.NavDriveDataInfoEx;
import com.tencent.navix.api.model.NavDriveRoute;
import com.tencent.navix.api.model.NavDriveRoutePlan;
import com.tencent.navix.api.model.NavLocation;
import com.tencent.navix.api.model.NavLocationInfo;
import com.tencent.navix.api.model.NavMode;
import com.tencent.navix.api.model.NavPoi;
import com.tencent.navix.api.model.NavRoutePlan;
import com.tencent.navix.api.model.NavSearchPoint;
import com.tencent.navix.api.model.NavWaypoint;
import com.tencent.navix.api.navigator.NavigatorDrive;
import com.tencent.navix.api.observer.SimpleNavigatorDriveObserver;
import com.tencent.navix.core.common.jce.navcore.JCNavEnlargedMapInfo;
import com.tencent.navix.core.common.reporter.ReportManager;
import com.tencent.navix.core.enlarged.EnlargedMapListener;
import com.tencent.navix.core.map.NavigatorMapOperator;
import com.tencent.navix.core.mapbiz.MapBizApi;
import com.tencent.navix.core.mapbiz.MapBizController;
import com.tencent.navix.core.view.EnlargedAwareLayer;
import com.tencent.navix.core.view.NavViewApi;
import com.tencent.navix.core.view.NavViewLayer;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class DriveNavView extends NavigatorRootView<NavigatorDrive> implements NavViewApi {
    /**
     * Created in init from every constructor. Most setters below forward to it without a null
     * check, so they rely on construction having finished.
     */
    private MapBizController mapBizController;
    /**
     * Kept locally so onNavigatingChanged can push it to the controller again each time navigation
     * starts.
     */
    private MapAutoScaleConfig autoScaleConfig = MapAutoScaleConfig.builder().build();
    /**
     * Reapplied to the controller when a route plan is published in onNavigatingChanged, after any
     * change made through setRouteElementConfig.
     */
    private RouteElementConfig routeElementConfig = RouteElementConfig.builder().build();

    // 导航开始后，在第一次定位更新时同步一次地图位置
    private volatile boolean started = false;

    /**
     * Registered on the main looper in onViewBound, so these callbacks run on the UI thread, the
     * same thread as the view methods they call.
     */
    private final SimpleNavigatorDriveObserver driveObserver = new SimpleNavigatorDriveObserver() {
        @Override
        public void onDidStopNavigation() {
            super.onDidStopNavigation();
            // The stop path goes through onLayoutReady, which turns touch follow off and stops and
            // resets the controller.
            onLayoutReady();
        }

        @Override
        public void onDidStartNavigation() {
            super.onDidStartNavigation();
            // Passing false takes the branch that places the location marker and camera at the
            // first route point, not the one that sets started.
            onNavigatingChanged(false);
        }

        @Override
        public void onRouteRequestDidSucceed(NavDriveRoutePlan routePlan) {
            super.onRouteRequestDidSucceed(routePlan);
        }

        @Override
        public void onNavLocationInfoUpdate(NavLocationInfo navLocationInfo) {
            super.onNavLocationInfoUpdate(navLocationInfo);

            // While in remaining-overview mode, the mode is reapplied on every location update.
            // With syncNow false, it reaches the controller only while touchFollowEnabled is set.
            if (navMode == NavMode.MODE_REMAINING_OVERVIEW) {
                try {
                    setNavMode(NavMode.MODE_REMAINING_OVERVIEW);
                } catch (Exception ignore) {
                }
            }

            // started is set only by the navigating branch of onNavigatingChanged, so the sync
            // below runs once for each start.
            if (!started) return;

            // Cleared before the lookup, so a failure or a missing location still uses up this
            // one-shot sync.
            started = false;
            try {
                // Prefers the location snapped to the main route and falls back to the raw fix
                // when none is given.
                NavLocation mapMatchLocation = navLocationInfo.getMainRouteLocation().getAdsorbLocation();
                if (mapMatchLocation == null) {
                    mapMatchLocation = navLocationInfo.getMainRouteLocation().getOrigLocation();
                }
                if (mapMatchLocation != null) {
                    // endLatLng is the destination taken from the main route's end POI in
                    // onNavigatingChanged, or null if the route had none.
                    enableLocationSource(mapMatchLocation.getLatLng(), mapMatchLocation.getDirection(), endLatLng);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Passes show and hide events to each registered layer that implements EnlargedAwareLayer;
     * other layers are skipped.
     */
    private final EnlargedMapListener enlargedMapListener = new EnlargedMapListener() {
        @Override
        public void onShowEnlargedMap(JCNavEnlargedMapInfo mapInfo) {
            for (NavViewLayer<NavigatorDrive> navViewLayer : viewLayerList) {
                if (navViewLayer instanceof EnlargedAwareLayer) {
                    ((EnlargedAwareLayer) navViewLayer).onShowEnlargedMap(mapInfo);
                }
            }
        }

        @Override
        public void onHideEnlargedMap() {
            for (NavViewLayer<NavigatorDrive> navViewLayer : viewLayerList) {
                if (navViewLayer instanceof EnlargedAwareLayer) {
                    ((EnlargedAwareLayer) navViewLayer).onHideEnlargedMap();
                }
            }
        }
    };

    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // Removed first so the handler runs once for each registration made in onViewBound.
            getViewTreeObserver().removeOnGlobalLayoutListener(this);

            // Layout can finish after the view has been unbound; in that case nothing is pushed.
            if (!viewBound) return;

            int width = getWidth();
            int height = getHeight();

            // 视图尺寸确定后，给地图业务层设置四周各留 90 像素的可视区域
            if (mapBizController != null) {
                // For example, a 1080 x 1920 view gives the rectangle (90, 90, 990, 1830).
                mapBizController.onRectChanged(new RectF(90, 90, width - 90, height - 90));
            }

            Log.d("devuser", "layerRoot onGlobalLayout " + width + " | " + height);
        }
    };

    public DriveNavView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public DriveNavView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DriveNavView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    public MapBizApi getMapBizApi() {
        return mapBizController;
    }

    @Override
    public void addActionCallback(NavigatorLayerRootDrive.ActionCallback actionCallback) {
        mapBizController.addActionCallback(actionCallback);
    }

    @Override
    public void addViewLayer(NavigatorLayer<NavigatorDrive> layer) {
        try {
            ReportManager.getInstance().logCoreEvent("D", "NavLayer", "addViewLayer " + layer);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Aware layers get the controller before the superclass adds them, so it is already set
        // when they start receiving events.
        if (layer instanceof EnlargedAwareLayer) {
            ((EnlargedAwareLayer) layer).onMapBizApiInjected(mapBizController);
        }
        super.addViewLayer(layer);
    }

    /**
     * Always records the state through the superclass. It is pushed to the controller only during
     * navigation (touchFollowEnabled) or when syncNow asks for it.
     */
    @Override
    public void applyFollowed(boolean followed, boolean syncNow) {
        if (mapBizController == null) return;

        super.setFollowed(followed);

        if (touchFollowEnabled || syncNow) {
            mapBizController.setFollowed(followed);
        }
    }

    /**
     * Same gating as applyFollowed; the superclass always stores the mode, even when the
     * controller is not updated.
     */
    @Override
    public void applyNavMode(NavMode navMode, boolean syncNow) {
        if (mapBizController == null || navMode == null) return;

        if (touchFollowEnabled || syncNow) {
            // release is called on the map operator before the controller applies the new mode;
            // moveCameraTo and onNavigatingChanged use the same order.
            mapApi.release();

            if (navMode == NavMode.MODE_3D_TOWARDS_UP || navMode == NavMode.MODE_2D_TOWARDS_NORTH) {
                // This goes through setFollowed with syncNow false, so the forced follow reaches
                // the controller only while touchFollowEnabled is set.
                setFollowed(true); // 车头向上、车头向北时强制回归车标
            }
            mapBizController.setNavMode(navMode);
        }

        super.setNavMode(navMode);
    }

    @Override
    public MapAutoScaleConfig getMapAutoScaleConfig() {
        return autoScaleConfig;
    }

    @Override
    public long getMapBizHandle() {
        return 0;
    }

    @Override
    public RouteElementConfig getRouteElementConfig() {
        return mapBizController.getRouteElementConfig();
    }

    @Override
    public RouteStyleConfig getRouteStyleConfig() {
        return mapBizController.getRouteStyleConfig();
    }

    /**
     * Reapplies the current navMode through the controller, in the same order as applyNavMode.
     */
    @Override
    public void moveCameraTo(LatLng latLng, float direction) {
        if (mapBizController == null) return;
        mapApi.release();
        mapBizController.setNavMode(navMode);
    }

    /**
     * Reverses onNavigatingChanged: follow and mode updates stop being forwarded, map navigation
     * stops, and the controller is stopped and reset.
     */
    @Override
    public void onLayoutReady() {
        touchFollowEnabled = false;

        // The field is read once so the null check and the call use the same reference.
        NavigatorMapOperator mapApi = this.mapApi;
        if (mapApi != null) mapApi.stopNavigating();

        if (mapBizController != null) {
            mapBizController.onStop();
            mapBizController.reset();
        }

        // Puts back the stored location style with no route end, since the route is no longer
        // drawn.
        updateLocationStyle(myLocationStyle, null);

        cancelSnapshot();
    }

    /**
     * Scans the route list for the entry whose id matches the main route id. If the navigator, its
     * route data or the route list is null, it returns before the route plan is published.
     */
    @Override
    public void onNavigatingChanged(boolean navigating) {
        touchFollowEnabled = true;

        NavigatorMapOperator mapApi = this.mapApi;
        if (mapApi != null) mapApi.startNavigating();

        if (mapBizController != null) {
            mapBizController.onStart();
            mapBizController.setAutoScaleConfig(autoScaleConfig);
        }

        NavigatorDrive navigator = this.navigator;
        if (navigator == null) return;
        NavDriveDataInfoEx routeData = navigator.getNavRouteDataInfo_2();
        if (routeData == null) return;

        List<NavDriveRoute> all = routeData.getRouteList();
        if (all == null) return;
        for (NavDriveRoute route : all) {
            if (route.getRouteId().equals(routeData.getMainRouteId())) {
                if (route.getRoutePoints() != null) {
                    List<LatLng> points = route.getRoutePoints();

                    // The not-navigating branch needs at least two points to get a heading; with
                    // fewer it does nothing here.
                    if (!navigating) {
                        if (points.size() > 1) {
                            LatLng firstPoint = points.get(0);
                            LatLng secondPoint = points.get(1);

                            endLatLng = null;
                            NavPoi endPoint = route.getEndPoint();
                            if (endPoint != null) {
                                endLatLng = new LatLng(endPoint.getLatitude(), endPoint.getLongitude());
                            }

                            // 以前两个路线点的方位角作为初始方向
                            float[] rs = new float[3];
                            // distanceBetween fills rs[0] with the distance and rs[1] with the
                            // initial bearing in degrees; the array must hold at least two values.
                            // A second point due east of the first gives a bearing of about 90.
                            Location.distanceBetween(firstPoint.latitude, firstPoint.longitude, secondPoint.latitude, secondPoint.longitude, rs);
                            float direction = rs[1];
                            enableLocationSource(firstPoint, direction, endLatLng);

                            moveCameraTo(firstPoint, direction);
                        }
                    } else {
                        try {
                            endLatLng = null;
                            NavPoi endPoint = route.getEndPoint();
                            if (endPoint != null) {
                                endLatLng = new LatLng(endPoint.getLatitude(), endPoint.getLongitude());
                            }

                            // Instead of placing the marker now, started is set so that the next
                            // location update in driveObserver syncs the map to a real fix.
                            if (mapApi != null) mapApi.release();

                            if (mapBizController != null) mapBizController.setNavMode(navMode);
                            started = true;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

        // From here on, the main route is read from routeData and published as a plan, after the
        // matching loop.
        mapBizController.setRouteElementConfig(routeElementConfig);

        // Start and end come from the main route. The waypoint list stays empty when the main
        // route has none, so it is never null.
        NavRoutePlan<NavDriveRoute> firstRoutePlan = new NavDriveRoutePlan();

        firstRoutePlan.setStartPoi(routeData.getMainRoute().getStartPoint());
        firstRoutePlan.setEndPoi(routeData.getMainRoute().getEndPoint());

        ArrayList<NavSearchPoint> wayPoints = new ArrayList<>();
        if (routeData.getMainRoute().getWaypoints() != null) {
            for (NavWaypoint wayPoint : routeData.getMainRoute().getWaypoints()) {
                wayPoints.add(wayPoint.getSearchPoint());
            }
        }
        firstRoutePlan.setWayPoints(wayPoints);
        // The same route list serves as both routes and route data, with all alternatives
        // included.
        firstRoutePlan.setRoutes(routeData.getRouteList());
        firstRoutePlan.setRouteDatas(routeData.getRouteList());
        updateRoutePlan(firstRoutePlan);
    }

    @Override
    public void onViewBound(NavigatorDrive navigator) {
        if (navigator != null) {
            mapBizController.onNavigatorInjected(navigator);
            navigator.registerObserver(driveObserver, Looper.getMainLooper());
            getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }
        super.onViewBound(navigator);
    }

    @Override
    public void onViewUnBound() {
        NavigatorDrive navigator = this.navigator;
        if (navigator != null) {
            // A navigation still running is torn down first, so the controller is stopped before
            // the observer and navigator are detached.
            if(navigator.isNavigating()){
                onLayoutReady();
            }
            navigator.unregisterObserver(driveObserver);
            mapBizController.onNavigatorDetached();
        }
        super.onViewUnBound();
    }

    @Override
    public void removeActionCallback(NavigatorLayerRootDrive.ActionCallback actionCallback) {
        mapBizController.removeActionCallback(actionCallback);
    }

    @Override
    public void removeViewLayer(NavigatorLayer<NavigatorDrive> layer) {
        try {
            ReportManager.getInstance().logCoreEvent("D", "NavLayer", "removeViewLayer " + layer);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Passing null detaches the controller from a removed layer, mirroring addViewLayer.
        if (layer instanceof EnlargedAwareLayer) {
            ((EnlargedAwareLayer) layer).onMapBizApiInjected(null);
        }
        super.removeViewLayer(layer);
    }

    @Override
    public void setAutoScaleConfig(MapAutoScaleConfig autoScaleConfig) {
        try {
            ReportManager.getInstance().logCoreEvent("D", "NavLayer", "setAutoScaleConfig " + autoScaleConfig);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Stored as well as forwarded, so the next start of navigation applies it again.
        this.autoScaleConfig = autoScaleConfig;
        this.mapBizController.setAutoScaleConfig(autoScaleConfig);
    }

    @Override
    public void setBackupRoutesHidden(List<String> routeIds, boolean hidden) {
        try {
            ReportManager.getInstance().logCoreEvent("D", "NavLayer", "setBackupRoutesHidden " + (routeIds == null ? "null" : routeIds.size()) + " " + hidden);
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.mapBizController.setBackupRoutesHidden(routeIds, hidden);
    }

    /**
     * Public setters use syncNow false, so while not navigating they only update local state.
     */
    @Override
    public void setFollowed(boolean followed) {
        applyFollowed(followed, false);
    }

    @Override
    public void setNavMode(NavMode navMode) {
        applyNavMode(navMode, false);
    }

    @Override
    public void setRouteElementConfig(RouteElementConfig routeElementConfig) {
        try {
            ReportManager.getInstance().logCoreEvent("D", "NavLayer", "setRouteElementConfig " + routeElementConfig);
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.routeElementConfig = routeElementConfig;
        this.mapBizController.setRouteElementConfig(routeElementConfig);
    }

    @Override
    public void setRouteElementHidden(boolean hidden) {
        super.setRouteElementHidden(hidden);
        this.mapBizController.setRouteElementHidden(hidden);
    }

    @Override
    public void setRouteStyleConfig(RouteStyleConfig routeStyleConfig) {
        try {
            ReportManager.getInstance().logCoreEvent("D", "NavLayer", "setRouteStyleConfig " + routeStyleConfig);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.mapBizController.setRouteStyleConfig(routeStyleConfig);
    }

    @Override
    public EnlargedMapListener getEnlargedMapListener() {
        return enlargedMapListener;
    }

    /**
     * Runs after the superclass constructor, which must already have set tencentMap and mapApi,
     * since both are used here.
     */
    private void init(Context context) {
        mapBizController = new MapBizController(context, tencentMap.getTencentMapHandle());
        // Turns off the 3D building effect and gives the map operator the controller, before any
        // layer or navigator is attached.
        mapApi.setBuilding3dEffectEnable(false);
        mapApi.setMapBizApi(mapBizController);
    }

}
