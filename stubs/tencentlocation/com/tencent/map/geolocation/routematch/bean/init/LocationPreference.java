/* Stand-in for LocationPreference of the Tencent location SDK (location device and fusion layer). */
package com.tencent.map.geolocation.routematch.bean.init;

public class LocationPreference {

    public void setLocType(int a0) {
    }

    public void setPlatform(int a0) {
    }

    public void setSensorOption(LocSensorOption a0) {
    }

    public void setVisType(int a0) {
    }
}
