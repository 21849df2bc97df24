/* Stand-in for NavTollStationItem of the navigation SDK (not in the first commit). */
package com.tencent.navix.api.model;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class NavTollStationItem extends BaseModel {
    private String enStationName;
    private String exStationName;
    private int fee;

    public NavTollStationItem(String enStationName, String exStationName, int fee) {
        this.enStationName = enStationName;
        this.exStationName = exStationName;
        this.fee = fee;
    }
}
