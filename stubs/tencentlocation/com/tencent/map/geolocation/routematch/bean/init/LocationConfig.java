/* Stand-in for LocationConfig of the Tencent location SDK (location device and fusion layer). */
package com.tencent.map.geolocation.routematch.bean.init;

public class LocationConfig {

    public void setLocationPreference(LocationPreference a0) {
    }

    public void setResConfig(ResourceConfig a0) {
    }
}
