/*
 * Adapts a TencentMap to the NavMapControl interface. Overlay, camera, style and listener calls
 * reach the map only when it is a TencentMapNavi; otherwise they do nothing or return null. For
 * each click or camera event kind, an ObserverRegistry holds callers' listeners, and a single
 * forwarding listener on the map fans each event out to that registry; the forwarder is cleared
 * once the registry empties. Camera moves and animations share a main-thread Handler and a
 * timestamp set by release(), so a request made soon after release() is postponed, and any newer
 * request cancels a pending one. A navigating flag blocks clearAllOverlays, and setMapBizApi
 * supplies the object setCameraPadding needs.
 */
package com.tencent.navix.core.map;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.tencent.navix.api.NavigatorConfig;
import com.tencent.navix.api.NavigatorZygote;
import com.tencent.navix.api.config.SnapshotConfig;
import com.tencent.navix.core.NavigatorX;
import com.tencent.navix.core.common.jce.navcore.LogEvent;
import com.tencent.navix.core.common.observers.ObserverRegistry;
import com.tencent.navix.core.common.observers.Observable2;
import com.tencent.navix.core.jni.FileFinderProviderJNI;
import com.tencent.navix.core.mapbiz.MapBizApi2;
import com.tencent.navix.core.util.LogUtil;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdate;
import com.tencent.tencentmap.mapsdk.maps.Projection;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.TencentMapComponent;
import com.tencent.tencentmap.mapsdk.maps.TencentMapContext;
import com.tencent.tencentmap.mapsdk.maps.TencentMapNavi;
import com.tencent.tencentmap.mapsdk.maps.UiSettings;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.Circle;
import com.tencent.tencentmap.mapsdk.maps.model.CircleOptions;
import com.tencent.tencentmap.mapsdk.maps.model.GroundOverlay;
import com.tencent.tencentmap.mapsdk.maps.model.GroundOverlayOptions;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.MapPoi;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.MyLocationStyle;
import com.tencent.tencentmap.mapsdk.maps.model.Polygon;
import com.tencent.tencentmap.mapsdk.maps.model.PolygonOptions;
import com.tencent.tencentmap.mapsdk.maps.model.Polyline;
import com.tencent.tencentmap.mapsdk.maps.model.PolylineOptions;
import com.tencent.tencentmap.mapsdk.maps.model.TencentMapGestureListener;
import com.tencent.tencentmap.mapsdk.maps.model.TrafficStyle;
import com.tencent.tencentmap.mapsdk.maps.model.VectorOverlay;
import com.tencent.tencentmap.mapsdk.maps.model.VectorOverlayProvider;

public class NavigatorMapOperator implements NavMapControl
{

