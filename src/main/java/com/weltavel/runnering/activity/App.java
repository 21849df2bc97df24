/*
 * Sets up the app's process-wide state at launch and keeps it for the other screens: an MMKV
 * store, random-key and timestamp values, a counter, a foreground flag and the screenshot
 * observers. onCreate first assigns instance and opens the MMKV store, because startCancelTask and
 * initScreenStatus both read flags from kv. When the "concel" flag is set and this is the main
 * process, push, WeChat, notification channels, the X5 web core and map navigation are set up on a
 * background thread. Screenshot watching uses one of two observers, picked by the "screenStatus"
 * flag, the API level and all-files access; refreshScreenHelpers and releaseScreenHelpers change
 * that choice later.
 */
package com.weltavel.runnering.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.multidex.MultiDex;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mmkv.MMKV;
import com.tencent.smtt.sdk.QbSdk;

import com.hjq.toast.ToastUtils;

import java.util.HashMap;

import com.hjq.toast.style.ToastBlackStyle;

import app.push.PushInitializer;
import app.screenshot.AppContext;
import app.screenshot.Constants;
import app.screenshot.MapNavInitializer;
import app.screenshot.ScreenshotObserver;
import app.screenshot.ScreenshotObserver2;
import app.screenshot.ScreenshotUtils;
import app.screenshot.ScreenshotUtilsKt;

import toast.ToastHelper;

public class App extends Application {
    /**
     * Null until initMmkv runs, so getRandKey, refreshScreenHelpers, startCancelTask and
     * initScreenStatus must only be called after it.
     */
    public MMKV kv;
    public static App instance;
    public static double longitude;
    public static double latitude;
    public static String randKey;
    public int counter;
    public static boolean isForeground = false;
    public long timestamp;

    public ScreenshotObserver internalScreenHelper;
    public ScreenshotObserver2 externalScreenHelper;
    /**
     * Raised on each activity resume and lowered on each pause; isForeground turns false once it
     * drops to zero.
     */
    public int resumedActivityCount = 0;

    /**
     * onCreate stores the system-created App here, so once onCreate has run this returns that
     * object.
     */
    public synchronized static App getInstance() {
        if (null == instance) {
            instance = new App();
        }
        return instance;
    }

