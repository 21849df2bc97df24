/* Stand-in for TencentMapInitializer of the map SDK (not in the first commit; the map renderer is not rebuilt): the map SDK's start-up: privacy consent, then start. */
package com.tencent.tencentmap.mapsdk.maps;

import android.content.Context;

public final class TencentMapInitializer {
    private static volatile boolean agreePrivacy;
    private static volatile boolean started;

    private TencentMapInitializer() {
    }

    public static void setAgreePrivacy(Context context, boolean agree) {
        agreePrivacy = agree;
    }

    /** Starts the SDK once privacy is agreed; without it the SDK stays off. */
    public static void start(Context context) {
        started = agreePrivacy;
    }
}
