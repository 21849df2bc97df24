/* Stand-in for NavPoi of the navigation SDK (not in the first commit). */
package com.tencent.navix.api.model;

public class NavPoi extends BaseModel {
    protected double latitude;
    protected double longitude;

    public NavPoi(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
