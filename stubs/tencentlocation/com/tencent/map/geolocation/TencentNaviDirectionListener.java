/* Stand-in for TencentNaviDirectionListener of the Tencent location SDK: hears the heading during navigation. */
package com.tencent.map.geolocation;

public interface TencentNaviDirectionListener {
    void onGpsBearingChange(double bearing, int accuracy);

    void onSensorDirectionChange(double direction, int accuracy);

    void onNaviDirectionChange(double direction, int accuracy, String message);
}
