/* Stand-in for NetworkJNI of the navigation SDK (not in the first commit): whether the device has a network. */
package com.tencent.navix.core.jni;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.tencent.navix.api.NavigatorZygote;

public final class NetworkJNI {
    private NetworkJNI() {
    }

    public static boolean isNetworkAvailable() {
        Context ctx = NavigatorZygote.applicationContext;
        if (ctx == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
