/* Stand-in for NavTurnRestrictionInfo of the navigation SDK (not in the first commit). */
package com.tencent.navix.api.model;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class NavTurnRestrictionInfo extends BaseModel {
    private int type;
    private LatLng latLng;
    private boolean always;
    private String timeDesc;
    private int limitCarType;
    private int distance;
    private String roadName;

    public NavTurnRestrictionInfo(int type, LatLng latLng, boolean always, String timeDesc, int limitCarType, int distance, String roadName) {
        this.type = type;
        this.latLng = latLng;
        this.always = always;
        this.timeDesc = timeDesc;
        this.limitCarType = limitCarType;
        this.distance = distance;
        this.roadName = roadName;
    }
}
