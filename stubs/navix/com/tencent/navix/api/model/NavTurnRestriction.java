/* Stand-in for NavTurnRestriction of the navigation SDK (not in the first commit). */
package com.tencent.navix.api.model;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class NavTurnRestriction extends BaseModel {
    private int type;
    private LatLng latLng;
    private boolean always;
    private String timeDesc;
    private int limitCarType;
    private String roadName;

    public NavTurnRestriction(int type, LatLng latLng, boolean always, String timeDesc, int limitCarType, String roadName) {
        this.type = type;
        this.latLng = latLng;
        this.always = always;
        this.timeDesc = timeDesc;
        this.limitCarType = limitCarType;
        this.roadName = roadName;
    }
}
