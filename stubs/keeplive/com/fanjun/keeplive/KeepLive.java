// Stand-in for KeepLive (com.fanjun:keeplive, not served here): keep-alive services are a host matter; the
// request is accepted and nothing is started.
package com.fanjun.keeplive;

import android.app.Application;

import com.fanjun.keeplive.config.ForegroundNotification;
import com.fanjun.keeplive.config.KeepLiveService;

public final class KeepLive {
    public enum RunMode {
        ENERGY, ROGUE
    }

    private KeepLive() {
    }

    public static void startWork(Application application, RunMode runMode, ForegroundNotification notification,
                                 KeepLiveService service) {
    }
}
