/*
 * Shared map view behind the riding and walking navigation views. It binds a MapBizApi3 and a
 * navigation observer to the navigator, then drives the camera, the location marker and the
 * milestone markers from navigation events. Starting navigation calls onNavigatingChanged(false),
 * which aims the camera along the first route segment. The first data update after the layout is
 * ready calls it with true, which arms pendingUpdate so the next location update places the
 * locator and the camera. touchFollowEnabled gates that re-entry, and onLayoutReady and stop reset
 * it.
 */
package com.tencent.navix.core;

import android.content.Context;
import android.location.Location;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.gaya.foundation.api.interfaces.Removable;
import com.tencent.navix.api.Navigator;
import com.tencent.navix.api.config.RouteElementConfig;
import com.tencent.navix.api.model.NavLocation;
import com.tencent.navix.api.model.NavLocationInfo;
import com.tencent.navix.api.model.NavMode;
import com.tencent.navix.api.model.NavNonMotorDataInfo;
import com.tencent.navix.api.model.NavNonMotorMilestone;
import com.tencent.navix.api.model.NavNonMotorRoute;
import com.tencent.navix.api.model.NavNonMotorRouteData;
import com.tencent.navix.api.model.NavNonMotorRoutePlan;
import com.tencent.navix.api.model.NavPoi;
import com.tencent.navix.core.mapbiz.MapBizApi3;
import com.tencent.navix.core.util.DensityUtil;
import com.tencent.navix.internal.InternalNavigator;
import com.tencent.navix.internal.NoOpNavigationListener;
import com.tencent.navix.publish.R;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.MyLocationStyle;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

abstract class AbstractNavView<T extends InternalNavigator> extends NavigatorRootView<T> {

    /**
     * Base unit for the route padding set in onNavigatingChanged: 10 dp converted to pixels.
     */
    private final int markerPadding = DensityUtil.dpToPx(10.0F);
    /**
     * Milestone markers currently on the map; drawMilestones refills this list and clearMarkers
     * empties it.
     */
    private final List<Marker> markers = new ArrayList<>();
    /**
     * Last visibility applied to the milestone markers, reused for newly added ones so they match
     * the current zoom.
     */
    private boolean markerVisible = false;
    /**
     * Cached copy of the last config set, reapplied to mapBiz each time onNavigatingChanged runs;
     * starts as the builder's default.
     */
    private RouteElementConfig elementConfig = RouteElementConfig.builder().build();
    /**
     * Armed by the navigating branch of onNavigatingChanged and consumed by the next location
     * update; volatile makes the write visible to whichever thread delivers that update.
     */
    private volatile boolean pendingUpdate = false;

    /**
     * Registered only between onNavigatingChanged and onLayoutReady; it toggles milestone
     * visibility when the camera settles.
     */
    private TencentMap.OnCameraChangeListener cameraListener = new TencentMap.OnCameraChangeListener() {
        @Override
        public void onCameraChange(CameraPosition cameraPosition) {
        }

        @Override
        public void onCameraChangeFinished(CameraPosition position) {
            // With no markers the stored state is left unchanged, so markers drawn later still use
            // the last applied value.
            if (markers.isEmpty()) {
                return;
            }
            // Strictly above 15: zoom 15.0 hides the markers and 15.5 shows them; the loop runs
            // only when this differs from the stored state.
            boolean visible = position.zoom > 15;
            if (visible == markerVisible) {
                return;
            }
            markerVisible = visible;
            for (Marker marker : markers) {
                marker.setVisible(markerVisible);
            }
        }
    };

