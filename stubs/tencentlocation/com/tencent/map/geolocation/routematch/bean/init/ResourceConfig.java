/* Stand-in for ResourceConfig of the Tencent location SDK (location device and fusion layer). */
package com.tencent.map.geolocation.routematch.bean.init;

public class ResourceConfig {

    public void setImei(String a0) {
    }

    public void setLocConfigPath(String a0) {
    }

    public void setOfflineDataPath(String a0) {
    }

    public void setOnlineDataPath(String a0) {
    }
}