    private NavigatorX navigator;
    /**
     * Null until setMapBizApi is called. setCameraPadding does nothing while it is null, and
     * getMapBizApi returns it as it is.
     */
    private MapBizApi2 mapBizApi;
    /**
     * Each registry collects caller listeners for one event kind, while the map holds at most one
     * forwarder per kind. These fields are public, so registering through them directly skips
     * installing that forwarder on the map.
     */
    public Observable2<TencentMap.OnCameraChangeListener> onCameraChangeListeners = new ObserverRegistry<TencentMap.OnCameraChangeListener>();
    public Observable2<TencentMap.OnPolygonClickListener> onPolygonClickListeners = new ObserverRegistry<TencentMap.OnPolygonClickListener>();
    public Observable2<TencentMap.OnPolylineClickListener> onPolylineClickListeners = new ObserverRegistry<TencentMap.OnPolylineClickListener>();
    public Observable2<TencentMap.OnMapClickListener> onMapClickListeners = new ObserverRegistry<TencentMap.OnMapClickListener>();
    public Observable2<TencentMap.OnMapLongClickListener> onMapLongClickListeners = new ObserverRegistry<TencentMap.OnMapLongClickListener>();
    public Observable2<TencentMap.OnMapPoiClickListener> onMapPoiClickListeners = new ObserverRegistry<TencentMap.OnMapPoiClickListener>();
    public Observable2<TencentMap.OnInfoWindowClickListener> onInfoWindowClickListeners = new ObserverRegistry<TencentMap.OnInfoWindowClickListener>();
    public Observable2<TencentMap.OnMarkerClickListener> onMarkerClickListeners = new ObserverRegistry<TencentMap.OnMarkerClickListener>();
    /**
     * Null when the constructor's map is not a TencentMapNavi. Each method that reaches the map
     * checks it first, so such an operator ignores calls and its getters and add methods return
     * null.
     */
    private final TencentMapNavi tencentMapNavi;
    /**
     * Last layer type applied by setLayerVisible with immediate=true. The value -1 means none yet,
     * and only in that state do non-immediate calls still change the style.
     */
    private int mapStyle = -1;
    /**
     * Used both as the animation length passed to animateCamera and as the length of the window
     * after release() in which camera requests are deferred.
     */
    private static final int ANIMATION_DURATION = 1000;
    /**
     * Time in ms of the last release(). It is 0 until then, which makes the elapsed time far above
     * 1000 so nothing is deferred. Volatile so a write from one thread is seen by camera calls
     * made on another.
     */
    private volatile long lastCameraTime = 0;
    /**
     * Set by startNavigating and cleared by stopNavigating. While it is true, clearAllOverlays
     * leaves the map untouched.
     */
    private volatile boolean navigating = false;
    /**
     * Bound to the main looper, so deferred camera updates run on the main thread whatever thread
     * requested them. The class posts only those camera runnables here, so clearing it with a null
     * token cancels exactly the pending camera request.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public NavigatorMapOperator(TencentMap map)
    {
        // The instanceof check gives null for a plain TencentMap instead of throwing a
        // ClassCastException. The field must be set before the next line, because
        // setOptionalResourcePath checks it and would otherwise skip.
        this.tencentMapNavi = map instanceof TencentMapNavi ? (TencentMapNavi) map : null;
        // Passes the directory the native file finder returns for argument 1 to the map as its
        // optional resource path. When there is no navigation map, this does nothing.
        this.setOptionalResourcePath(FileFinderProviderJNI.InvokeGetDirectory(1));
    }


    @Override
    public Marker addMarker(MarkerOptions options)
    {
        // Callers get null rather than a marker when there is no navigation map, so the result
        // needs a null check.
        if (tencentMapNavi != null)
        {
            return tencentMapNavi.addMarker(options);
        }
        return null;
    }

    @Override
    public void addOnCameraChangeListener(final TencentMap.OnCameraChangeListener listener)
    {
        // Only when register reports success is the map's forwarder (re)installed. Otherwise the
        // map keeps whatever listener it already has.
        if (this.onCameraChangeListeners.register(listener))
        {
            if (tencentMapNavi != null)
            {
                // Each successful registration replaces the map's single camera listener with a
                // new forwarder. Because it reads the registry at event time, every registered
                // listener gets both change and finished events.
                tencentMapNavi.setOnCameraChangeListener(new TencentMap.OnCameraChangeListener()
                {
                    @Override
                    public void onCameraChange(CameraPosition cameraPosition)
                    {
                        onCameraChangeListeners.dispatch(TencentMap.OnCameraChangeListener.class, onCameraChangeListener ->
                        {
                            //noinspection Convert2MethodRef
                            onCameraChangeListener.onCameraChange(cameraPosition);
                        });
                    }

                    @Override
                    public void onCameraChangeFinished(CameraPosition cameraPosition)
                    {
                        onCameraChangeListeners.dispatch(TencentMap.OnCameraChangeListener.class, onCameraChangeListener ->
                        {
                            //noinspection Convert2MethodRef
                            onCameraChangeListener.onCameraChangeFinished(cameraPosition);
                        });
                    }
                });
            }
        }
    }

    @Override
    public void addOnInfoWindowClickListener(TencentMap.OnInfoWindowClickListener listener)
    {
        if (this.onInfoWindowClickListeners.register(listener))
        {
            if (!this.onInfoWindowClickListeners.isEmpty())
            {
                if (tencentMapNavi != null)
                {
                    // The forwarder relays both the marker variant and the on-screen bounds
                    // variant of an info-window click to every registered listener.
                    tencentMapNavi.setOnInfoWindowClickListener(new TencentMap.OnInfoWindowClickListener()
                    {
                        @Override
                        public void onInfoWindowClick(Marker marker)
                        {
                            onInfoWindowClickListeners.dispatch(TencentMap.OnInfoWindowClickListener.class, onInfoWindowClickListener ->
                            {
                                //noinspection Convert2MethodRef
                                onInfoWindowClickListener.onInfoWindowClick(marker);
                            });
                        }

                        @Override
                        public void onInfoWindowClickLocation(int x1, int y1, int x2, int y2)
                        {
                            onInfoWindowClickListeners.dispatch(TencentMap.OnInfoWindowClickListener.class, onInfoWindowClickListener ->
                            {
                                //noinspection Convert2MethodRef
                                onInfoWindowClickListener.onInfoWindowClickLocation(x1, y1, x2, y2);
                            });
                        }
                    });
                }
            }
        }
    }

    @Override
    public void addOnMapClickListener(TencentMap.OnMapClickListener listener)
    {
        if (this.onMapClickListeners.register(listener))
        {
            if (tencentMapNavi != null)
            {
                // The lambda delegates to dispatchMapClick, so the map keeps one listener however
                // many callers register. A further registration just swaps in an equivalent
                // forwarder.
                tencentMapNavi.setOnMapClickListener((latLng) -> dispatchMapClick(latLng));
            }
        }
    }

    @Override
    public void addOnMapLoadedCallback(TencentMap.OnMapLoadedCallback callback)
    {
        if (tencentMapNavi != null)
        {
            // Loaded callbacks go straight to the map and are not kept in a registry, so the map
            // alone decides how duplicates are treated.
            tencentMapNavi.addOnMapLoadedCallback(callback);
        }
    }

    @Override
    public void addOnMapLongClickListener(TencentMap.OnMapLongClickListener listener)
    {
        if (this.onMapLongClickListeners.register(listener))
        {
            if (tencentMapNavi != null)
            {
                tencentMapNavi.setOnMapLongClickListener((latLng -> dispatchMapLongClick(latLng)));
            }
        }
    }

    @Override
    public void addOnMapPoiClickListener(TencentMap.OnMapPoiClickListener listener)
    {
        if (this.onMapPoiClickListeners.register(listener))
        {
            if (tencentMapNavi != null)
            {
                tencentMapNavi.setOnMapPoiClickListener((mapPoi -> dispatchMapPoiClick(mapPoi)));
            }
        }
    }

    @Override
    public void addOnMarkerClickListener(TencentMap.OnMarkerClickListener listener)
    {
        if (this.onMarkerClickListeners.register(listener))
        {
            if (tencentMapNavi != null)
            {
                // The forwarder hands the map dispatchMarkerClick's boolean as the marker-click
                // result.
                tencentMapNavi.setOnMarkerClickListener(marker -> dispatchMarkerClick(marker));
            }
        }
    }

    @Override
    public void addOnPolygonClickListener(TencentMap.OnPolygonClickListener listener)
    {
        if (this.onPolygonClickListeners.register(listener))
        {
            if (tencentMapNavi != null)
            {
                tencentMapNavi.setOnPolygonClickListener((polygon, latLng) -> dispatchPolygonClick(polygon, latLng));
            }
        }
    }

    @Override
    public void addOnPolylineClickListener(TencentMap.OnPolylineClickListener listener)
    {
        if (this.onPolylineClickListeners.register(listener))
        {
            if (tencentMapNavi != null)
            {
                tencentMapNavi.setOnPolylineClickListener((polyline, latLng) ->
                        dispatchPolylineClick(polyline, latLng));
            }
        }
    }

    @Override
    public Polyline addPolyline(PolylineOptions options)
    {
        if (tencentMapNavi != null)
        {
            return tencentMapNavi.addPolyline(options);
        }
        return null;
    }

    @Override
    public void addTencentMapGestureListener(TencentMapGestureListener listener)
    {
        if (tencentMapNavi != null)
        {
            tencentMapNavi.addTencentMapGestureListener(listener);
        }
    }

    @Override
    public <L extends VectorOverlay> L addVectorOverlay(VectorOverlayProvider overlayProvider)
    {
        if (tencentMapNavi != null)
        {
            return tencentMapNavi.addVectorOverlay(overlayProvider);
        }
        return null;
    }

    @Override
    public void animateCamera(final CameraUpdate update)
    {
        if (tencentMapNavi == null)
        {
            return;
        }
        // camera changes within 1000ms of the last release() are deferred until that time has passed
        final long lastCall = System.currentTimeMillis() - this.lastCameraTime;
        LogUtil.log("NavigatorMapOperator", "animateCamera " + update + " | " + lastCall);
        // Cancels any request still pending from animateCamera, moveCamera or moveCamera2, so only
        // the newest survives. This also runs on the immediate path, so an immediate request drops
        // an older deferred one.
        mainHandler.removeCallbacksAndMessages(null);
        // Example: release() at t=5000 and a call at t=5300 give lastCall=300, so the animation is
        // posted with a 700 ms delay and starts at t=6000. It animates at once in three cases: the
        // call lands in the same millisecond (lastCall=0), it comes 1000 ms or more later, or no
        // release() has happened yet.
        if (lastCall < ANIMATION_DURATION && lastCall > 0)
        {
            mainHandler.postDelayed(() -> animateCameraNow(update), ANIMATION_DURATION - lastCall);
        }
        else
        {
            // Passing null as the callback means no completion notice is requested from the map.
            tencentMapNavi.animateCamera(update, ANIMATION_DURATION, null);
        }
    }

    @Override
    public void animateToNaviPosition(LatLng mLocation, float fRotate, float fTitle, float fDestLevel, boolean bo3D)
    {
        LogUtil.log("NavigatorMapOperator", "animateToNaviPosition mLocation = " + mLocation
                + " fRotate = " + fRotate + " fTitle = " + fTitle
                + " fDestLevel = " + fDestLevel
                + " bo3D = " + bo3D);
        if (tencentMapNavi != null)
        {
            tencentMapNavi.animateToNaviPosition(mLocation, fRotate, fTitle, fDestLevel, bo3D);
        }
    }

    public void stopNavigating()
    {
        this.navigating = false;
    }

    @Override
    public void clearAllOverlays()
    {
        LogUtil.log("NavigatorMapOperator", "NavigatorMapOperator clearAllOverlays, isNavigating=" + navigating);
        // While navigating, the request is logged but ignored, so overlays survive until
        // stopNavigating has run.
        if (tencentMapNavi != null && !navigating)
        {
            tencentMapNavi.clearAllOverlays();
        }
    }

    @Override
    public CameraPosition getCameraPosition()
    {
        if (tencentMapNavi != null)
        {
            return tencentMapNavi.getCameraPosition();
        }
        return null;
    }

    @Override
    public <T extends TencentMapComponent.Component> T getMapComponent(Class<T> componentClass)
    {
        if (tencentMapNavi != null)
        {
            return tencentMapNavi.getMapComponent(componentClass);
        }
        return null;
    }

    @Override
    public TencentMapContext getMapContext()
    {
        if (tencentMapNavi != null)
        {
            return tencentMapNavi.getMapContext();
        }
        return null;
    }

    @Override
    public Projection getProjection()
    {
        if (tencentMapNavi != null)
        {
            return tencentMapNavi.getProjection();
        }
        return null;
    }

    @Override
    public void moveCamera(CameraUpdate update)
    {
        if (tencentMapNavi == null)
        {
            return;
        }
        // Same deferral rules as animateCamera, but the update is applied without animation. For
        // example, lastCall=950 delays it by 50 ms.
        final long lastCall = System.currentTimeMillis() - lastCameraTime;
        LogUtil.log("NavigatorMapOperator", "moveCamera " + update + " | " + lastCall);
        // Shares the handler with the animate methods, so a move also cancels a pending animation
        // and the reverse.
        mainHandler.removeCallbacksAndMessages(null);
        if (lastCall < ANIMATION_DURATION && lastCall > 0)
        {
            mainHandler.postDelayed(() -> moveCameraNow(update), ANIMATION_DURATION - lastCall);
        }
        else
        {
            tencentMapNavi.moveCamera(update);
        }
    }

    @Override
    public void moveToNavPosition(CameraUpdate newCameraPosition, LatLng targetPosition)
    {
        LogUtil.log("NavigatorMapOperator", "moveToNavPosition newCameraPosition = " + newCameraPosition + " targetPosition = " + targetPosition);
        if (tencentMapNavi != null)
        {
            tencentMapNavi.moveToNavPosition(newCameraPosition, targetPosition);
        }
    }

    @Override
    public void postGLMessage(Runnable runnable)
    {
        if (tencentMapNavi != null)
        {
            tencentMapNavi.postGLMessage(runnable);
        }
    }

    @Override
    public void removeOnCameraChangeListener(TencentMap.OnCameraChangeListener listener)
    {
        // The map's forwarder is removed only when the last registered listener goes, so the
        // remaining listeners keep getting events. When unregister reports failure, nothing
        // changes. The other remove methods follow the same pattern.
        if (this.onCameraChangeListeners.unregister(listener))
        {
            if (this.onCameraChangeListeners.isEmpty())
            {
                if (tencentMapNavi != null)
                {
                    tencentMapNavi.setOnCameraChangeListener(null);
                }
            }
        }
    }

    @Override
    public void removeOnInfoWindowClickListener(TencentMap.OnInfoWindowClickListener listener)
    {
        if (this.onInfoWindowClickListeners.unregister(listener))
        {
            if (this.onInfoWindowClickListeners.isEmpty())
            {
                if (tencentMapNavi != null)
                {
                    tencentMapNavi.setOnInfoWindowClickListener(null);
                }
            }
        }
    }

    @Override
    public void removeOnMapClickListener(TencentMap.OnMapClickListener listener)
    {
        if (this.onMapClickListeners.unregister(listener))
        {
            if (this.onMapClickListeners.isEmpty())
            {
                if (tencentMapNavi != null)
                {
                    tencentMapNavi.setOnMapClickListener(null);
                }
            }
        }
    }

    @Override
    public void removeOnMapLoadedCallback(TencentMap.OnMapLoadedCallback callback)
    {
        if (tencentMapNavi != null)
        {
            tencentMapNavi.removeOnMapLoadedCallback(callback);
        }
    }

    @Override
    public void removeOnMapLongClickListener(TencentMap.OnMapLongClickListener listener)
    {
        if (this.onMapLongClickListeners.unregister(listener))
        {
            if (this.onMapLongClickListeners.isEmpty())
            {
                if (tencentMapNavi != null)
                {
                    tencentMapNavi.setOnMapLongClickListener(null);
                }
            }
        }
    }

    @Override
    public void removeOnMapPoiClickListener(TencentMap.OnMapPoiClickListener listener)
    {
        if (this.onMapPoiClickListeners.unregister(listener))
        {
            if (this.onMapPoiClickListeners.isEmpty())
            {
                if (tencentMapNavi != null)
                {
                    tencentMapNavi.setOnMapPoiClickListener(null);
                }
            }
        }
    }

    @Override
    public void removeOnMarkerClickListener(TencentMap.OnMarkerClickListener listener)
    {
        if (this.onMarkerClickListeners.unregister(listener))
        {
            if (this.onMarkerClickListeners.isEmpty())
            {
                if (tencentMapNavi != null)
                {
                    tencentMapNavi.setOnMarkerClickListener(null);
                }
            }
        }
    }

    @Override
    public void removeOnPolygonClickListener(TencentMap.OnPolygonClickListener listener)
    {
        if (this.onPolygonClickListeners.unregister(listener))
        {
            if (this.onPolygonClickListeners.isEmpty())
            {
                if (tencentMapNavi != null)
                {
                    tencentMapNavi.setOnPolygonClickListener(null);
                }
            }
        }
    }

    @Override
    public void removeOnPolylineClickListener(TencentMap.OnPolylineClickListener listener)
    {
        if (this.onPolylineClickListeners.unregister(listener))
        {
            if (this.onPolylineClickListeners.isEmpty())
            {
                if (tencentMapNavi != null)
                {
                    tencentMapNavi.setOnPolylineClickListener(null);
                }
            }
        }
    }

    @Override
    public void removeTencentMapGestureListener(TencentMapGestureListener listener)
    {
        if (tencentMapNavi != null)
        {
            tencentMapNavi.removeTencentMapGestureListener(listener);
        }
    }

    @Override
    public void setBuilding3dEffectEnable(boolean enable)
    {
        if (tencentMapNavi != null)
        {
            tencentMapNavi.setBuilding3dEffectEnable(enable);
        }
    }

    @Override
    public void setCameraCenterProportion(float x, float y)
    {
        LogUtil.log("NavigatorMapOperator", "setCameraCenterProportion x = " + x + " y = " + y);
        if (tencentMapNavi != null)
        {
            tencentMapNavi.setCameraCenterProportion(x, y);
        }
    }

    @Override
    public void setIndoorEnabled(boolean enable)
    {
        if (tencentMapNavi != null)
        {
            tencentMapNavi.setIndoorEnabled(enable);
        }
    }

    @Override
    public void setInfoWindowAdapter(TencentMap.InfoWindowAdapter adapter)
    {
        if (tencentMapNavi != null)
        {
            tencentMapNavi.setInfoWindowAdapter(adapter);
        }
    }

    @Override
    public void setLocationCompassHidden(boolean hidden)
    {
        if (tencentMapNavi != null)
        {
            tencentMapNavi.setLocationCompassHidden(hidden);
        }
    }

    @Override
    public void setMapCenterAndScale(float centerX, float centerY, float targetScale)
    {
        LogUtil.log("NavigatorMapOperator", "setMapCenterAndScale centerX = " + centerX
                + " centerY = " + centerY
                + " targetScale = " + targetScale);
        if (tencentMapNavi != null)
        {
            tencentMapNavi.setMapCenterAndScale(centerX, centerY, targetScale);
        }
    }

    @Override
    public void setMyLocationEnable(boolean enable)
    {
        if (tencentMapNavi != null)
        {
            tencentMapNavi.setMyLocationEnabled(enable);
        }
    }

    @Override
    public void setMyLocationStyle(MyLocationStyle style)
    {
        if (tencentMapNavi != null)
        {
            tencentMapNavi.setMyLocationStyle(style);
        }
    }

    /**
     * Runs from the constructor as well as for callers, each time replacing the path on the map.
     */
    @Override
    public void setOptionalResourcePath(String resourcePath)
    {
        if (tencentMapNavi != null)
        {
            // The event is logged only when a navigation map exists, just before the path is
            // applied.
            LogUtil.logEvent("setOptionalResourcePath", LogEvent.EnlargedMap, LogEvent.TencentMap);
            tencentMapNavi.setOptionalResourcePath(resourcePath);
        }
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom)
    {
        LogUtil.log("NavigatorMapOperator", "setPadding " + left + " | " + top + " | " + right
                + " | " + bottom);
        if (tencentMapNavi != null)
        {
            tencentMapNavi.setPadding(left, top, right, bottom);
        }
    }