    /**
     * Navigator callbacks, registered on the main looper in onViewBound and removed in
     * onViewUnBound.
     */
    private final NoOpNavigationListener navObserver = new NoOpNavigationListener() {

        @Override
        public void onNavDataInfoUpdate(NavNonMotorDataInfo navNonMotorDataInfo) {
            super.onNavDataInfoUpdate(navNonMotorDataInfo);
            // Only the first data update after onLayoutReady re-enters onNavigatingChanged,
            // because that call sets touchFollowEnabled to true.
            if (!touchFollowEnabled) {
                onNavigatingChanged(true);
            }
        }

        @Override
        public void onDidStartNavigation() {
            super.onDidStartNavigation();
            onNavigatingChanged(false);
        }

        @Override
        public void onDidStopNavigation() {
            super.onDidStopNavigation();
            // Drops the map overlays and markers, then onLayoutReady detaches the camera listener
            // and clears touchFollowEnabled so the next data update starts over.
            clearNavOverlays();
            onLayoutReady();
        }

        @Override
        public void onNavLocationInfoUpdate(NavLocationInfo locationInfo) {
            super.onNavLocationInfoUpdate(locationInfo);
            // One location update is used per arming; the flag is cleared before the work, so a
            // failure below is not retried.
            if (!pendingUpdate) {
                return;
            }
            pendingUpdate = false;
            try {
                // Prefers the location snapped to the main route and falls back to the raw one; if
                // neither exists, the update is dropped.
                NavLocation locInfo = locationInfo.getMainRouteLocation().getAdsorbLocation();
                if (locInfo == null) {
                    locInfo = locationInfo.getMainRouteLocation().getOrigLocation();
                }
                if (locInfo == null) return;

                enableLocationSource(locInfo.getLatLng(), locInfo.getDirection(), endLatLng);
                moveCameraTo(locInfo.getLatLng(), locInfo.getDirection());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onRerouteDidSucceed(int requestId, NavNonMotorRoutePlan navRoute) {
            super.onRerouteDidSucceed(requestId, navRoute);
            // Milestones follow the main route, so a new plan needs its markers rebuilt.
            drawMilestones();
        }
    };
    private MapBizApi3 mapBiz;

    public AbstractNavView(@NonNull Context context) {
        super(context);
        initMapBiz();
    }

    public AbstractNavView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initMapBiz();
    }

    public AbstractNavView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initMapBiz();
    }

    private void clearMarkers() {
        for (Removable marker : markers) {
            if (marker != null) {
                marker.remove();
            }
        }
        markers.clear();
    }

    @Override
    public MapBizApi3 getMapBizApi() {
        return mapBiz;
    }


    /**
     * Runs after the superclass constructor, whose myLocationStyle and tencentMap fields it uses;
     * the travel mode comes from the subclass override.
     */
    private void initMapBiz() {
        myLocationStyle = new MyLocationStyle();
        myLocationStyle.setEnableLocatorCircle(false);
        myLocationStyle.setAnimation(true);
        myLocationStyle.setDuration(1000L);
        myLocationStyle.myLocationType(1);

        mapBiz = new MapBizApi3(tencentMap.getTencentMapHandle(), getTravelMode());
    }

    /**
     * Walks from navigator to data info, main route data and route; if any link or the milestone
     * list is null, it returns before clearing and leaves existing markers in place.
     */
    private void drawMilestones() {
        InternalNavigator navigator = (InternalNavigator) this.navigator;
        if (navigator == null) return;
        NavNonMotorDataInfo navNonMotorDataInfo = navigator.getNavRouteDataInfo();
        if (navNonMotorDataInfo == null) return;
        NavNonMotorRouteData mainRouteData = navNonMotorDataInfo.getMainRouteData();
        if (mainRouteData == null) return;
        NavNonMotorRoute navNonMotorRoute = mainRouteData.getMonMotorRoute();
        if (navNonMotorRoute == null) return;
        List<NavNonMotorMilestone> milestones = navNonMotorRoute.getMilestones();
        if (milestones == null) return;
        clearMarkers();
        for (NavNonMotorMilestone milestone : milestones) {
            int distance = milestone.getDistance();
            LatLng target = milestone.getLatlon();
            DecimalFormat format = new DecimalFormat("0.0");
            // Whole kilometres drop the decimal, so 3000 gives "3km"; otherwise the 0.0 pattern
            // applies, so 2500 gives "2.5km" and 1234 gives "1.2km".
            String distanceStr = (distance % 1000) == 0 ? ((distance / 1000) + "km") : (format.format((double) distance * 0.001) + "km");
            View markerView = LayoutInflater.from(getContext()).inflate(R.layout.navix_milestones_marker_layout, null);
            ((TextView) markerView.findViewById(R.id.tv_mil_distance)).setText(distanceStr);
            // Anchored at bottom centre so the marker's tip sits on the milestone point; info
            // windows are switched off.
            Marker marker = mapApi.addMarker(new MarkerOptions(target).icon(BitmapDescriptorFactory.fromView(markerView)).anchor(0.5f, 1));
            marker.setVisible(markerVisible);
            marker.setInfoWindowEnable(false);
            markers.add(marker);
        }
    }

