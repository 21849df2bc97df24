package com.tencent.navix.core.common;

import com.tencent.gaya.foundation.api.comps.tools.SDKFileFinder;
import com.tencent.gaya.framework.OpenSDK;
import com.tencent.lbs.lib.jce.qmaplbs.BaseConfig;
import com.tencent.lbs.lib.jce.qmaplbs.LogConfig;
import com.tencent.navix.api.NavigatorConfig;
import com.tencent.navix.api.NavigatorZygote;

import java.io.File;

import logsdk.LogSdk;
import logtypes.LogConstants;

public class NavNativeInitializer
{
    private static volatile boolean loaded = false;

    private static void initialize()
    {
        try {
            System.loadLibrary("navicore");
            // Set only after the library loads; if loading fails, loaded stays false and the next
            // ensureInitialized call retries, rerunning the configuration below too.
            loaded = true;
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even when the library failed to load; any exception here is printed and swallowed,
        // leaving the later logs unconfigured.
        try {
            NavigatorConfig cfg = NavigatorZygote.with(NavigatorZygote.applicationContext).context().getConfig();
            boolean debugLogEnable = cfg.getExperiment().isDebug();


            /*  Lbs Config  */
            BaseConfig baseConfig = new BaseConfig();
            baseConfig.p = cfg.getDeveloperKey();
            baseConfig.r = cfg.getDeviceId();
            baseConfig.q = NavigatorZygote.applicationContext.getPackageName();
            baseConfig.s = "https://sdkgw.example/cos-sts/travel-sdk-log/guide-sign";

            lbsconfig.LbsConfigInit.init(NavigatorZygote.applicationContext, baseConfig);
            /*  Lbs Config  */

            /*  Lbs log config  */
            File logDir = OpenSDK.withBiz(2).getBizContext().getComponent(SDKFileFinder.class).getSdkDirLog().getFile();
            /*后续日志放到对应模块的文件夹下*/
            File navisearchDir = new File(logDir, "rg");
            if (!navisearchDir.exists()) navisearchDir.mkdirs();
            LogConfig naviConfig = new LogConfig();
            naviConfig.p = 6;
            naviConfig.A = navisearchDir.getAbsolutePath();
            naviConfig.q = true;
            naviConfig.u = true;
            naviConfig.v = debugLogEnable;
            // Debug gives 1024*1000*2 = 2,048,000, otherwise 1024*100*2 = 204,800.
            naviConfig.s = debugLogEnable ? 1024 * 1000 * 2 : 1024 * 100 * 2;
            naviConfig.t = 168;
            naviConfig.r = debugLogEnable ? 1 : 3;
            LogSdk.configure(LogConstants.RG_LOG, naviConfig);
            // Without debug only the RG log is configured; the map, raster and VDR logs below are
            // set up only when debug is enabled.
            if (!debugLogEnable) return;
            //Map业务侧日志
            File mapDir = new File(logDir, "mapbiz");
            if (!mapDir.exists()) mapDir.mkdirs();
            LogConfig mapConfig = new LogConfig();
            mapConfig.p = 7;
            mapConfig.A = mapDir.getAbsolutePath();
            mapConfig.q = true;
            mapConfig.u = true;
            mapConfig.v = debugLogEnable;
            mapConfig.s = 1024 * 1000 * 2;
            mapConfig.t = 168;
            mapConfig.r = 1;
            LogSdk.configure(LogConstants.MAP_BIZ_LOG, mapConfig);
            File mapRasterDir = new File(logDir, "txmap");
            if (!mapRasterDir.exists()) mapRasterDir.mkdirs();
            LogConfig mapRasterConfig = new LogConfig();
            mapRasterConfig.p = 5;
            mapRasterConfig.A = mapRasterDir.getAbsolutePath();
            mapRasterConfig.q = true;
            mapRasterConfig.u = true;
            // Unlike the other logs, v stays false here even in debug.
            mapRasterConfig.v = false;
            mapRasterConfig.s = 1024 * 1000 * 2;
            mapRasterConfig.t = 168;
            mapRasterConfig.r = 1;
            LogSdk.configure(LogConstants.TX_MAP_LOG, mapRasterConfig);
            File vdr = new File(logDir, "vdr");
            if (!vdr.exists()) vdr.mkdirs();
            LogConfig navisearchConfig = new LogConfig();
            navisearchConfig.p = 9;
            navisearchConfig.A = vdr.getAbsolutePath();
            navisearchConfig.q = true;
            navisearchConfig.u = true;
            navisearchConfig.v = debugLogEnable;
            navisearchConfig.s = 1024 * 1000 * 2;
            navisearchConfig.t = 168;
            navisearchConfig.r = 1;
            LogSdk.configure(LogConstants.VDR_LOG, navisearchConfig);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Double-checked on the volatile flag; the method is also synchronized, so the inner block
     * re-enters the same class monitor.
     */
    public synchronized static void ensureInitialized()
    {
        if (!loaded) {
            synchronized (NavNativeInitializer.class) {
                if (!loaded) initialize();
            }
        }
    }

}
