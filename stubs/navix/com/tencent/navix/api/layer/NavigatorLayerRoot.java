/* Stand-in for NavigatorLayerRoot of the navigation SDK (not in the first commit): a navigation view: the map with its layers, bound to a navigator. */
package com.tencent.navix.api.layer;

import android.view.View;

import com.tencent.navix.api.Navigator;
import com.tencent.navix.api.config.AutoFollowConfig;
import com.tencent.navix.api.config.LocatorStyleConfig;
import com.tencent.navix.api.config.NavOverlookConfig;
import com.tencent.navix.api.config.RouteMarkerStyleConfig;
import com.tencent.navix.api.config.SnapshotConfig;
import com.tencent.navix.api.map.MapApi;
import com.tencent.navix.api.model.NavMode;
import com.tencent.navix.core.config.LayerSharedOptions;

public interface NavigatorLayerRoot<T extends Navigator> {
    View getView();

    void onViewBound(T navigator);

    void onViewUnBound();

    void addViewLayer(NavigatorLayer<T> layer);

    void removeViewLayer(NavigatorLayer<T> layer);

    void addNavModeChangeCallback(NavModeChangeCallback callback);

    void removeNavModeChangeCallback(NavModeChangeCallback callback);

    MapApi getMapApi();

    LayerSharedOptions getLayerSharedOptions();

    long getTencentMapHandle();

    NavMode getNavMode();

    void setNavMode(NavMode navMode);

    void setPreferNavMode(NavMode navMode);

    boolean isFollowed();

    void setFollowed(boolean followed);

    void setResumeFollowedTaskValid(boolean valid);

    AutoFollowConfig getAutoFollowConfig();

    void setAutoFollowConfig(AutoFollowConfig config);

    NavOverlookConfig getNavOverlookConfig();

    void setNavOverlookConfig(NavOverlookConfig config);

    LocatorStyleConfig getLocatorStyleConfig();

    void setLocatorStyleConfig(LocatorStyleConfig config);

    void setLocatorCompassEnable(boolean enable);

    RouteMarkerStyleConfig getRouteMarkerStyleConfig();

    void setRouteMarkerStyleConfig(RouteMarkerStyleConfig config);

    void setRouteElementHidden(boolean hidden);

    void setMapStyle(int style);

    void setTrafficEnabled(boolean enabled);

    void snapshot(SnapshotConfig config, SnapshotConfig.SnapshotCallback callback);

    void onResume();

    void onPause();

    void onDestroy();

    /** Hears the view's navigation mode and whether it follows the traveller. */
    interface NavModeChangeCallback {
        void onNavModeChange(NavMode navMode, boolean followed);
    }
}
