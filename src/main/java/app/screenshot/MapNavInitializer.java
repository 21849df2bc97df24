/*
 * Starts the Tencent map SDK and the Tencent navigation SDK, with privacy consent set to agreed
 * for both. initNavigator calls initMap on every call, then checks a volatile flag both outside
 * and inside a class-level lock. This lets only one caller build, init and start the navigator
 * config while the flag is false. The developer key is read from manifest meta-data by
 * getTencentMapKey.
 */
package app.screenshot;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.navix.api.NavigatorConfig;
import com.tencent.navix.api.NavigatorZygote;
import com.tencent.tencentmap.mapsdk.maps.TencentMapInitializer;

/**
 * 腾讯地图SDK与导航SDK的初始化器。
 * <p>
 * 线程安全、幂等（通过{@code initialized}标志位 + {@code synchronized}锁，可在任意线程安全重复调用）。
 */
public final class MapNavInitializer {

    private static final String TAG = "TencentMapNavInit";

    /**
     * Volatile so the unlocked first check sees a value written inside the lock by another thread.
     */
    public static volatile boolean initialized = false;

    /**
     * 从 {@link ApplicationInfo#metaData} 读取腾讯地图开发者 Key
     *
     * @param ctx 上下文
     * @return 开发者Key，取不到返回空字符串
     */
    public static String getTencentMapKey(Context ctx) {
        // Returns "" when meta-data is absent, when the "TencentMapSDK" entry is missing, or when
        // the lookup throws.
        try {
            ApplicationInfo ai = ctx.getPackageManager().getApplicationInfo(
                    ctx.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = ai.metaData;
            if (bundle == null) {
                return "";
            }
            return bundle.getString("TencentMapSDK", "");
        } catch (Exception e) {
            Log.e(TAG, "getTencentMapKey failed", e);
        }
        return "";
    }


    /**
     * 初始化腾讯地图SDK。
     */
    public static void initMap(Context appContext) {
        // Uses the application context so the SDK keeps no reference to an activity.
        appContext = appContext.getApplicationContext();
        try {
            // 腾讯地图 SDK 初始化（隐私合规 + 启动）
            TencentMapInitializer.setAgreePrivacy(appContext, true);
            TencentMapInitializer.start(appContext);
        } catch (Exception e) {
            Log.e(TAG, "initMap failed", e);
        }
    }

    /**
     * 初始化腾讯地图SDK与导航SDK。
     * 导航SDK仅做一次性全局初始化，不引用任何 Activity。
     */
    public static void initNavigator(Context appContext) {
        appContext = appContext.getApplicationContext();
        // Runs before the flag check, so the map SDK is set up again on every call.
        initMap(appContext);

        if (initialized) {
            return;
        }
        synchronized (MapNavInitializer.class) {
            // Checked again under the lock because another thread may have finished initializing
            // after the unlocked check.
            if (initialized) {
                return;
            }
            try {
                // 导航 SDK 初始化
                NavigatorConfig.Builder builder = NavigatorConfig.builder()
                        .setUserAgreedPrivacy(true);

                String developerKey = getTencentMapKey(appContext);
                // The key is set only when meta-data provides one; otherwise the builder keeps its
                // own default.
                if (!TextUtils.isEmpty(developerKey)) {
                    builder.setDeveloperKey(developerKey);
                }

                NavigatorConfig config = builder
                        .experiment()
                        .setUseSharedMap(true)
                        .build();

                // init 后立即 start
                NavigatorZygote.with(appContext).init(config);
                NavigatorZygote.with(appContext).start();

                // Set only after init and start both return, so an exception leaves the flag false
                // and the next call tries again.
                initialized = true;
            } catch (Exception e) {
                Log.e(TAG, "initNavigator failed", e);
            }
        }
    }
}
