/* Stand-in for NavTruckRestrictionInfo of the navigation SDK (not in the first commit). */
package com.tencent.navix.api.model;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class NavTruckRestrictionInfo extends BaseModel {
    private int type;
    private LatLng latLng;
    private float limitWidth;
    private float limitHeight;
    private float limitLength;
    private float limitWeight;
    private int distance;
    private String roadName;

    public NavTruckRestrictionInfo(int type, LatLng latLng, float limitWidth, float limitHeight, float limitLength, float limitWeight, int distance, String roadName) {
        this.type = type;
        this.latLng = latLng;
        this.limitWidth = limitWidth;
        this.limitHeight = limitHeight;
        this.limitLength = limitLength;
        this.limitWeight = limitWeight;
        this.distance = distance;
        this.roadName = roadName;
    }
}
