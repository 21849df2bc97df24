/* Stand-in for NavRoute of the navigation SDK (not in the first commit). */
package com.tencent.navix.api.model;

import java.util.ArrayList;
import java.util.List;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public abstract class NavRoute extends BaseModel {
    public abstract String getRouteId();

    public abstract List<LatLng> getRoutePoints();

    public abstract String getTag();
}
