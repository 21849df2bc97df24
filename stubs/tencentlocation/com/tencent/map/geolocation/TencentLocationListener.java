/* Stand-in for TencentLocationListener of the Tencent location SDK (location device and fusion layer: plain stand-in). */
package com.tencent.map.geolocation;

public interface TencentLocationListener {
    void onLocationChanged(TencentLocation location, int error, String reason);

    void onStatusUpdate(String name, int status, String desc);

    void onGnssInfoChanged(Object gnssInfo);

    void onNmeaMsgChanged(String nmea);
}
