// Stand-in for HMS Push's HmsMessageService (com.huawei.hms:push, vendor repository only; a push host nothing
// here may reach): the service that would receive tokens and messages; none arrive here.
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HmsMessageService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onNewToken(String token) {
    }

    public void onMessageReceived(RemoteMessage message) {
    }
}
