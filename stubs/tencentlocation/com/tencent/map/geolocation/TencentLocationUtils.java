/* Stand-in for TencentLocationUtils of the Tencent location SDK (location device and fusion layer). */
package com.tencent.map.geolocation;

import android.content.Context;
import com.tencent.map.fusionlocation.*;

public class TencentLocationUtils {

    /**
     * Always false here, whatever the device; the SDK reports whether the device supports GPS.
     */
    public static boolean isSupportGps(Context a0) {
        return false;
    }
}
