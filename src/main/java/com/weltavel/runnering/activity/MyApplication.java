/*
 * Sets up process-wide services once, in onCreate: default preferences, the vibrator, an MMKV
 * store, push registration, a keep-alive foreground service, the OkGo HTTP client and the toast
 * helpers. The push registration callback writes the device token into the static id field and
 * into the MMKV store, so initMMKV has to run before initPush, and onCreate keeps that order. The
 * keep-alive notification's click handler calls isAppAlive and isProessRunning to query task and
 * process state for this package. The static lat and lng fields hold the latest coordinates passed
 * to setLat and setLng, shared by the whole process. attachBaseContext installs MultiDex before
 * onCreate runs.
 */
package com.weltavel.runnering.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import androidx.multidex.MultiDex;
import android.text.TextUtils;
import android.util.Log;

import com.weltavel.runnering.R;
import com.weltavel.runnering.receiver.umeng.CustomUmengMessageHandler;
import com.weltavel.runnering.receiver.umeng.CustomUmengNotificationClickHandler;
import com.weltavel.runnering.service.LocationService;
import com.weltavel.runnering.service.PushLocationService;
import app.screenshot.AppContext;
import com.weltavel.runnering.utils.custom_view.ToastJarUtil;
import com.fanjun.keeplive.KeepLive;
import com.fanjun.keeplive.config.ForegroundNotification;
import com.fanjun.keeplive.config.ForegroundNotificationClickListener;
import com.fanjun.keeplive.config.KeepLiveService;
import com.hjq.toast.ToastUtils;
import com.hjq.toast.style.ToastBlackStyle;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cookie.CookieJarImpl;
import com.lzy.okgo.cookie.store.SPCookieStore;
import com.lzy.okgo.model.HttpHeaders;
import com.tencent.mmkv.MMKV;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class MyApplication extends Application {

    /**
     * Set in onCreate and handed out by getInstance.
     */
    private static MyApplication instance;
    /**
     * Activities that exit() finishes; null entries are skipped.
     */
    private List<Activity> alist = new ArrayList<Activity>();
    private SharedPreferences mPreferences;
    /**
     * MMKV "User" store opened in initMMKV; the push callback writes the device token into it.
     */
    private MMKV kv;
    /**
     * Stays null until a push registration succeeds; getId returns it.
     */
    private static String id; // 友盟推送ID
    // 定位相关
    public LocationService locationService;
    public Vibrator mVibrator;
    /**
     * Static, so every caller in the process sees the value last passed to setLat.
     */
    public static double lat; //纬度
    public static double lng; //经度
    /**
     * Intent aimed at PushLocationService, built in initKeepLive.
     */
    private Intent mIntent=null;
    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first, so getInstance returns the running application before the other setup
        // steps run.
        instance = this;
        mPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // 获取到振动器
        mVibrator = (Vibrator) getApplicationContext().getSystemService(VIBRATOR_SERVICE);
        // Must come before initPush, because the register callback encodes the token into kv.
        initMMKV();
        initPush();//友盟推送
        initKeepLive();
        initOkGo();

        // 初期化公共工具类
        AppContext.init(this);
        ToastJarUtil.init(this);  //toast工具类
        ToastUtils.init(this, new ToastBlackStyle()); //执行初始化操作
    }

    /**
     * 初始化MMKV
     */
    private void initMMKV() {
        //初始化
        MMKV.initialize(getCacheDir().getAbsolutePath() + "/mmkv_2");

        //保存对象
        kv = MMKV.mmkvWithID("User", MMKV.MULTI_PROCESS_MODE);

    }

    /**
     * Builds the foreground notification and starts KeepLive in ENERGY mode; the working and stop
     * callbacks below do nothing.
     */
    private  void initKeepLive(){

        mIntent= new Intent(getApplicationContext(),PushLocationService.class);
        //定义前台服务的通知
        ForegroundNotification foregroundNotification = new ForegroundNotification("跑腿端", "正在运行", R.mipmap.logo, new ForegroundNotificationClickListener() {
            @Override
            public void foregroundNotificationClick(Context context, Intent intent) {
                // On a notification click, queries the task list and the process list for this
                // package name.
                isAppAlive("com.weltavel.runnering");
                isProessRunning("com.weltavel.runnering");
            }
        });

        //启动保活服务
        KeepLive.startWork(this, KeepLive.RunMode.ENERGY, foregroundNotification, new KeepLiveService() {
            /**
             * 运行中
             */
            @Override
            public void onWorking() {

            }

            /**
             * 服务终止
             */
            @Override
            public void onStop() {

            }
        });
    }

    public SharedPreferences getSharedPreferences() {
        return mPreferences;
    }

    /**
     * Synchronized, so concurrent callers see one value; normally it returns the object stored in
     * onCreate.
     */
    public static synchronized MyApplication getInstance() {
        if (null == instance) {
            instance = new MyApplication();
        }
        return instance;
    }

    /**
     * Finishes each non-null activity; the finally block calls System.exit(0), so the process ends
     * even if finishing an activity throws.
     */
    public void exit() {
        try {
            for (Activity activity : alist) {
                if (activity != null) {
                    activity.finish();
                }
            }// 遍历所有Activity并finish
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            System.exit(0);
        }
    }


    public static String getId() {
        return id;
    }

    /**
     * 初始化推送
     */
    private void initPush() {
        // Turns off the SDK's own log output.
        UMConfigure.setLogEnabled(false);

        // 填写自己的 App Key, Channel, 和 Message Secret
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "Umeng",
                UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_MESSAGE_SECRET");

        // 获取到推送对象
        PushAgent mPushAgent = PushAgent.getInstance(this); //初始化该Helper类
        //注册推送服务，每次调用register方法都会回调该接口
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                MyApplication.id = deviceToken;
                if (!TextUtils.isEmpty(deviceToken)) {
                    kv.encode("UmDevId", deviceToken);
                }
                Log.e("logzz", deviceToken);
            }
            @Override
            public void onFailure(String s, String s1) {
                // Logs the two failure strings joined with no separator.
                Log.e("logzz", s+s1);
            }
        });

        //设置消息接收入口
        mPushAgent.setMessageHandler(new CustomUmengMessageHandler());
        //设置通知点击入口
        mPushAgent.setNotificationClickHandler(new CustomUmengNotificationClickHandler());
    }

    public void initOkGo() {
        try {
            HttpHeaders headers = new HttpHeaders();
            // Asks servers for uncompressed response bodies on every request.
            headers.put("Accept-Encoding", "identity");
            //超时时间设置，60秒
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // 1000 * 60 = 60000 ms, so the connect, read and write timeouts are each 60 seconds.
            builder.connectTimeout(1000 * 60, TimeUnit.MILLISECONDS)           //全局的连接超时时间
                    .readTimeout(1000 * 60, TimeUnit.MILLISECONDS)              //全局的读取超时时间
                    .writeTimeout(1000 * 60, TimeUnit.MILLISECONDS)             //全局的写入超时时间
                    .cookieJar(new CookieJarImpl(new SPCookieStore(this)))
                    .retryOnConnectionFailure(true);

            // NO_CACHE means responses are not cached, retries run up to 3 times, and the common
            // headers are attached to every request.
            OkGo.getInstance().init(this)
                    .setOkHttpClient(builder.build())               //设置OkHttpClient
                    .setCacheMode(CacheMode.NO_CACHE)
                    .setCacheTime(-1)
                    .setRetryCount(3)
                    .addCommonHeaders(headers);
        } catch (Exception e) {
            // A setup exception is printed and swallowed, so startup continues.
            e.printStackTrace();
        }
    }

    /**
     * 分dex的操作
     * @param base
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext, before onCreate touches classes that may sit in secondary dex
        // files.
        MultiDex.install(this);
    }

    /**
     * 判断app的后台的状态
     * @param packageName
     * @return 1 前台，2 后台，0 未运行
     */
    private int isAppAlive(String packageName) {
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Looks at up to 20 tasks. Entry 0 is the task in front, and an empty list counts as not
        // running.
        List<ActivityManager.RunningTaskInfo> list = activityManager.getRunningTasks(20);
        if (list == null || list.isEmpty()) {
            return 0;
        }
        // Entry 0 is the front task, so a match here means foreground (1).
        String com = list.get(0).topActivity.getPackageName();
        if (com.equals(packageName)) {
            return 1;
        } else {
            // If another app is in front and this package tops a later task, say index 3, the
            // result is 2; with no match anywhere it is 0.
            for (ActivityManager.RunningTaskInfo info : list) {
                if (info.topActivity.getPackageName().equals(packageName)) {
                    return 2;//应用处于后台
                } }
            return 0; //已经死了
        }
    }
    /**
     * 在用户使用场景中，前台服务存活状态需要判断所在进程是否正在运行
     * @param processName
     * @return false或者true
     */
    public boolean isProessRunning(String processName) {
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        boolean isRunning = false;
        // Checks every process and needs an exact name match, so a process named
        // "com.weltavel.runnering:push" does not count for "com.weltavel.runnering".
        List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(processName)) {
                isRunning = true;
            }
        }
        return isRunning;
    }

    /**
     * 设置纬度lat
     * @param lat
     */
    public void setLat(double lat) {
        // lat is static, so this write updates the value shared across the process.
        this.lat = lat;
    }
    /**
     * 设置经度lng
     * @param lng
     */
    public void setLng(double lng) {
        this.lng = lng;
    }

}
