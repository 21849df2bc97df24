/*
 * Checks and requests two user-granted rights: drawing overlays and notification-listener access.
 * For the listener, checkNotificationListenerRight is the entry point. When access is already
 * granted it disables and re-enables the listener component so the system binds it again;
 * otherwise it opens the system access screen, falling back to an explicit Settings activity.
 * Access counts as granted only when both the compat package list and the secure setting name this
 * package. All methods are static and take the caller's Context and, where needed, the component
 * class to toggle.
 */
package com.weltavel.runnering.receiver;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import androidx.core.app.NotificationManagerCompat;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

public class NotifyUtils {
    private static String TAG = "NotifyUtils";


    /**
     * On Android M and above, when overlay drawing is not allowed, shows a toast and opens the
     * overlay-permission screen scoped to this package through a package: URI. Below M the method
     * does nothing.
     */
    public static void checkNotifyOverplayRight(Context context){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (!Settings.canDrawOverlays(context)) {
                //启动Activity让用户授权
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                intent.setData(Uri.parse("package:" + context.getPackageName()));
                Toast.makeText(context, "需要取得权限以使用悬浮窗", Toast.LENGTH_SHORT).show();
                context.startActivity(intent);
            }

        }
    }


    /**
     * Secure-settings key whose value lists the enabled listener components, separated by colons.
     */
    private static final String ENABLED_NOTIFICATION_LISTENERS = "enabled_notification_listeners";

    public static boolean isNotificationListenersEnabled(Context context){
        return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName())&&isEnabled(context);
    }

    public static void checkNotificationListenerRight(Context context,Class activity){
        try {
            // If access is granted, toggles the component to force a rebind; if not, sends the
            // user to grant it. Any exception is swallowed, so a failure leaves no trace.
            if (isNotificationListenersEnabled(context)) {
                Log.e(TAG,"notification enable");
                toggleNotificationListenerService(context,activity);
            }else {
                Log.e(TAG,"notification enable setting");
                gotoNotificationAccessSetting(context);
            }
        }catch (Exception e){

        }
    }

    private static boolean isEnabled(Context context)
    {
        String pkgName = context.getPackageName();
        String flat = Settings.Secure.getString(context.getContentResolver(), ENABLED_NOTIFICATION_LISTENERS);

        Log.e("已注册的通知er",flat);
        // A null or empty setting means no listener is enabled, so the method returns false.
        if (!TextUtils.isEmpty(flat))

        {
            // For example, "com.a/com.a.L:com.b/com.b.M" splits into two flattened names. This
            // package matches if any name's package part equals it, whatever the class.
            String[] names = flat.split(":");
            for (int i = 0; i < names.length; i++)
            {
                // Malformed entries unflatten to null and are skipped rather than failing the
                // whole check.
                final ComponentName cn = ComponentName.unflattenFromString(names[i]);
                if (cn != null)
                {
                    if (TextUtils.equals(pkgName, cn.getPackageName()))
                    {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public static void gotoNotificationAccessSetting(Context context) {

        try {
            // First tries the standard listener-settings action. If no activity resolves it,
            // startActivity throws and the fallback below runs.
            Intent intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
                context.startActivity(intent);
        } catch (Exception e) {//普通情况下找不到的时候需要再特殊处理找一次
            try {
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The fallback targets the Settings app's notification-access activity by explicit
                // component and asks it to show that fragment. If this also fails, a toast tells
                // the user the phone is unsupported.
                ComponentName cn = new ComponentName("com.android.settings", "com.android.settings.Settings$NotificationAccessSettingsActivity");
                intent.setComponent(cn);
                intent.putExtra(":settings:show_fragment", "NotificationAccessSettings");
                context.startActivity(intent);
            } catch (Exception e1) {
                Toast.makeText(context, "对不起，您的手机暂不支持", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public static void closeNotification(Context context,Class activity){

        try {
            ComponentName componentName = new ComponentName(context, activity);
            PackageManager pm = context.getPackageManager();
            // Disables the given component without killing the app process; any error is logged
            // rather than thrown.
            pm.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);

        }catch (Exception e)
        {
            Log.e(TAG,e.getLocalizedMessage());
        }
    }

    public static void toggleNotificationListenerService(Context context,Class activity) {

        Log.e(TAG,"toggleNotificationListenerService");

        PackageManager pm = context.getPackageManager();

        // Disabling and then re-enabling the listener component makes the system drop its binding
        // and bind the service again. DONT_KILL_APP keeps the current process alive. The order
        // matters: running these two calls the other way round would leave the component disabled.
        pm.setComponentEnabledSetting(new ComponentName(context, activity),
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);

        pm.setComponentEnabledSetting(new ComponentName(context, activity),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);

    }


}
