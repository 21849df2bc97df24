/*
 * Checks the developer key against a remote authentication service and caches the verdict in a
 * shared key-value store that the static getters read. startAuth runs an AsyncTask. Its
 * onPreExecute rebuilds the URL query from device, app and screen data, and doInBackground sends
 * the query and times the call. onPostExecute then either schedules a retry with a growing delay
 * or parses the JSON reply and stores the key, truck and ride flags. The counters keyValidCount,
 * privilegeErrCount, lastErrorCode, statusCode and costTime are instance state written by the
 * request and parse steps and sent together in a key-check report.
 */
package com.tencent.navix.core.auth;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.tencent.gaya.foundation.api.comps.service.net.NetResponse;
import com.tencent.gaya.foundation.api.comps.tools.SDKFileFinder;
import com.tencent.gaya.foundation.api.comps.tools.files.FileSharePrefer;
import com.tencent.navix.api.NavigatorZygote;
import com.tencent.navix.core.NavigatorContext;
import com.tencent.navix.core.common.jce.navcore.LogEvent;
import com.tencent.navix.core.common.jce.navcore.RequestBody;
import com.tencent.navix.core.common.network.HttpRequests;
import com.tencent.navix.core.common.network.processor.ResponseCallback;
import com.tencent.navix.core.common.reporter.LogReporter;
import com.tencent.navix.core.common.reporter.ReportManager;
import com.tencent.navix.core.jni.NetworkJNI;
import com.tencent.navix.core.util.LogUtil;

import java.net.URLEncoder;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

public class NavAuthManager {
    private static final String TAG = "[navisdk_auth]";

    private static final String KEY_VALID = "IsKeyValid";
    private static final String KEY_TRUCK_ENABLE = "IsTruckEnable";
    private static final String KEY_RIDE_ENABLE = "IsRideEnable";
    private static final String KEY_RIDE_REASON = "RideReason";
    private static final String KEY_USER_ID = "UserId";
    private static final String KEY_CACHE_EXPIRE = "CacheExpire";
    private static final String KEY_EDIT_TIME = "EditTime";

    /**
     * Both are set once in the static block when the class loads, so every instance and every
     * static getter share the same store, named kv_nav_auth.
     */
    private static Context appContext;
    private static FileSharePrefer authPrefs;
    private long costTime;
    private int keyValidCount;
    private int lastErrorCode;
    private int privilegeErrCount;
    /**
     * Rebuilt before every attempt in onPreExecute and read afterwards by the background request.
     */
    private StringBuffer query;
    private int retryCount;
    private int statusCode;
    private long startTime;
    /**
     * Sequence number passed to each reportAuth call from this instance; it starts at 1 and
     * advances by one per report, so each report gets a distinct number.
     */
    private final AtomicInteger eventSeq;

    static {
        appContext = NavigatorZygote.applicationContext;
        authPrefs = NavigatorContext.share().getBizContext().getComponent(SDKFileFinder.class).getFileSharePrefer("kv_nav_auth");
    }

    public NavAuthManager()
    {
        this.query = new StringBuffer(300);
        this.startTime = 0L;
        this.costTime = 0L;
        this.keyValidCount = 1;
        this.statusCode = 200;
        this.privilegeErrCount = 0;
        this.lastErrorCode = 0;
        this.retryCount = 0;
        this.eventSeq = new AtomicInteger(1);
    }

    /**
     * A missing value counts as valid, and only an explicitly stored "false" denies, so the key is
     * treated as valid until a check has written a verdict.
     */
    public static boolean isKeyValid(){
        return !"false".equals(authPrefs.getShareValue(KEY_VALID));
    }

    /**
     * Unlike the key and truck flags, ride is off unless "true" has been stored.
     */
    public static boolean isRideEnabled() {
        return "true".equals(authPrefs.getShareValue(KEY_RIDE_ENABLE));
    }

    /**
     * As with the key flag, an unset value means truck capability is allowed.
     */
    public static boolean isTruckEnabled() {
        return !"false".equals(authPrefs.getShareValue(KEY_TRUCK_ENABLE));
    }

