/* Stand-in for NavRouteFilterLink of the navigation SDK (not in the first commit). */
package com.tencent.navix.api.model;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class NavRouteFilterLink extends BaseModel {
    private int filterType;
    private LatLng latLng;
    private String linkId;

    public NavRouteFilterLink(int filterType, LatLng latLng, String linkId) {
        this.filterType = filterType;
        this.latLng = latLng;
        this.linkId = linkId;
    }
}
