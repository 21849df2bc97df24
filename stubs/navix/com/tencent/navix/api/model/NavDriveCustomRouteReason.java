/* Stand-in for NavDriveCustomRouteReason of the navigation SDK (not in the first commit). */
package com.tencent.navix.api.model;

import java.util.ArrayList;
import java.util.List;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class NavDriveCustomRouteReason extends BaseModel {
    private List<NavRouteFilterLink> filterLinks;
    private int customerState;

    public NavDriveCustomRouteReason(List<NavRouteFilterLink> filterLinks, int customerState) {
        this.filterLinks = filterLinks;
        this.customerState = customerState;
    }
}
