/* Stand-in for MapBizController of the navigation SDK (not in the first commit): the map-business layer of the driving view, bound to its navigator. */
package com.tencent.navix.core.mapbiz;

import android.content.Context;
import android.graphics.RectF;

import com.tencent.navix.api.config.MapAutoScaleConfig;
import com.tencent.navix.api.config.RouteStyleConfig;
import com.tencent.navix.api.layer.NavigatorLayerRootDrive;
import com.tencent.navix.api.navigator.NavigatorDrive;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the driving view's map settings as plain fields (navigator, callbacks, route style,
 * auto-scale, rect, started flag, hidden backup route ids) and acts on none of them; camera
 * padding lands in the inherited padding, and reset clears only the hidden-route state.
 */
public class MapBizController extends MapBizState implements MapBizApi2 {
    private final Context context;
    private final List<NavigatorLayerRootDrive.ActionCallback> actionCallbacks = new CopyOnWriteArrayList<>();
    private final Set<String> hiddenRoutes = new HashSet<>();
    private NavigatorDrive navigator;
    private RouteStyleConfig routeStyleConfig = new RouteStyleConfig();
    private MapAutoScaleConfig autoScaleConfig;
    private RectF rect;
    private boolean started;
    private boolean routeElementHidden;

    public MapBizController(Context context, long mapHandle) {
        super(mapHandle);
        this.context = context;
    }

    public void onNavigatorInjected(NavigatorDrive navigator) {
        this.navigator = navigator;
    }

    public void onNavigatorDetached() {
        this.navigator = null;
    }

    public void addActionCallback(NavigatorLayerRootDrive.ActionCallback callback) {
        actionCallbacks.add(callback);
    }

    public void removeActionCallback(NavigatorLayerRootDrive.ActionCallback callback) {
        actionCallbacks.remove(callback);
    }

    public void onRectChanged(RectF rect) {
        this.rect = rect;
    }

    public void onStart() {
        started = true;
    }

    public void onStop() {
        started = false;
    }

    public void reset() {
        hiddenRoutes.clear();
        routeElementHidden = false;
    }

    @Override
    public void setCameraPadding(int left, int top, int right, int bottom) {
        setPadding(left, top, right, bottom);
    }

    public void setAutoScaleConfig(MapAutoScaleConfig config) {
        this.autoScaleConfig = config;
    }

    public RouteStyleConfig getRouteStyleConfig() {
        return routeStyleConfig;
    }

    public void setRouteStyleConfig(RouteStyleConfig config) {
        this.routeStyleConfig = config;
    }

    public void setBackupRoutesHidden(List<String> routeIds, boolean hidden) {
        if (routeIds == null) {
            return;
        }
        if (hidden) {
            hiddenRoutes.addAll(routeIds);
        } else {
            hiddenRoutes.removeAll(routeIds);
        }
    }

    public void setRouteElementHidden(boolean hidden) {
        this.routeElementHidden = hidden;
    }
}
