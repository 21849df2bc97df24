/* Stand-in for CameraUpdateFactory of the map SDK (not in the first commit; the map renderer is not rebuilt): makes camera changes. */
package com.tencent.tencentmap.mapsdk.maps;

import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private static final float MAX_ZOOM = 20f;

    private CameraUpdateFactory() {
    }

    /**
     * The zoom is kept exactly as given, with no clamp; only newLatLngBounds limits it to
     * 0..MAX_ZOOM. The SDK keeps the camera's zoom within its supported range.
     */
    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate("zoomTo " + zoom, (c, w, h) -> CameraPosition.builder(c).zoom(zoom).build());
    }

    public static CameraUpdate newLatLng(LatLng target) {
        return new CameraUpdate("newLatLng " + target, (c, w, h) -> CameraPosition.builder(c).target(target).build());
    }

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate("newCameraPosition " + position, (c, w, h) -> position);
    }

    /** Centres the bounds and takes the largest zoom (web-mercator tiles of 256 px) that fits them, less padding
     *  on each side, into the map's size. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate("newLatLngBounds " + bounds.southwest + "-" + bounds.northeast + " " + padding, (c, w, h) -> {
            double lat = (bounds.southwest.latitude + bounds.northeast.latitude) / 2;
            double lng = (bounds.southwest.longitude + bounds.northeast.longitude) / 2;
            double x = (bounds.northeast.longitude - bounds.southwest.longitude) / 360.0;
            double y = Math.abs(mercatorY(bounds.northeast.latitude) - mercatorY(bounds.southwest.latitude));
            double zx = x <= 0 ? MAX_ZOOM : log2(Math.max(1, w - 2 * padding) / (256 * x));
            double zy = y <= 0 ? MAX_ZOOM : log2(Math.max(1, h - 2 * padding) / (256 * y));
            float zoom = (float) Math.max(0, Math.min(MAX_ZOOM, Math.min(zx, zy)));
            return CameraPosition.builder(c).target(new LatLng(lat, lng)).zoom(zoom).build();
        });
    }

    private static double mercatorY(double lat) {
        double s = Math.sin(Math.toRadians(lat));
        return Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
    }

    private static double log2(double v) {
        return Math.log(v) / Math.log(2);
    }
}
