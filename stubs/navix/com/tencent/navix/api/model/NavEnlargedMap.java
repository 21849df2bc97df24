/* Stand-in for NavEnlargedMap of the navigation SDK (not in the first commit). */
package com.tencent.navix.api.model;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class NavEnlargedMap extends BaseModel {
    private NavRoutePoint routePoint;
    private int type;
    private String arrowUrl;
    private String patternUrl;
    private boolean valid;

    public NavEnlargedMap(NavRoutePoint routePoint, int type, String arrowUrl, String patternUrl, boolean valid) {
        this.routePoint = routePoint;
        this.type = type;
        this.arrowUrl = arrowUrl;
        this.patternUrl = patternUrl;
        this.valid = valid;
    }
}
