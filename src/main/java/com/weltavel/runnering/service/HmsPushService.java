/*
 * Handles push service callbacks: each new token is logged at error level under the HuaWeiRegister
 * tag, and received messages go straight to the base class handling.
 */
package com.weltavel.runnering.service;

import android.util.Log;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;

public class HmsPushService extends HmsMessageService {


    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        Log.e("HuaWeiRegister", "onNewToken=" + s);

    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
    }
}
