/*
 * Runs as a started service that opens the MMKV store with id runner on creation and then calls
 * initialize. Start commands read an optional type extra and leave the restart mode to the base
 * class.
 */
package com.weltavel.runnering.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.tencent.mmkv.MMKV;

public class PushLocationService extends Service {

    public long lastTime = 0;
    public MMKV mmkv;

    @Override
    public void onCreate() {
        super.onCreate();
        mmkv = MMKV.mmkvWithID("runner", 2);
        initialize();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            intent.getIntExtra("type", 0);
        }
        if (intent != null) {
            intent.getIntExtra("type", 0);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    public final void initialize() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is only started.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
