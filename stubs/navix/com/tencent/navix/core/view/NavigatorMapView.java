/* Stand-in for NavigatorMapView of the navigation SDK (not in the first commit): the map view of a navigation view. */
package com.tencent.navix.core.view;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.model.MapViewType;

public class NavigatorMapView extends MapView {
    public NavigatorMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The view type the layout asks for in its mapViewType attribute; a texture view when it asks none. */
    public static MapViewType getMapViewType(AttributeSet attrs) {
        String type = attrs == null ? null : attrs.getAttributeValue(null, "mapViewType");
        return MapViewType.SurfaceView.name().equals(type) ? MapViewType.SurfaceView : MapViewType.TextureView;
    }
}