    @Override
    public void setPointToCenter(int x, int y)
    {
        if (tencentMapNavi != null)
        {
            // Unlike setPadding, this logs only when the map exists.
            LogUtil.log("NavigatorMapOperator", "setPointToCenter " + x + " | " + y);
            tencentMapNavi.setPointToCenter(x, y);
        }
    }

    @Override
    public void setPoisEnabled(boolean enable)
    {
        if (tencentMapNavi != null)
        {
            tencentMapNavi.setPoisEnabled(enable);
        }
    }


    @Override
    public void setTrafficEnabled(boolean enable)
    {
        if (tencentMapNavi != null)
        {
            tencentMapNavi.setTrafficEnabled(enable);
        }
    }

    @Override
    public void setTrafficStyle(TrafficStyle style)
    {
        if (tencentMapNavi == null)
        {
            return;
        }
        // Reads the shared NavigatorConfig through the map's Android context, which needs
        // getMapContext() to return a non-null value.
        final NavigatorConfig mapOptions =
                NavigatorZygote.with(this.tencentMapNavi.getMapContext().getContext())
                        .context().getConfig();
        if (mapOptions != null)
        {
            // The style is written into the map options bundle under the TRAFFIC_STYLE key even
            // when it is null. A null style is therefore stored in the config while the live map
            // keeps its current style.
            mapOptions.getMapOptions().asBundle().setObj(NavigatorConfig.MapOptions.Attributes.TRAFFIC_STYLE.keyName(), style);
        }
        // Only a non-null style is applied to the live map.
        if (style != null)
        {
            this.tencentMapNavi.setTrafficStyle(style);
        }
    }

