/* Stand-in for NavPosPoint of the navigation SDK (not in the first commit). */
package com.tencent.navix.api.model;

public class NavPosPoint extends BaseModel {
    public final double latitude;
    public final double longitude;
    public final double altitude;
    public final long timestamp;
    public final double course;
    public final double speed;
    public final double accuracy;
    public final int sourceType;

    public NavPosPoint(double latitude, double longitude, double altitude, long timestamp, double course, double speed,
                       double accuracy, int sourceType) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
        this.timestamp = timestamp;
        this.course = course;
        this.speed = speed;
        this.accuracy = accuracy;
        this.sourceType = sourceType;
    }
}
