/* Stand-in for RmJni of the Tencent location SDK (location device and fusion layer). */
package com.tencent.map.geolocation.routematch.jni;

import com.tencent.map.fusionlocation.*;
import com.tencent.map.geolocation.*;
import com.tencent.map.geolocation.routematch.bean.init.*;

public class RmJni {

    /**
     * Writes no file and returns false here, whatever the inputs.
     */
    public static boolean writeConfigFile(String a0, double a1, double a2, double a3, LocationPreference a4) {
        return false;
    }
}
