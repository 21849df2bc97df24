/* Stand-in for TencentLocationUtils of the Tencent location SDK (location device and fusion layer). */
package com.tencent.map.geolocation;

public class TencentLocationUtils {

    public static boolean isSupportGps(Context a0) {
        return false;
    }
}