    /**
     * Only appends to query, so it relies on onPreExecute having emptied the buffer. Each group of
     * parameters sits in its own try block, so a failed lookup or encoding drops only that group
     * and the remaining parameters are still appended.
     */
    private void buildQuery()
    {
        String deviceId =   NavigatorContext.share().getConfig().getDeviceId();
        String devKey =   NavigatorContext.share().getConfig().getDeveloperKey();
        try
        {
            devKey = URLEncoder.encode(devKey, "UTF-8");
            this.query.append("key=");
            this.query.append(devKey);
        } catch (Exception e) {
            LogUtil.error("[navisdk_auth]", e, LogEvent.User);
        }
        // If encoding the key throws, "key=" is never written and the query begins with
        // "&output=json".
        this.query.append("&output=json");
        this.query.append("&pf=android_navi_sdk");
        this.query.append("&ver=");

        String encoded =  "";
        try {
            String version = URLEncoder.encode(NavigatorZygote.with(appContext).context().getVersion(), "UTF-8");
            this.query.append(version);
        } catch (Exception e) {
            LogUtil.error("[navisdk_auth]", e, LogEvent.User);
        }

        try
        {
            this.query.append("&hm=");
            // encoded still holds the empty string from above here, so hm is always sent with an
            // empty value.
            encoded = URLEncoder.encode(encoded, "UTF-8");
            this.query.append(encoded);
            this.query.append("&os=");
            encoded = android.os.Build.VERSION.RELEASE;
            encoded = URLEncoder.encode(encoded, "UTF-8");
            this.query.append(encoded);
            // SDK_INT is appended directly after the release string with no separator, e.g.
            // release "11" and SDK 30 give "os=1130".
            this.query.append(android.os.Build.VERSION.SDK_INT);
            this.query.append("&pid=");
            encoded = appContext.getPackageName();
            encoded = URLEncoder.encode(encoded, "UTF-8");
            this.query.append(encoded);
            this.query.append("&nt=");
            encoded = getNetworkType();
            encoded = URLEncoder.encode(encoded);
            this.query.append(encoded);
            this.query.append("&device_id=");
            // device_id is appended without URL encoding, and the same configured id is sent again
            // below as suid.
            this.query.append(NavigatorContext.share().getConfig().getDeviceId());
        } catch (Exception e) {
            LogUtil.error("[navisdk_auth]", e, LogEvent.User);
        }

        this.query.append("&suid=");
        this.query.append(deviceId);
        String appName = null;
        String versionName = null;
        try {
            PackageManager packageManager = appContext.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(appContext.getPackageName(), 0);
            appName = packageInfo.applicationInfo.loadLabel(packageManager).toString();
            String pkgVersionName = packageInfo.versionName;
            if (!TextUtils.isEmpty(pkgVersionName)) {
                versionName = pkgVersionName;
            }
        } catch (Exception e) {
            LogUtil.error("[navisdk_auth]", e, LogEvent.User);
        }

        // ref appears only if the package lookup succeeded, and psv only if the version name was
        // also non-empty.
        if (appName != null) {
            this.query.append("&ref=");
            try {
                appName = URLEncoder.encode(appName, "UTF-8");
                this.query.append(appName);
            } catch (Exception e) {
                LogUtil.error("[navisdk_auth]", e, LogEvent.User);
            }
        }

        if (versionName != null) {
            this.query.append("&psv=");
            try {
                versionName = URLEncoder.encode(versionName, "UTF-8");
                this.query.append(versionName);
            } catch (Exception e) {
                LogUtil.error("[navisdk_auth]", e, LogEvent.User);
            }
        }

        try {
            DisplayMetrics displayMetrics = appContext.getResources().getDisplayMetrics();
            int densityDpi = displayMetrics.densityDpi;
            int widthPixels = displayMetrics.widthPixels;
            int heightPixels = displayMetrics.heightPixels;
            // Produces e.g. "&dpi=440&scrn=1080*2400".
            this.query.append("&dpi=");
            this.query.append(densityDpi);
            this.query.append("&scrn=");
            this.query.append(widthPixels);
            this.query.append("*");
            this.query.append(heightPixels);
        } catch (Exception error) {
            LogUtil.error("[navisdk_auth]", error, LogEvent.User);
        }
    }

    /**
     * Blocks on execute().getResult(), so it must run off the main thread; it is called from
     * doInBackground. Returns the body only for status 200 with a non-empty body. Every other path
     * returns null, which makes onPostExecute schedule a retry. It reports 1000 for a null
     * response and 2000 for an empty body or a non-200 status.
     */
    private String fetchAuthResponse(StringBuffer buffer) {
        if (buffer == null) {
            return null;
        }
        String auth = NavigatorContext.share()
                .getConfig().getServiceConfig().getAuthenticationUrl();

        RequestBody requestBody = new RequestBody();
        NetResponse netResponse = ((NetResponse) HttpRequests.request(auth + "?" + buffer, new ResponseCallback(requestBody) {
            @Override
            public void onException(Exception e)
            {
                super.onException(e);
                e.printStackTrace();
                LogUtil.error("[navisdk_auth]", e.toString(), e, LogEvent.User);
            }
        }).execute().getResult());
        if (netResponse == null) {
            // A null response is reported only when the network is available, so offline failures
            // still return null but send no report.
            if (NetworkJNI.isNetworkAvailable()) {
                LogReporter.getInstance().reportAuth(1000, "http response null", this.eventSeq.getAndIncrement());
            }
            return null;
        }

        // Stored even on failure, because the key-check event sent from doInBackground reads it.
        this.statusCode = netResponse.getStatusCode();
        if (this.statusCode == 200) {
            if((netResponse.getDataBody() == null)
                            || netResponse.getDataBody().dataString().isEmpty()) {
                LogReporter.getInstance().reportAuth(2000, "http error statusCode=" + this.statusCode + " size=0", this.eventSeq.getAndIncrement());
                return null;
            }
            return netResponse.getDataBody().dataString();
        }

        LogReporter.getInstance().reportAuth(2000, "http error statusCode=" + this.statusCode, this.eventSeq.getAndIncrement());

        return null;
    }

