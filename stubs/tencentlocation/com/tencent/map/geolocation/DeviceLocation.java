/* Stand-in for DeviceLocation of the Tencent location SDK (location device and fusion layer: plain stand-in). */
package com.tencent.map.geolocation;

import android.location.Location;

import java.io.Serializable;

/** A fix taken from Android's LocationManager, copied so it can be held and serialized. */
final class DeviceLocation implements TencentLocation, Serializable {
    private final double latitude;
    private final double longitude;
    private final double altitude;
    private final float accuracy;
    private final float bearing;
    private final float speed;
    private final long time;
    private final String provider;

    DeviceLocation(Location l) {
        latitude = l.getLatitude();
        longitude = l.getLongitude();
        altitude = l.getAltitude();
        accuracy = l.getAccuracy();
        bearing = l.getBearing();
        speed = l.getSpeed();
        time = l.getTime();
        provider = l.getProvider();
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

    public float getBearing() {
        return bearing;
    }

    public float getSpeed() {
        return speed;
    }

    public long getTime() {
        return time;
    }

    public String getProvider() {
        return provider;
    }

    public String getSourceProvider() {
        return provider;
    }

    public String getCityCode() {
        return "";
    }

    public float getDirection() {
        return bearing;
    }

    public int getDeltaAngle() {
        return 0;
    }

    public int getDeltaSpeed() {
        return 0;
    }

    public int getGpsQuality() {
        return GPS_PROVIDER.equals(provider) ? 1 : 0;
    }

    public int getInOutStatus() {
        return 0;
    }

    public Motion getMotion() {
        return null;
    }
}
