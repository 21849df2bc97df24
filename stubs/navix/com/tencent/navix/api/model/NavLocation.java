/* Stand-in for NavLocation of the navigation SDK (not in the first commit). */
package com.tencent.navix.api.model;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class NavLocation extends BaseModel {
    private LatLng latLng;
    private float speed;
    private float accuracy;
    private float direction;
    private float phoneDirection;
    private float altitude;
    private long timestamp;
    private int indoor;
    private int provider;
    private int motion;
    private int motionConfidence;
    private boolean simulated;
    private int fusionType;

    public NavLocation(LatLng latLng, float speed, float accuracy, float direction, float phoneDirection, float altitude, long timestamp, int indoor, int provider, int motion, int motionConfidence, boolean simulated, int fusionType) {
        this.latLng = latLng;
        this.speed = speed;
        this.accuracy = accuracy;
        this.direction = direction;
        this.phoneDirection = phoneDirection;
        this.altitude = altitude;
        this.timestamp = timestamp;
        this.indoor = indoor;
        this.provider = provider;
        this.motion = motion;
        this.motionConfidence = motionConfidence;
        this.simulated = simulated;
        this.fusionType = fusionType;
    }

    public float getDirection() {
        return direction;
    }

    public LatLng getLatLng() {
        return latLng;
    }
}
