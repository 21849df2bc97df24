/* Stand-in for MapApi of the navigation SDK (not in the first commit): the map calls a navigation view offers; the
   tree's NavigatorMapOperator implements them on the map SDK. */
package com.tencent.navix.api.map;

import com.tencent.tencentmap.mapsdk.maps.CameraUpdate;
import com.tencent.tencentmap.mapsdk.maps.Projection;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.TencentMapComponent;
import com.tencent.tencentmap.mapsdk.maps.TencentMapContext;
import com.tencent.tencentmap.mapsdk.maps.UiSettings;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.Circle;
import com.tencent.tencentmap.mapsdk.maps.model.CircleOptions;
import com.tencent.tencentmap.mapsdk.maps.model.GroundOverlay;
import com.tencent.tencentmap.mapsdk.maps.model.GroundOverlayOptions;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.Polygon;
import com.tencent.tencentmap.mapsdk.maps.model.PolygonOptions;
import com.tencent.tencentmap.mapsdk.maps.model.Polyline;
import com.tencent.tencentmap.mapsdk.maps.model.PolylineOptions;
import com.tencent.tencentmap.mapsdk.maps.model.TencentMapGestureListener;
import com.tencent.tencentmap.mapsdk.maps.model.TrafficStyle;
import com.tencent.tencentmap.mapsdk.maps.model.VectorOverlay;
import com.tencent.tencentmap.mapsdk.maps.model.VectorOverlayProvider;

public interface MapApi {
    Marker addMarker(MarkerOptions options);

    void addOnCameraChangeListener(TencentMap.OnCameraChangeListener listener);

    void addOnInfoWindowClickListener(TencentMap.OnInfoWindowClickListener listener);

    void addOnMapClickListener(TencentMap.OnMapClickListener listener);

    void addOnMapLoadedCallback(TencentMap.OnMapLoadedCallback callback);

    void addOnMapLongClickListener(TencentMap.OnMapLongClickListener listener);

    void addOnMapPoiClickListener(TencentMap.OnMapPoiClickListener listener);

    void addOnMarkerClickListener(TencentMap.OnMarkerClickListener listener);

    void addOnPolygonClickListener(TencentMap.OnPolygonClickListener listener);

    void addOnPolylineClickListener(TencentMap.OnPolylineClickListener listener);

    Polyline addPolyline(PolylineOptions options);

    void addTencentMapGestureListener(TencentMapGestureListener listener);

    <L extends VectorOverlay> L addVectorOverlay(VectorOverlayProvider overlayProvider);

    void clearAllOverlays();

    CameraPosition getCameraPosition();

    <T extends TencentMapComponent.Component> T getMapComponent(Class<T> componentClass);

    TencentMapContext getMapContext();

    Projection getProjection();

    void moveCamera(CameraUpdate update);

    void removeOnCameraChangeListener(TencentMap.OnCameraChangeListener listener);

    void removeOnInfoWindowClickListener(TencentMap.OnInfoWindowClickListener listener);

    void removeOnMapClickListener(TencentMap.OnMapClickListener listener);

    void removeOnMapLoadedCallback(TencentMap.OnMapLoadedCallback callback);

    void removeOnMapLongClickListener(TencentMap.OnMapLongClickListener listener);

    void removeOnMapPoiClickListener(TencentMap.OnMapPoiClickListener listener);

    void removeOnMarkerClickListener(TencentMap.OnMarkerClickListener listener);

    void removeOnPolygonClickListener(TencentMap.OnPolygonClickListener listener);

    void removeOnPolylineClickListener(TencentMap.OnPolylineClickListener listener);

    void removeTencentMapGestureListener(TencentMapGestureListener listener);

    void setBuilding3dEffectEnable(boolean enable);

    void setIndoorEnabled(boolean enable);

    void setInfoWindowAdapter(TencentMap.InfoWindowAdapter adapter);

    void setMyLocationEnable(boolean enable);

    void setPadding(int left, int top, int right, int bottom);

    void setPointToCenter(int x, int y);

    void setPoisEnabled(boolean enable);

    void setTrafficStyle(TrafficStyle style);

    Circle addCircle(CircleOptions options);

    GroundOverlay addGroundOverlay(GroundOverlayOptions options);

    Polygon addPolygon(PolygonOptions options);

    UiSettings getUiSettings();

    String getVersion();
}
