/* Stand-in for TencentLocationPermission of the Tencent location SDK (location device and fusion layer: plain stand-in). */
package com.tencent.map.fusionlocation.model;

public class TencentLocationPermission {
    private final String name;
    private final int status;
    private final String desc;
    private final long time;

    public TencentLocationPermission(String name, int status, String desc, long time) {
        this.name = name;
        this.status = status;
        this.desc = desc;
        this.time = time;
    }
}
