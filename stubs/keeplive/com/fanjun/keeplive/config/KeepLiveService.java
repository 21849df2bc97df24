// Stand-in for KeepLive's KeepLiveService (com.fanjun:keeplive, not served here).
package com.fanjun.keeplive.config;

public interface KeepLiveService {
    void onWorking();

    void onStop();
}