    @Override
    public void showBuilding(boolean buildVisible)
    {
        if (tencentMapNavi != null)
        {
            tencentMapNavi.showBuilding(buildVisible);
        }
    }

    @Override
    public void setCameraCenterProportion(float x, float y, boolean o3D)
    {
        LogUtil.log("NavigatorMapOperator", "setCameraCenterProportion x = " + x
                + " y = "
                + y
                + " moveMap = "
                + o3D
        );
        if (tencentMapNavi != null)
        {
            tencentMapNavi.setCameraCenterProportion(x, y, o3D);
        }
    }

    /**
     * Called by the map's POI forwarder. The registry hands the clicked POI to each registered
     * listener.
     */
    private void dispatchMapPoiClick(final MapPoi mapPoi)
    {
        this.onMapPoiClickListeners.dispatch(TencentMap.OnMapPoiClickListener.class, listener -> {
            //noinspection Convert2MethodRef,CodeBlock2Expr
            listener.onClicked(mapPoi);
        });
    }

    /**
     * Reached only through the runnable moveCamera posts after its null check, so tencentMapNavi
     * is non-null here.
     */
    private void moveCameraNow(final CameraUpdate update)
    {
        tencentMapNavi.moveCamera(update);
    }

    private void dispatchMapLongClick(LatLng latLng)
    {
        this.onMapLongClickListeners.dispatch(TencentMap.OnMapLongClickListener.class, listener -> {
            //noinspection Convert2MethodRef
            listener.onMapLongClick(latLng);
        });
    }