    @Override
    public void onNavigatingChanged(final boolean navigating) {
        // Marks the view as following navigation, which stops navObserver from calling back in on
        // later data updates.
        touchFollowEnabled = true;
        if (myLocationStyle != null) {
            myLocationStyle.setAnimation(false);
        }
        if (mapBiz != null) {
            mapBiz.setViewSize(getWidth(), getHeight(), 1);
            // Padding is 3, 15, 3 and 12 times the 10 dp unit, in the order passed.
            mapBiz.setPadding(3 * markerPadding, 15 * markerPadding, 3 * markerPadding, 12 * markerPadding);
            mapBiz.setRouteElementConfig(elementConfig);
        }


        if (mapApi != null) {
            // Milestone visibility tracks zoom only while this listener is attached; onLayoutReady
            // removes it.
            mapApi.addOnCameraChangeListener(cameraListener);
        }
        drawMilestones();
        InternalNavigator navigator = (InternalNavigator) this.navigator;
        if (navigator == null) return;
        NavNonMotorDataInfo navNonMotorDataInfo = navigator.getNavRouteDataInfo();
        if (navNonMotorDataInfo == null) return;
        NavNonMotorRouteData mainRouteData = navNonMotorDataInfo.getMainRouteData();
        if (mainRouteData == null) return;
        NavNonMotorRoute navNonMotorRoute = mainRouteData.getMonMotorRoute();
        if (navNonMotorRoute == null) return;
        List<LatLng> points = navNonMotorRoute.getRoutePoints();
        if (points == null) return;
        // Not yet navigating: aim along the first route segment using the first two route points;
        // with fewer than two points the camera is left alone.
        if (!navigating) {
            if (points.size() > 1) {
                LatLng startLatLng = points.get(0);
                LatLng secondLatLng = points.get(1);
                // Reset first so a route without an end point leaves endLatLng null instead of
                // keeping the previous destination.
                endLatLng = null;
                NavPoi point = navNonMotorRoute.getEndPoint();
                if(point!=null) endLatLng = new LatLng(point.getLatitude(), point.getLongitude());

                float[] dis = new float[3];
                // dis[1] receives the initial bearing in degrees from the first point to the
                // second, and it is passed where the location path passes a direction.
                Location.distanceBetween(startLatLng.latitude, startLatLng.longitude, secondLatLng.latitude, secondLatLng.longitude, dis);
                //移动相机
                float initZoom = dis[1];
                enableLocationSource(startLatLng, initZoom, endLatLng);
                moveCameraTo(startLatLng, initZoom);
            }
        } else {

            try {
                endLatLng = null;
                NavPoi point = navNonMotorRoute.getEndPoint();
                if(point!=null) endLatLng = new LatLng(point.getLatitude(), point.getLongitude());
                // Camera placement is deferred to the next location update, which carries the live
                // position.
                pendingUpdate = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onViewBound(@Nullable T navigator) {
        if (navigator != null) {
            // The map binding and the observer are attached before the superclass handles the
            // navigator.
            mapBiz.bind(navigator);
            navigator.registerObserver(navObserver, Looper.getMainLooper());
        }
        super.onViewBound(navigator);
    }

    @Override
    public void onLayoutReady() {
        // Leaves follow mode, so the next nav data update calls onNavigatingChanged(true) again.
        touchFollowEnabled = false;
        cancelSnapshot();
        if (mapApi != null) {
            mapApi.removeOnCameraChangeListener(cameraListener);
        }
    }

    public void clearNavOverlays() {
        mapBiz.release();
        clearMarkers();
    }

    @Override
    public void onViewUnBound() {
        Navigator navigator = this.navigator;
        if (navigator != null) {
            // While navigating, onLayoutReady detaches the camera listener before the observer is
            // removed.
            if (navigator.isNavigating()) {
                onLayoutReady();
            }
            navigator.unregisterObserver(navObserver);
            mapBiz.unbind();
        }
        super.onViewUnBound();
    }

    @Override
    public void setFollowed(boolean isFollowed) {
        super.setFollowed(isFollowed);
        mapBiz.setFollowed(isFollowed);
    }

    @Override
    public void setNavMode(NavMode navMode) {
        // A null mode is ignored, leaving both this view and mapBiz unchanged.
        if (navMode == null) return;
        super.setNavMode(navMode);
        mapBiz.setNavMode(navMode);
    }


    @Override
    public void setRouteElementConfig(RouteElementConfig config) {
        // Cached so onNavigatingChanged can reapply it; reads go to mapBiz instead.
        elementConfig = config;
        mapBiz.setRouteElementConfig(config);
    }

    @Override
    public RouteElementConfig getRouteElementConfig() {
        return mapBiz.getRouteElementConfig();
    }

    /**
     * The animated flag is not used; the mode is applied at once.
     */
    @Override
    public void applyNavMode(NavMode navMode, boolean animated) {
        setNavMode(navMode);
    }

    @Override
    public void applyFollowed(boolean isFollowed, boolean animated) {
        setFollowed(isFollowed);
    }

    public abstract int getTravelMode();
}
