/*
 * Builds a ride route overlay in steps the caller drives. The constructor copies the start point,
 * every point of the path's polyline and the target into one list. addToMap draws that list as a
 * line with start and end markers, and removeFromMap takes them off again. zoomToSpan only moves
 * the camera over the same list, so it works whether or not the route is drawn.
 */
package com.weltavel.runnering.utils.overly;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.RidePath;
import com.weltavel.runnering.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A ride route on the map: the path's points as one line from the start to the target, with a marker at each
 * end.
 */
public class RideRouteOverlay {
    /**
     * Pixels kept between the route's bounding box and the map edges.
     */
    private static final int SPAN_PADDING_PX = 100;

    private final Context context;
    private final AMap aMap;
    private final List<LatLng> points = new ArrayList<>();
    private final List<Marker> markers = new ArrayList<>();
    private Polyline line;

    public RideRouteOverlay(Context context, AMap aMap, RidePath path, LatLonPoint start, LatLonPoint target) {
        this.context = context;
        this.aMap = aMap;
        // The start and target are added around the path's own points, so the line always reaches
        // both markers and the list always holds at least two points.
        points.add(AMapUtil.convertToLatLng(start));
        for (LatLonPoint p : path.getPolyline()) {
            points.add(AMapUtil.convertToLatLng(p));
        }
        points.add(AMapUtil.convertToLatLng(target));
    }

    public void addToMap() {
        // The line colour comes from a resource, resolved through context on each call.
        line = aMap.addPolyline(new PolylineOptions().addAll(points)
                .color(ContextCompat.getColor(context, R.color.route_color)));
        markers.add(aMap.addMarker(new MarkerOptions().position(points.get(0))
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_start))));
        markers.add(aMap.addMarker(new MarkerOptions().position(points.get(points.size() - 1))
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_end))));
    }

    public void removeFromMap() {
        // Skips anything not drawn, so calling this before addToMap or calling it twice has no
        // effect.
        if (line != null) {
            line.remove();
            line = null;
        }
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
    }

    /** Moves the camera so that the whole route shows. */
    public void zoomToSpan() {
        LatLngBounds.Builder bounds = LatLngBounds.builder();
        for (LatLng p : points) {
            bounds.include(p);
        }
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), SPAN_PADDING_PX));
    }
}
