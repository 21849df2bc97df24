/* Stand-in for ModuleSdkManager of the location SDK's module loader: a plain stand-in; no module is
 * loaded and crashes handed to its reporter are only logged. */
package com.tencent.moduleSDK.impl;

import android.content.Context;
import android.util.Log;

public final class ModuleSdkManager {
    private static final ModuleSdkManager INSTANCE = new ModuleSdkManager();
    private static final CrashReporter REPORTER = new CrashReporter();

    public static ModuleSdkManager getInstance(Context context) {
        return INSTANCE;
    }

    public static CrashReporter getCrashReporter() {
        return REPORTER;
    }

    public void onLocationStopped() {
    }

    public static final class CrashReporter {
        public void reportCrash(Throwable t, boolean caught, String tag) {
            Log.w(tag, t);
        }
    }
}
