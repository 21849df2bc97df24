/* Stand-in for TencentMap of the map SDK (not in the first commit). The map renderer is not rebuilt: this plain map
   draws nothing and records what it is told, the camera (changes applied to the view's size), its markers, lines and
   shapes in drawing order, its listeners and settings, and the device location its location source reports. */
package com.tencent.tencentmap.mapsdk.maps;

import android.graphics.Bitmap;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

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

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TencentMap {
    /** The size assumed before the view is laid out. */
    private static final int DEFAULT_WIDTH = 1080;
    private static final int DEFAULT_HEIGHT = 1920;

    private final View view;
    private final TencentMapContext mapContext;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final Projection projection = new Projection();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final List<Polygon> polygons = new ArrayList<>();
    private final List<Circle> circles = new ArrayList<>();
    private final List<GroundOverlay> groundOverlays = new ArrayList<>();
    private final List<OnMapLoadedCallback> loadedCallbacks = new CopyOnWriteArrayList<>();
    private final List<TencentMapGestureListener> gestureListeners = new CopyOnWriteArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(39.908823, 116.39747), 10, 0, 0);
    private OnCameraChangeListener cameraChangeListener;
    private OnMarkerClickListener markerClickListener;
    private OnMapClickListener mapClickListener;
    private OnMapLongClickListener mapLongClickListener;
    private OnMapPoiClickListener mapPoiClickListener;
    private OnPolygonClickListener polygonClickListener;
    private OnPolylineClickListener polylineClickListener;
    private OnInfoWindowClickListener infoWindowClickListener;
    private InfoWindowAdapter infoWindowAdapter;
    private boolean loaded;
    private boolean myLocationEnabled;
    private MyLocationStyle myLocationStyle;
    private LocationSource locationSource;
    private Location myLocation;
    private boolean locationCompassHidden;
    private int mapStyle;
    private boolean trafficEnabled;
    private TrafficStyle trafficStyle;
    private int[] padding = new int[4];

    public TencentMap(View view) {
        this.view = view;
        this.mapContext = new TencentMapContext(view.getContext());
        // The load callbacks fire on the next turn of the main loop after construction, not after
        // any map data has loaded.
        main.post(this::onLoaded);
    }

    private void onLoaded() {
        loaded = true;
        for (OnMapLoadedCallback c : loadedCallbacks) {
            c.onMapLoaded();
        }
    }

    // ---- camera ----

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        int w = view.getWidth() > 0 ? view.getWidth() : DEFAULT_WIDTH;
        int h = view.getHeight() > 0 ? view.getHeight() : DEFAULT_HEIGHT;
        camera = update.apply(camera, w - padding[0] - padding[2], h - padding[1] - padding[3]);
        // Both callbacks run one after the other inside this call, on the caller's thread, with no
        // intermediate camera positions between them.
        if (cameraChangeListener != null) {
            cameraChangeListener.onCameraChange(camera);
            cameraChangeListener.onCameraChangeFinished(camera);
        }
    }

    /** Animations end at once: the camera moves to where the animation would end. */
    public void animateCamera(CameraUpdate update, long durationMs, CancelableCallback callback) {
        moveCamera(update);
        if (callback != null) {
            callback.onFinish();
        }
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        this.cameraChangeListener = listener;
    }

    public void setPadding(int left, int top, int right, int bottom) {
        padding = new int[]{left, top, right, bottom};
    }

    /**
     * Ignored here: the screen point the camera centres on is not kept and has no effect on later
     * camera changes.
     */
    public void setPointToCenter(int x, int y) {
    }

    public Projection getProjection() {
        return projection;
    }

    // ---- overlays ----

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline line = new Polyline(options, polylines);
        polylines.add(line);
        return line;
    }

    public Polygon addPolygon(PolygonOptions options) {
        Polygon polygon = new Polygon(options, polygons);
        polygons.add(polygon);
        return polygon;
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(options, circles);
        circles.add(circle);
        return circle;
    }

    public GroundOverlay addGroundOverlay(GroundOverlayOptions options) {
        GroundOverlay overlay = new GroundOverlay(options, groundOverlays);
        groundOverlays.add(overlay);
        return overlay;
    }

    /** Vector overlays are drawn by the renderer alone; there is none here, so none is made. */
    public <L extends VectorOverlay> L addVectorOverlay(VectorOverlayProvider provider) {
        return null;
    }

    public void clearAllOverlays() {
        markers.clear();
        polylines.clear();
        polygons.clear();
        circles.clear();
        groundOverlays.clear();
    }

    /** The markers, bottom first. */
    public List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    public List<Polyline> getPolylines() {
        return new ArrayList<>(polylines);
    }

    // ---- listeners ----

    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        loadedCallbacks.clear();
        addOnMapLoadedCallback(callback);
    }

    public void addOnMapLoadedCallback(OnMapLoadedCallback callback) {
        if (callback == null) {
            return;
        }
        loadedCallbacks.add(callback);
        if (loaded) {
            main.post(callback::onMapLoaded);
        }
    }

    public void removeOnMapLoadedCallback(OnMapLoadedCallback callback) {
        loadedCallbacks.remove(callback);
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.markerClickListener = listener;
    }

    /** A tap on the marker: its listener decides; true means it handled the tap. */
    public boolean clickMarker(Marker marker) {
        return markerClickListener != null && markers.contains(marker) && markerClickListener.onMarkerClick(marker);
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        this.mapClickListener = listener;
    }

    public void setOnMapLongClickListener(OnMapLongClickListener listener) {
        this.mapLongClickListener = listener;
    }

    public void setOnMapPoiClickListener(OnMapPoiClickListener listener) {
        this.mapPoiClickListener = listener;
    }

    public void setOnPolygonClickListener(OnPolygonClickListener listener) {
        this.polygonClickListener = listener;
    }

    public void setOnPolylineClickListener(OnPolylineClickListener listener) {
        this.polylineClickListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        this.infoWindowClickListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        this.infoWindowAdapter = adapter;
    }

    public void addTencentMapGestureListener(TencentMapGestureListener listener) {
        gestureListeners.add(listener);
    }

    public void removeTencentMapGestureListener(TencentMapGestureListener listener) {
        gestureListeners.remove(listener);
    }

    // ---- my location ----

    public void setMyLocationEnabled(boolean enabled) {
        this.myLocationEnabled = enabled;
        if (!enabled && locationSource != null) {
            locationSource.deactivate();
        }
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        this.myLocationStyle = style;
    }

    public void setLocationSource(LocationSource source) {
        if (locationSource != null) {
            locationSource.deactivate();
        }
        locationSource = source;
        if (source != null) {
            source.activate(location -> myLocation = location);
        }
    }

    public void setLocationCompassHidden(boolean hidden) {
        this.locationCompassHidden = hidden;
    }

    // ---- look ----

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMapStyle(int style) {
        this.mapStyle = style;
    }

    public void setTrafficEnabled(boolean enabled) {
        this.trafficEnabled = enabled;
    }

    /**
     * Ignored here; neither the mode nor the level is kept.
     */
    public void setTrafficMode(int mode, int level) {
    }

    public void setTrafficStyle(TrafficStyle style) {
        this.trafficStyle = style;
    }

    /**
     * Ignored here and not recorded, unlike the SDK, which switches indoor maps on or off.
     */
    public void setIndoorEnabled(boolean enabled) {
    }

    /**
     * Ignored here and not recorded.
     */
    public void setBuilding3dEffectEnable(boolean enabled) {
    }

    /**
     * Ignored here and not recorded, so POI display cannot be read back.
     */
    public void setPoisEnabled(boolean enabled) {
    }

    /**
     * Ignored here and not recorded.
     */
    public void showBuilding(boolean visible) {
    }

    // ---- engine ----

    public TencentMapContext getMapContext() {
        return mapContext;
    }

    /** The map engine's handle; this map has no native engine. */
    public long getTencentMapHandle() {
        return System.identityHashCode(this);
    }

    public <T extends TencentMapComponent.Component> T getMapComponent(Class<T> type) {
        // Always null here, for every component type.
        return null;
    }

    public String getVersion() {
        // A fixed text here, not an SDK version number.
        return "stand-in";
    }

    /** Draws the map view (no tiles here) into a bitmap of the given config. */
    public void snapshot(SnapshotReadyCallback callback, Bitmap.Config config, int delayMs) {
        main.postDelayed(() -> {
            int w = view.getWidth(), h = view.getHeight();
            Bitmap bitmap = null;
            if (w > 0 && h > 0) {
                bitmap = Bitmap.createBitmap(w, h, config);
                view.draw(new android.graphics.Canvas(bitmap));
            }
            callback.onSnapshotReady(bitmap);
        }, Math.max(0, delayMs));
    }

    public void postGLMessage(Runnable runnable) {
        // There is no GL thread here, so the runnable is posted to the main thread.
        main.post(runnable);
    }

    // ---- listener types ----

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinished(CameraPosition position);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng latLng);
    }

    public interface OnMapPoiClickListener {
        void onClicked(MapPoi poi);
    }

    public interface OnPolygonClickListener {
        void onPolygonClick(Polygon polygon, LatLng latLng);
    }

    public interface OnPolylineClickListener {
        void onPolylineClick(Polyline polyline, LatLng latLng);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);

        void onInfoWindowClickLocation(int x1, int y1, int x2, int y2);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);
    }

    public interface SnapshotReadyCallback {
        void onSnapshotReady(Bitmap bitmap);
    }
}
