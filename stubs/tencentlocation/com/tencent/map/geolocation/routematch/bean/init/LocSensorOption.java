/* Stand-in for LocSensorOption of the Tencent location SDK's route matcher: the sensor settings handed to it (the
   matcher here uses no sensors, so they are only kept). */
package com.tencent.map.geolocation.routematch.bean.init;

public class LocSensorOption {
    private final int[] options;

    public LocSensorOption(int... options) {
        this.options = options.clone();
    }
}
