/* Stand-in for MapBizApi of the navigation SDK (not in the first commit): the map-business layer of a navigation view: how the map frames the traveller and the route. */
package com.tencent.navix.core.mapbiz;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.List;

public interface MapBizApi {
    void setPadding(int left, int top, int right, int bottom);

    void setProportions(float horizontal, float vertical);

    void setViewSize(int width, int height, float density);

    void setNightMode(boolean night);

    void setExtraPoints(List<LatLng> points);
}
