/* Stand-in for NavLocationInfo of the navigation SDK (not in the first commit). */
package com.tencent.navix.api.model;

import java.util.ArrayList;
import java.util.List;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class NavLocationInfo extends BaseModel {
    private String mainRouteId;
    private List<NavRouteLocation> routeLocations;

    public NavLocationInfo(String mainRouteId, List<NavRouteLocation> routeLocations) {
        this.mainRouteId = mainRouteId;
        this.routeLocations = routeLocations;
    }
    public NavRouteLocation getMainRouteLocation() {
        for (NavRouteLocation l : routeLocations) {
            if (l.getRouteId() != null && l.getRouteId().equals(mainRouteId)) {
                return l;
            }
        }
        return routeLocations.isEmpty() ? null : routeLocations.get(0);
    }
}
