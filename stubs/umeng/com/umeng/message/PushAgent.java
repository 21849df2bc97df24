// Stand-in for Umeng push's PushAgent (com.umeng.umsdk:push, not served here; a push host nothing here may
// reach): registration fails, as it does without the push server; the handlers are kept for the messages that
// never arrive here.
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class PushAgent {
    private static PushAgent instance;

    private UmengMessageHandler messageHandler;
    private UmengNotificationClickHandler notificationClickHandler;
    private ConnectStateListener connectStateListener;

    public interface ConnectStateListener {
        void onConnectStateChanged(boolean connected);
    }

    /** Answer of an alias change at the push server. */
    public interface AliasCallback {
        void onMessage(boolean success, String message);
    }

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void register(IUmengRegisterCallback callback) {
        new Handler(Looper.getMainLooper()).post(() ->
                callback.onFailure("-1", "the push server cannot be reached from this machine"));
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        notificationClickHandler = handler;
    }

    public void setConnectStateListener(ConnectStateListener listener) {
        connectStateListener = listener;
    }

    /** Nothing is registered at the push server here, so there is no alias to drop. */
    public void deleteAlias(String alias, String type, AliasCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMessage(false, "the push server cannot be reached from this machine"));
    }
}
