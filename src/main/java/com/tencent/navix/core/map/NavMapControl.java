/*
 * Declares the navigation map control contract on top of MapApi. It groups camera padding, center
 * proportion, follow mode, location style, layer and building visibility, snapshots,
 * navigation-position camera moves and GL-thread posting. Implementations also hand out a
 * MapBizApi2 and must handle release().
 */
package com.tencent.navix.core.map;

import com.tencent.navix.api.config.SnapshotConfig;
import com.tencent.navix.api.map.MapApi;
import com.tencent.navix.core.mapbiz.MapBizApi2;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdate;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.MyLocationStyle;

public interface NavMapControl extends MapApi {
    void setTrafficEnabled(boolean enable);

    void setCameraPadding(int left, int top, int right, int bottom);

    void setCameraCenterProportion(float xScaling, float yScaling);

    /**
     * Same as the two-argument form plus a clearFlag, whose effect is left to the implementation.
     */
    void setCameraCenterProportion(float xScaling, float yScaling, boolean clearFlag);

    void moveCamera2(CameraUpdate cameraUpdate, long duration);

    void setFollowMode(boolean follow);

    void setLocationCompassHidden(boolean hidden);

    void setMyLocationStyle(MyLocationStyle style);

    void animateCamera(CameraUpdate cameraUpdate);

    void showBuilding(boolean enabled);

    void setOptionalResourcePath(String res);

    /**
     * Adds a view type and a pixel quality from SnapshotConfig to the map's snapshot callback.
     */
    void takeSnapshot(TencentMap.SnapshotReadyCallback callback, int viewType, SnapshotConfig.PixelQuality quality);

    void animateToNaviPosition(LatLng latLng, float rotation, float degree, float zoom, boolean fromRest);

    void moveToNavPosition(CameraUpdate cameraUpdate, LatLng latlng);

    void setLayerVisible(int layerId, boolean set);

    void release();

    void setMapCenterAndScale(float centerX, float centerY, float scale);

    /**
     * Takes a Runnable for the implementation to run as a GL message.
     */
    void postGLMessage(Runnable runnable);

    MapBizApi2 getMapBizApi();
}