    public void startNavigating()
    {
        this.navigating = true;
    }

    private void dispatchMapClick(final LatLng latLng)
    {
        this.onMapClickListeners.dispatch(TencentMap.OnMapClickListener.class, listener -> {
            //noinspection Convert2MethodRef
            listener.onMapClick(latLng);
        });
    }

    private boolean dispatchMarkerClick(final Marker marker)
    {
        // The registry runs the lambda over the listeners with Boolean type and value true. The
        // returned index decides whether the click counts as handled.
        final int index = this.onMarkerClickListeners.indexOf(TencentMap.OnMarkerClickListener.class,
                Boolean.class, true,
                listener -> {
                    //noinspection Convert2MethodRef
                    return listener.onMarkerClick(marker);
                }
        );
        // Any index from 0 to size-1 reports true to the map. An index of -1, or one at or beyond
        // size, reports false.
        return index != -1 && index < this.onMarkerClickListeners.size();
    }

    private void dispatchPolylineClick(final Polyline polyline, final LatLng latLng)
    {
        this.onPolylineClickListeners.dispatch(TencentMap.OnPolylineClickListener.class, listener -> {
            //noinspection Convert2MethodRef
            listener.onPolylineClick(polyline, latLng);
        });
    }

    /**
     * Reached only from the runnable animateCamera posts, so the map is non-null. It reuses the
     * fixed 1000 ms duration.
     */
    private void animateCameraNow(final CameraUpdate update)
    {
        tencentMapNavi.animateCamera(update, ANIMATION_DURATION, null);
    }