    private String getNetworkType() {
        // "connectivity" is the value of Context.CONNECTIVITY_SERVICE. Returns "" when there is no
        // manager or no active network.
        ConnectivityManager connectMgr = (ConnectivityManager) appContext.getSystemService("connectivity");
        String nt = "";
        if (connectMgr != null) {
            NetworkInfo netWrokInfo = connectMgr.getActiveNetworkInfo();
            if (netWrokInfo != null) {
                nt = netWrokInfo.getTypeName();
            }
        } else {
            LogUtil.error("[navisdk_auth]", "conMgr null", LogEvent.User);
        }
        return nt;
    }

    /**
     * Expects JSON containing info.error. With error 0 it also needs detail.user_id and
     * detail.cfg.nav_sdk with enable and local_cache_expire, while the truck_sdk and ride_sdk
     * blocks are optional. A missing required field throws JSONException, which reports 3000 and
     * returns before the key-check event is sent.
     */
    private void handleAuthResponse(String response)
    {
        if (TextUtils.isEmpty(response)) {
            return;
        }
        boolean isKeyValid = false;
        // Truck status code for the key-check event: -3 when the success branch was not reached, 1
        // or 0 from the flag, and -2 when the truck block could not be read. doInBackground uses
        // -1 when there was no response at all.
        int isTruckValid = -3;
        boolean isTruckEnable = false;
        boolean isRideEnable = false;
        String rideReason = "";
        try {
            JSONObject infoObj = new JSONObject(response)
                    .getJSONObject("info");
            int errorCode = infoObj.getInt("error");
            // On a non-zero error, only the four privilege codes overwrite the cached key and
            // truck flags with false. Any other error keeps the previously cached flags but still
            // sends the event with the key flag 0.
            if (errorCode != 0) {
                LogUtil.error("[navisdk_auth]", "KeyValid_error:" + errorCode, LogEvent.User);
                this.lastErrorCode = errorCode;
                //权限不足
                if(errorCode == -201 || errorCode == -202 || errorCode == -301 || errorCode == -302) {
                    LogReporter.getInstance().reportAuth(4001,"nav auth no privilege err=" + errorCode,this.eventSeq.getAndIncrement());
                    authPrefs.saveShareValue(KEY_VALID, false + "");
                    authPrefs.saveShareValue(KEY_TRUCK_ENABLE, false + "");
                } else {
                    LogReporter.getInstance().reportAuth(3000, "nav auth error err=" + errorCode, this.eventSeq.getAndIncrement());
                }
            } else {
                JSONObject detailObj = new JSONObject(response)
                        .getJSONObject("detail");
                String userId = detailObj.getString("user_id");
                // Saved before the fields that can still throw, so a later parse failure can leave
                // a new user id next to the old flags.
                authPrefs.saveShareValue(KEY_USER_ID, userId);
                JSONObject navSdkObj = detailObj.getJSONObject("cfg").getJSONObject("nav_sdk");
                // Only exactly 1 enables the key; any other value leaves it false and triggers
                // report 4000 below.
                if (navSdkObj.getInt("enable") == 1) {
                    isKeyValid = true;
                }
                try {
                    //用权限位的第0位判断是否开通了卡车能力
                    if ((0x1 & detailObj.getJSONObject("cfg").getJSONObject("truck_sdk").getInt("enable")) == 1)
                    {
                        isTruckEnable = true;
                    }
                    isTruckValid = isTruckEnable ? 1 : 0;
                } catch (Exception truckException) {
                    // -2 lets the report tell a missing truck block apart from an explicit 0.
                    isTruckValid = -2;
                    //解析失败时不限制卡车能力
                    isTruckEnable = true;
                    LogReporter.getInstance().reportAuth(3001, "nav auth error parse truck", this.eventSeq.getAndIncrement());
                }

                try {
                    if ((0x1 & detailObj.getJSONObject("cfg").getJSONObject("ride_sdk").getInt("enable")) == 1)     {
                        isRideEnable = true;
                    }
                    rideReason = detailObj.getJSONObject("cfg").getJSONObject("ride_sdk").getString("reason");
                } catch (Exception rideException) {
                    rideReason = "";
                }

                // A missing expiry throws JSONException before any flag is saved, so the cached
                // key, truck and ride flags stay as they were.
                long localCacheExpire = navSdkObj.getInt("local_cache_expire");
                authPrefs.saveShareValue(KEY_CACHE_EXPIRE, "" + localCacheExpire);
                authPrefs.saveShareValue(KEY_EDIT_TIME, "" + System.currentTimeMillis());
                // A successful parse resets the error counters reported in the key-check event.
                this.keyValidCount = 1;
                this.privilegeErrCount = 0;
                this.lastErrorCode = 0;
                LogUtil.info("[navisdk_auth]", "KeyValid_cacheExpire:" + localCacheExpire + ",mIsKeyValid:" + isKeyValid, LogEvent.User);
                if (!isKeyValid) {
                    LogReporter.getInstance().reportAuth(4000,"nav auth no privilege enable=" + navSdkObj.getInt("enable"),this.eventSeq.getAndIncrement());
                }
                // Stored as the strings "true" or "false", which is what the static getters
                // compare against.
                authPrefs.saveShareValue(KEY_VALID, isKeyValid + "");
                authPrefs.saveShareValue(KEY_TRUCK_ENABLE, isTruckEnable + "");
                authPrefs.saveShareValue(KEY_RIDE_ENABLE, isRideEnable + "");
                authPrefs.saveShareValue(KEY_RIDE_REASON, rideReason);
            }
        } catch (JSONException jsonException) {
            LogReporter.getInstance().reportAuth(3000, "nav auth error parse", this.eventSeq.getAndIncrement());
            LogUtil.error("[navisdk_auth]", jsonException, LogEvent.User);
            return;
        }

        LogUtil.debug("[navisdk_auth]", "KeyValid_statusCode:" + this.statusCode, LogEvent.User);
        ReportManager.keyCheckEvent(keyValidCount, privilegeErrCount, lastErrorCode, statusCode, costTime, "", isKeyValid?1:0, isTruckValid).send();
    }

