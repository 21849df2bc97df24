/* Stand-in for NavGpsLocation of the navigation SDK (not in the first commit). */
package com.tencent.navix.api.model;

import com.tencent.map.geolocation.TencentLocation;

public class NavGpsLocation extends BaseModel {
    private double latitude;
    private double longitude;
    private double altitude;
    private float accuracy;
    private float direction;
    private float phoneDirection = -1;
    private float velocity;
    private long time;
    private LocationProvider fusionProvider = LocationProvider.GPS;
    private float mainConfidence;
    private int motion;
    private int sourceType;
    private int triggerBackFlag;

    /** A fix of the location SDK as a navigation location. */
    public static NavGpsLocation from(TencentLocation l) {
        NavGpsLocation g = new NavGpsLocation();
        g.latitude = l.getLatitude();
        g.longitude = l.getLongitude();
        g.altitude = l.getAltitude();
        g.accuracy = l.getAccuracy();
        g.direction = (float) l.getBearing();
        g.velocity = l.getSpeed();
        g.time = l.getTime();
        g.fusionProvider = TencentLocation.GPS_PROVIDER.equals(l.getProvider()) ? LocationProvider.GPS : LocationProvider.NETWORK;
        return g;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getAltitude() {
        return altitude;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public float getDirection() {
        return direction;
    }

    public float getPhoneDirection() {
        return phoneDirection;
    }

    public float getVelocity() {
        return velocity;
    }

    public long getTime() {
        return time;
    }

    public LocationProvider getFusionProvider() {
        return fusionProvider;
    }

    public boolean isFromGps() {
        return fusionProvider == LocationProvider.GPS || fusionProvider == LocationProvider.GPS_DR;
    }

    public float getMainConfidence() {
        return mainConfidence;
    }

    public int getMotion() {
        return motion;
    }

    public int getSourceType() {
        return sourceType;
    }

    public int getTriggerBackFlag() {
        return triggerBackFlag;
    }

    public enum LocationProvider {
        GPS, NETWORK, GPS_DR, NETWORK_DR, LOW_CONF
    }
}
