/*
 * Listens for status-bar notifications and reacts only when, on an EMUI device, one of this app's
 * own notifications is posted, by sending a local broadcast to receivers in the same process. The
 * connect, disconnect, start and removal callbacks only log or forward to the base service. EMUI
 * detection reads a system property through reflection each time a notification arrives. The
 * broadcast carries only its action, with no extras. The system delivers these callbacks only
 * after the user grants notification access to this service.
 */
package com.weltavel.runnering.receiver;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.util.Log;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Objects;

@SuppressLint("NewApi")
public class NotificationListener extends NotificationListenerService {

    private ArrayList<String> brandList = new ArrayList<String>();
 private String TAG = "NotificationListener";
    public void onCreate() {
        super.onCreate();
        brandList.add("HUAWEI");
        brandList.add("honor");
        brandList.add("HONOR");
    }
    public void onListenerConnected(){
        Log.d(TAG, "ListenerConnect");
        super.onListenerConnected();
    }

    public void onListenerDisconnected(){
        Log.d(TAG, "ListenerDisconnect");
        super.onListenerDisconnected();
    }
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent,flags,startId);
    }

    public void onNotificationRemoved(StatusBarNotification paramStatusBarNotification) {
        super.onNotificationRemoved(paramStatusBarNotification);
    }

    @TargetApi(Build.VERSION_CODES.O)
    public void onNotificationPosted(StatusBarNotification paramStatusBarNotification) {
        Log.d(TAG, "onNotificationPosted");
        String logs = "showzxczczczxczxcxz";
        Log.e("logzz", logs);

        String TAG = this.getClass().getSimpleName();
        String pack = paramStatusBarNotification.getPackageName();
        Notification notif = paramStatusBarNotification.getNotification();
        // The notification's group is the key on older releases; from Android O the channel id
        // replaces it.
        String key = notif.getGroup();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            key = notif.getChannelId();
        }
        try {
            // Acts only on EMUI and only for notifications posted by this same package; every
            // other notification falls through untouched.
            if (isEMUI()) {
                if (Objects.equals(getPackageName(), pack)) {
                    Log.e("华为推送弹窗", "show");
                    PendingIntent contentIntent = notif.contentIntent;
                    //发送本地广播，通知本应用的推送已弹出
                    processCustomMessage();
                }
            }
        } catch (Exception e) {
            // Any failure in detection or broadcasting is printed and otherwise ignored, so the
            // callback never throws.
            e.printStackTrace();
        }
        return;
    }

    /**
     * Reads ro.build.hw_emui_api_level through SystemProperties.get via reflection. A missing
     * property, an empty string, a non-number or a reflection error all leave apilevel at 0,
     * giving false. For example, a value of "21" parses to 21, which gives true.
     */
    public boolean isEMUI() {
        boolean flag = true;
        int apilevel = 0;
        try {
            Class<?> classType = Class.forName("android.os.SystemProperties");
            Method getMethod = classType.getDeclaredMethod("get", new Class<?>[] { String.class });
            String emuiVersion = (String) getMethod.invoke(classType, new Object[] { "ro.build.hw_emui_api_level" });
            apilevel = Integer.parseInt(emuiVersion);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (apilevel <= 0)
        {
            flag = false;
        }
        return flag;
    }

    private void processCustomMessage() {
        // Delivered only to receivers registered with LocalBroadcastManager in this process for
        // this exact action.
        Intent intent = new Intent("com.weltavel.runnering.MESSAGE_RECEIVED_ACTION");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }
}