    /**
     * Each call needs a fresh AuthTask, because an AsyncTask instance can execute only once, and
     * execute must be called on the main thread.
     */
    public void startAuth() {
        new AuthTask().execute(new Void[0]);
    }

    public static String getUserId() {
        return authPrefs.getShareValue(KEY_USER_ID);
    }

    public static String getRideReason() {
        return authPrefs.getShareValue(KEY_RIDE_REASON);
    }


    public class AuthTask extends AsyncTask<Void, Integer, String> {

        @Override
        public String doInBackground(Void... params)
        {
            NavAuthManager.this.startTime = System.currentTimeMillis();
            String response = NavAuthManager.this.fetchAuthResponse(NavAuthManager.this.query);
            NavAuthManager.this.costTime = (System.currentTimeMillis() - NavAuthManager.this.startTime);
            // A failed fetch zeroes the counters and reports key flag 0 with truck code -1 before
            // onPostExecute schedules the retry.
            if (response == null)
            {
                privilegeErrCount = 0;
                lastErrorCode = 0;
                keyValidCount = 0;
                ReportManager.keyCheckEvent(keyValidCount,privilegeErrCount,lastErrorCode,statusCode,costTime,"", 0, -1).send();
            }

            return response;
        }

        @Override
        public void onPostExecute(String response)
        {
            super.onPostExecute(response);
            // The delay is 5000 ms times retryCount, capped at 60000 ms: 5 s, then 10 s, and from
            // the 12th retry on 60 s. Retries continue until a response arrives, and each one runs
            // a new task through startAuth on the main looper.
            if (response == null) {
                retryCount += 1;

                long sRetryTime = 5000L * retryCount;
                if (sRetryTime > 60000L) {
                    sRetryTime = 60000L;
                }
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startAuth();
                        LogUtil.info(TAG, "authentication retry", LogEvent.User);
                    }
                }, sRetryTime);
                return;
            }

            // Reset on any non-null response, even when handleAuthResponse then finds an error
            // code.
            retryCount = 0;
            handleAuthResponse(response);
        }

        @Override
        public void onPreExecute()
        {
            super.onPreExecute();
            // Runs on the main thread before doInBackground reads query. A fresh buffer stops the
            // previous attempt's parameters from being appended twice.
            if (query.length() != 0) {
                query = new StringBuffer(300);
            }
            buildQuery();
        }
    }
}