    @Override
    public void setCameraPadding(int paddingX, int paddingY1, int paddingRight, int paddingY2)
    {
        LogUtil.log("NavigatorMapOperator", "setPaddingForNav " + paddingX
                + " | "
                + paddingY1
                + " | "
                + paddingRight
                + " | "
                + paddingY2);
        // Padding goes through the MapBizApi2 object, not the map, and is dropped until
        // setMapBizApi has been called.
        if (mapBizApi != null)
        {
            mapBizApi.setCameraPadding(paddingX, paddingY1, paddingRight, paddingY2);
        }
    }

    private void dispatchPolygonClick(final Polygon polygon, final LatLng latLng)
    {
        this.onPolygonClickListeners.dispatch(TencentMap.OnPolygonClickListener.class, listener -> {
            //noinspection Convert2MethodRef
            listener.onPolygonClick(polygon, latLng);
        });
    }

    /**
     * Runs moveCamera2's deferred request with the caller's own duration, not ANIMATION_DURATION.
     */
    private void animateCameraWithDuration(final CameraUpdate update, long duration)
    {
        tencentMapNavi.animateCamera(update, duration, null);
    }

    /**
     * Animates with the caller's duration, but the deferral window stays fixed at
     * ANIMATION_DURATION. For example, duration=300 after lastCall=400 still waits 600 ms before a
     * 300 ms animation.
     */
    @Override
    public void moveCamera2(CameraUpdate update, long duration)
    {
        if (tencentMapNavi == null)
        {
            return;
        }
        final long lastCall = System.currentTimeMillis() - lastCameraTime;
        LogUtil.log("NavigatorMapOperator", "animateCamera " + update + " | " + lastCall + " | " +
                duration);
        mainHandler.removeCallbacksAndMessages(null);
        if (lastCall < ANIMATION_DURATION && lastCall > 0)
        {
            mainHandler.postDelayed(() -> animateCameraWithDuration(update, duration),
                    ANIMATION_DURATION - lastCall);
        }
        else
        {
            tencentMapNavi.animateCamera(update, duration, null);
        }
    }

