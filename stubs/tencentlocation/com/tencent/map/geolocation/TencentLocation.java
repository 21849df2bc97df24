/* Stand-in for TencentLocation of the Tencent location SDK (location device and fusion layer: plain stand-in). */
package com.tencent.map.geolocation;

/** One location fix. */
public interface TencentLocation {
    String GPS_PROVIDER = "gps";
    String NETWORK_PROVIDER = "network";

    /**
     * The Tencent SDK's interface also has address getters such as getAddress and getCity, which
     * this one lacks.
     */
    double getLatitude();

    double getLongitude();

    double getAltitude();

    float getAccuracy();

    float getBearing();

    float getSpeed();

    long getTime();

    String getProvider();

    String getSourceProvider();

    String getCityCode();

    float getDirection();

    int getDeltaAngle();

    int getDeltaSpeed();

    int getGpsQuality();

    int getInOutStatus();

    Motion getMotion();

    /** The motion state the device reports. */
    interface Motion {
        int getSubType();

        float getSubConfidence();
    }
}
