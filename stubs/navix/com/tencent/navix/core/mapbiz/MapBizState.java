/* Part of the stand-in for the navigation SDK's map-business layer (not in the first commit): the framing settings
   that layer keeps. The native layer that moves the camera with them is not rebuilt; this plain stand-in keeps
   them. */
package com.tencent.navix.core.mapbiz;

import com.tencent.navix.api.config.RouteElementConfig;
import com.tencent.navix.api.model.NavMode;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

abstract class MapBizState implements MapBizApi {
    final long mapHandle;
    int[] padding = new int[4];
    float[] proportions = {0.5f, 0.5f};
    int width;
    int height;
    boolean night;
    List<LatLng> extraPoints = new ArrayList<>();
    boolean followed = true;
    NavMode navMode = NavMode.MODE_3D_TOWARDS_UP;
    RouteElementConfig routeElementConfig = RouteElementConfig.builder().build();

    MapBizState(long mapHandle) {
        this.mapHandle = mapHandle;
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        padding = new int[]{left, top, right, bottom};
    }

    @Override
    public void setProportions(float horizontal, float vertical) {
        proportions = new float[]{horizontal, vertical};
    }

    @Override
    public void setViewSize(int width, int height, float density) {
        this.width = width;
        this.height = height;
    }

    @Override
    public void setNightMode(boolean night) {
        this.night = night;
    }

    @Override
    public void setExtraPoints(List<LatLng> points) {
        extraPoints = points;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    public void setNavMode(NavMode navMode) {
        this.navMode = navMode;
    }

    public RouteElementConfig getRouteElementConfig() {
        return routeElementConfig;
    }

    public void setRouteElementConfig(RouteElementConfig config) {
        this.routeElementConfig = config;
    }
}