    /**
     * Used after "screenStatus" or the storage permission changes. It unregisters the internal
     * observer but keeps the field. On API 30 and above, with the flag set to 1 and all-files
     * access granted, it registers an external observer.
     */
    public void refreshScreenHelpers() {
        if (internalScreenHelper != null) {
            ScreenshotUtils.unregisterObserver(this, internalScreenHelper);
        }
        // Environment.isExternalStorageManager only exists from API 30, so it is called only after
        // this version check.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            final int screenStatus = kv.decodeInt("screenStatus", 0);
            if (screenStatus == 1) {
                if (Environment.isExternalStorageManager()) {
                    // Stops a second external observer from being registered while one is still
                    // held. releaseScreenHelpers clears the field so a new one can be registered.
                    if (externalScreenHelper == null) {
                        externalScreenHelper = ScreenshotUtilsKt.registerObserver(this);
                    }
                }
            }
        }
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        // Loads the secondary dex files before onCreate runs, so classes in them can be used
        // during startup.
        MultiDex.install(this);
    }

    /**
     * Notification channels only exist from API 26, so callers must check the version first, as
     * createNotificationChannels does.
     */
    @TargetApi(Build.VERSION_CODES.O)
    public final void createNotificationChannel(String id, String name, int importance) {
        NotificationChannel channel = new NotificationChannel(id, name, importance);
        final NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.createNotificationChannel(channel);
        }
    }

    /**
     * The internal field keeps its reference after this. The external field is cleared, so a later
     * refreshScreenHelpers can register a new external observer.
     */
    public void releaseScreenHelpers() {
        if (this.internalScreenHelper != null) {
            ScreenshotUtils.unregisterObserver(this, this.internalScreenHelper);
        }
        if (this.externalScreenHelper != null) {
            ScreenshotUtilsKt.unregisterObserver(this, this.externalScreenHelper);
            this.externalScreenHelper = null;
        }
    }

    /**
     * Finds this process's name by matching its pid against the running app processes. Returns
     * null when context is null or no entry matches.
     */
    public String getProcessName(Context context) {
        if (context == null) {
            return null;
        }
        final ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
            if (processInfo.pid == android.os.Process.myPid()) {
                return processInfo.processName;
            }
        }
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;

        // Must come before startCancelTask and initScreenStatus, which read kv right away.
        initMmkv();

        PushInitializer.preInit(this);

        // The heavy SDK setup starts only when "concel" was stored as true on an earlier run.
        // Otherwise none of it happens at launch.
        startCancelTask();

        AppContext.init(this);

        //自定义吐司
        ToastHelper.init(this);
        ToastUtils.init(this, new ToastBlackStyle());
        ToastUtils.getToast().setDuration(4000);

        //屏幕截屏监听初始化
        initScreenStatus();


        // Global activity lifecycle monitor
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                resumedActivityCount += 1;
                isForeground = true;
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
                resumedActivityCount--;
                // Uses <= 0 rather than == 0, so a count that drops below zero still marks the app
                // as in the background.
                if (resumedActivityCount <= 0) {
                    isForeground = false;
                }
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
            }
        });

    }

    /**
     * Falls back to the stored "randKey" whenever the static value is null or empty. setRandKey
     * only changes the value in memory and does not write it to kv.
     */
    public String getRandKey() {
        if (TextUtils.isEmpty(randKey)) {
            randKey = kv.decodeString("randKey", "");
        }

        return randKey;
    }

    public void setRandKey(String randKey) {
        this.randKey = randKey;
    }

    public int getCounter() {
        return counter;
    }

    /**
     * 初始化 MMKV，并保存到 kv 中
     */
    public final void initMmkv() {
        // Puts MMKV's root folder under the app's files dir as "runnerkv". Multi-process mode lets
        // other processes of the app read and write the same "runner" store.
        MMKV.initialize(getFilesDir().getAbsolutePath() + "/runnerkv");
        kv = MMKV.mmkvWithID("runner", MMKV.MULTI_PROCESS_MODE);
    }

    public final void createNotificationChannels() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel("music", "订单提示音", NotificationManager.IMPORTANCE_MAX);
            createNotificationChannel("location", "后台定位", NotificationManager.IMPORTANCE_MAX);
        }
    }

    public void decrementCounter() {
        --this.counter;
    }

    public static boolean isForegroundState() {
        return isForeground;
    }

    /**
     * 若 MMKV 中标记了“concel”且当前为主进程，则在子线程中初始化各项 SDK
     */
    public final void startCancelTask() {
        boolean isDo = kv.decodeBool("concel", false);
        if (isDo) {
            // Only the main process runs the setup thread, so other processes don't register push,
            // WeChat or X5 a second time.
            if (PushInitializer.isMainProcess(App.this)) {

                // onCreate does not wait for this thread. Code that relies on these SDKs or on the
                // notification channels can run before they are ready.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        PushInitializer.init(getApplicationContext());
                        registerWechat();
                        createNotificationChannels();
                        initX5Core();
                        initAuxiliarySdk();
                    }

                }).start();

            }
        }
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public final void initAuxiliarySdk() {
        MapNavInitializer.initNavigator(this);
    }

    public void incrementCounter() {
        ++this.counter;
    }

    public final void initX5Core() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);

        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
            }

            @Override
            public void onViewInitFinished(boolean b) {
                Log.d("app", " onViewInitFinished is " + b);
            }
        };
        // From API 28, WebView data folders can't be shared between processes. Any process whose
        // name differs from the package name gets its own suffix before X5 starts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String procName = getProcessName(this);
            final String packageName = "com.weltavel.runnering";
            if (!packageName.equals(procName)) {
                WebView.setDataDirectorySuffix(procName);
            }
        }
        QbSdk.initX5Environment(getApplicationContext(), cb);
    }

    public final void registerWechat() {
        IWXAPI api = WXAPIFactory.createWXAPI(this, Constants.wechatAppId, true);
        api.registerApp(Constants.wechatAppId);
    }

    /**
     * 根据 MMKV 中 "screenStatus" 的值，初始化屏幕截屏监听逻辑
     */
    public void initScreenStatus() {
        // With all-files access (which exists from Android 11, as in refreshScreenHelpers) the
        // external observer is used, otherwise the internal one.
        final int screenStatus = kv.decodeInt("screenStatus", 0);
        if (screenStatus == 1) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q && Environment.isExternalStorageManager()) {
                externalScreenHelper = ScreenshotUtilsKt.registerObserver(this);
            } else {
                internalScreenHelper = ScreenshotUtils.registerObserver(this);
            }
        }
    }
}