    @Override
    public void setLayerVisible(int layerType, boolean immediate)
    {
        if (tencentMapNavi != null)
        {
            // Example: setLayerVisible(3, true) records 3, so a later setLayerVisible(5, false) is
            // ignored. Before any immediate call, setLayerVisible(5, false) applies style 5 but
            // leaves mapStyle at -1, so a later non-immediate call can still replace it.
            if (immediate)
            {
                mapStyle = layerType;
                tencentMapNavi.setMapStyle(layerType);
            }
            else
            {
                if (mapStyle == -1)
                {
                    tencentMapNavi.setMapStyle(layerType);
                }
            }
        }
    }

    /**
     * Records the current time; camera changes requested within the following 1000ms are deferred.
     */
    @Override
    public void release()
    {
        lastCameraTime = System.currentTimeMillis();
    }

    @Override
    public void setFollowMode(boolean followMode)
    {
        if (tencentMapNavi != null)
        {
            tencentMapNavi.setLogoVisible(followMode);
        }
    }

    @Override
    public void takeSnapshot(TencentMap.SnapshotReadyCallback callback, int length, SnapshotConfig.PixelQuality quality)
    {
        if (tencentMapNavi != null)
        {
            // HIGH quality picks ARGB_8888 at 4 bytes per pixel. Any other value, null included,
            // picks RGB_565 at 2 bytes per pixel with no alpha. length is passed through as the
            // snapshot call's last argument.
            tencentMapNavi.snapshot(callback, quality == SnapshotConfig.PixelQuality.HIGH
                    ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565, length);
        }
    }

