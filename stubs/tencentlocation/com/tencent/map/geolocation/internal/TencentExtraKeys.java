/* Stand-in for TencentExtraKeys of the Tencent location SDK (location device and fusion layer). */
package com.tencent.map.geolocation.internal;

import android.content.Context;
import com.tencent.map.fusionlocation.*;
import com.tencent.map.geolocation.*;
import com.tencent.map.geolocation.routematch.bean.init.*;

public class TencentExtraKeys {

    public static void enableMockLocationFilter(boolean a0) {
    }

    public static void enableReplayMode(boolean a0) {
    }

    public static com.tencent.pangu.plog.LoggerConfig getLogerConfig(int objType) {
        return new com.tencent.pangu.plog.LoggerConfig();
    }

    public static android.content.Context getScontext() {
        return null;
    }

    public static void initObjLogger(int a0, String a1, int a2, int a3) {
    }

    public static void resetIExtraKeys() {
    }

    /**
     * The context is dropped here, so getScontext still returns null after this call.
     */
    public static void setContext(Context a0) {
    }

    /**
     * Converts nothing here: both arrays are left as they are and false is returned, unlike the
     * SDK, which performs the WGS-84 to GCJ-02 conversion.
     */
    public static boolean wgs84ToGcj02(double[] a0, double[] a1) {
        return false;
    }
}
