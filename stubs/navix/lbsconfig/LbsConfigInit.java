/* Stand-in for lbsconfig.LbsConfigInit of the navigation SDK's native LBS library: keeps the base configuration it
   is given (the native library is not here). */
package lbsconfig;

import android.content.Context;

import com.tencent.lbs.lib.jce.qmaplbs.BaseConfig;

public final class LbsConfigInit {
    private static volatile BaseConfig config;

    private LbsConfigInit() {
    }

    public static void init(Context context, BaseConfig baseConfig) {
        config = baseConfig;
    }
}
