/* Stand-in for RouteOverlayManager of the navigation SDK (not in the first commit): draws a route plan on the map,
   each route as a line (the first one, the main route, in blue, the others in grey) with a marker at the start and
   at the end. */
package com.tencent.navix.core.mapbiz;

import android.graphics.Color;

import com.tencent.gaya.foundation.api.interfaces.Removable;
import com.tencent.navix.api.config.RouteMarkerStyleConfig;
import com.tencent.navix.api.model.NavPoi;
import com.tencent.navix.api.model.NavRoute;
import com.tencent.navix.api.model.NavRoutePlan;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Setting a plan only stores it; refresh, also run by setHidden, removes all it drew before, then,
 * unless hidden, draws each route with two or more points, blue for the list's first route and
 * grey after, plus start and end markers.
 */
public class RouteOverlayManager {
    private static final int MAIN_ROUTE_COLOR = Color.rgb(0x1E, 0x6F, 0xD9);
    private static final int BACKUP_ROUTE_COLOR = Color.rgb(0x9E, 0xA7, 0xB3);

    private final TencentMap map;
    private final List<Removable> drawn = new ArrayList<>();
    private NavRoutePlan<?> plan;
    private RouteMarkerStyleConfig markerStyleConfig = RouteMarkerStyleConfig.builder().build();
    private boolean hidden;

    public RouteOverlayManager(TencentMap map) {
        this.map = map;
    }

    public void setRoutePlan(NavRoutePlan<?> plan) {
        this.plan = plan;
    }

    public RouteMarkerStyleConfig getMarkerStyleConfig() {
        return markerStyleConfig;
    }

    public void setMarkerStyleConfig(RouteMarkerStyleConfig config) {
        this.markerStyleConfig = config;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
        refresh();
    }

    public void refresh() {
        erase();
        if (hidden || plan == null || plan.getRouteDatas() == null) {
            return;
        }
        boolean main = true;
        for (NavRoute route : plan.getRouteDatas()) {
            List<LatLng> points = route.getRoutePoints();
            if (points != null && points.size() > 1) {
                drawn.add(map.addPolyline(new PolylineOptions().addAll(points).width(12f)
                        .color(main ? MAIN_ROUTE_COLOR : BACKUP_ROUTE_COLOR)));
            }
            main = false;
        }
        mark(plan.getStartPoi(), "start");
        mark(plan.getEndPoi(), "end");
    }

    private void mark(NavPoi poi, String title) {
        if (poi != null) {
            drawn.add(map.addMarker(new MarkerOptions(new LatLng(poi.getLatitude(), poi.getLongitude())).title(title)));
        }
    }

    private void erase() {
        for (Removable r : drawn) {
            r.remove();
        }
        drawn.clear();
    }

    public void clear() {
        erase();
        plan = null;
    }
}
