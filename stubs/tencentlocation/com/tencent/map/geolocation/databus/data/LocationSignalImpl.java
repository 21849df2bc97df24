/* Stand-in for LocationSignalImpl of the Tencent location SDK (data bus): one GPS fix as a signal. */
package com.tencent.map.geolocation.databus.data;

public class LocationSignalImpl {
    private final double latitude;
    private final double longitude;

    public LocationSignalImpl(double latitude, double longitude) {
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
