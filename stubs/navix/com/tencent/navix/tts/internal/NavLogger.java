/* Stand-in for NavLogger of the navigation SDK (not in the first commit). */
package com.tencent.navix.tts.internal;

import android.util.Log;

public final class NavLogger {
    private static final NavLogger INSTANCE = new NavLogger();

    public static NavLogger getInstance() {
        return INSTANCE;
    }

    public void log(String level, String tag, String msg) {
        Log.println("E".equals(level) ? Log.ERROR : Log.DEBUG, tag, msg);
    }
}
