// Stand-in for the X5 WebView SDK's QbSdk (com.tencent.tbs:tbssdk; its engine is fetched from its maker's
// servers at run time, which nothing here may reach): no X5 core is loaded, so the system WebView is used,
// and initX5Environment reports that.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public class QbSdk {
    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5Core);
    }

    /**
     * The settings map is ignored in this stub. The real QbSdk applies these options before it
     * loads the X5 core.
     */
    public static void initTbsSettings(Map<String, Object> settings) {
    }

    public static void initX5Environment(Context context, PreInitCallback callback) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> {
                callback.onCoreInitFinished();
                callback.onViewInitFinished(false);
            });
        }
    }
}