    public void setNavigator(NavigatorX navigator)
    {
        this.navigator = navigator;
    }

    @Override
    public MapBizApi2 getMapBizApi()
    {
        return this.mapBizApi;
    }

    /**
     * Must be called before setCameraPadding can have any effect.
     */
    public void setMapBizApi(MapBizApi2 mapBizApi)
    {
        this.mapBizApi = mapBizApi;
    }

    @Override
    public Circle addCircle(CircleOptions options) {
        // Like the other add methods, gives null instead of an overlay when there is no navigation
        // map.
        return tencentMapNavi != null ? tencentMapNavi.addCircle(options) : null;
    }

    @Override
    public GroundOverlay addGroundOverlay(GroundOverlayOptions options) {
        return tencentMapNavi != null ? tencentMapNavi.addGroundOverlay(options) : null;
    }

    @Override
    public Polygon addPolygon(PolygonOptions options) {
        return tencentMapNavi != null ? tencentMapNavi.addPolygon(options) : null;
    }

    @Override
    public UiSettings getUiSettings() {
        // Returns null without a navigation map, so callers must check before changing UI
        // settings.
        return tencentMapNavi != null ? tencentMapNavi.getUiSettings() : null;
    }

    @Override
    public String getVersion() {
        // Returns null, not an empty string, when there is no navigation map.
        return tencentMapNavi != null ? tencentMapNavi.getVersion() : null;
    }
}
