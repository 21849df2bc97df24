/* Stand-in for NavTruckRestriction of the navigation SDK (not in the first commit). */
package com.tencent.navix.api.model;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class NavTruckRestriction extends BaseModel {
    private int type;
    private LatLng latLng;
    private float limitWidth;
    private float limitHeight;
    private float limitLength;
    private float limitWeight;
    private String roadName;

    public NavTruckRestriction(int type, LatLng latLng, float limitWidth, float limitHeight, float limitLength, float limitWeight, String roadName) {
        this.type = type;
        this.latLng = latLng;
        this.limitWidth = limitWidth;
        this.limitHeight = limitHeight;
        this.limitLength = limitLength;
        this.limitWeight = limitWeight;
        this.roadName = roadName;
    }
}
