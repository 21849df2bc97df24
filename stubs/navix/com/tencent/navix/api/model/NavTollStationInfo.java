/* Stand-in for NavTollStationInfo of the navigation SDK (not in the first commit). */
package com.tencent.navix.api.model;

import java.util.ArrayList;
import java.util.List;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class NavTollStationInfo extends BaseModel {
    private List<NavTollStationItem> items;

    public NavTollStationInfo(List<NavTollStationItem> items) {
        this.items = items;
    }
}
