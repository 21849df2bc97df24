/*
 * Loads the navicore native library and then configures the LBS base settings and the native log
 * channels from the navigator configuration. ensureInitialized() runs initialize() only while
 * loaded is false. loaded becomes true only when the library load succeeds, so a failed load makes
 * the next call repeat the whole sequence. Log setup runs even when the load fails, and its
 * exceptions are caught without affecting loaded.
 */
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
    /**
     * Volatile so that the unlocked first read in ensureInitialized() sees a value written by
     * another thread.
     */
    private static volatile boolean loaded = false;

    private static void initialize()
    {
        try {
            System.loadLibrary("navicore");
            loaded = true;
        }
        catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            // Everything below reads NavigatorZygote.applicationContext and its config. An
            // exception anywhere in this block is caught at its end and skips the rest of the
            // setup.
            NavigatorConfig cfg = NavigatorZygote.with(NavigatorZygote.applicationContext).context().getConfig();
            boolean debugLogEnable = cfg.getExperiment().isDebug();


            /*  Lbs Config  */
            BaseConfig baseConfig = new BaseConfig();
            baseConfig.developerKey = cfg.getDeveloperKey();
            baseConfig.deviceId = cfg.getDeviceId();
            baseConfig.packageName = NavigatorZygote.applicationContext.getPackageName();
            baseConfig.signUrl = "https://sdkgw.example/cos-sts/travel-sdk-log/guide-sign";

            lbsconfig.LbsConfigInit.init(NavigatorZygote.applicationContext, baseConfig);
            /*  Lbs Config  */

            /*  Lbs log config  */
            File logDir = OpenSDK.withBiz(2).getBizContext().getComponent(SDKFileFinder.class).getSdkDirLog().getFile();
            /*后续日志放到对应模块的文件夹下*/
            File navisearchDir = new File(logDir, "rg");
            if (!navisearchDir.exists()) navisearchDir.mkdirs();
            LogConfig naviConfig = new LogConfig();
            naviConfig.logType = 6;
            naviConfig.logDir = navisearchDir.getAbsolutePath();
            naviConfig.writeFile = true;
            naviConfig.compress = true;
            naviConfig.printConsole = debugLogEnable;
            // With debug on, each file may reach 1024 * 1000 * 2 = 2,048,000 bytes; otherwise the
            // limit is 1024 * 100 * 2 = 204,800. Files are kept 168 hours, which is seven days.
            naviConfig.maxFileSize = debugLogEnable ? 1024 * 1000 * 2 : 1024 * 100 * 2;
            naviConfig.keepHours = 168;
            naviConfig.level = debugLogEnable ? 1 : 3;
            LogSdk.configure(LogConstants.RG_LOG, naviConfig);
            // Without debug, only the RG channel is configured; the MAP_BIZ, TX_MAP and VDR
            // channels below are set up only in debug mode.
            if (!debugLogEnable) return;
            //Map业务侧日志
            File mapDir = new File(logDir, "mapbiz");
            if (!mapDir.exists()) mapDir.mkdirs();
            LogConfig mapConfig = new LogConfig();
            mapConfig.logType = 7;
            mapConfig.logDir = mapDir.getAbsolutePath();
            mapConfig.writeFile = true;
            mapConfig.compress = true;
            mapConfig.printConsole = debugLogEnable;
            mapConfig.maxFileSize = 1024 * 1000 * 2;
            mapConfig.keepHours = 168;
            mapConfig.level = 1;
            LogSdk.configure(LogConstants.MAP_BIZ_LOG, mapConfig);
            File mapRasterDir = new File(logDir, "txmap");
            if (!mapRasterDir.exists()) mapRasterDir.mkdirs();
            LogConfig mapRasterConfig = new LogConfig();
            mapRasterConfig.logType = 5;
            mapRasterConfig.logDir = mapRasterDir.getAbsolutePath();
            mapRasterConfig.writeFile = true;
            mapRasterConfig.compress = true;
            // Unlike the other channels, this one does not print to the console, even in debug
            // mode.
            mapRasterConfig.printConsole = false;
            mapRasterConfig.maxFileSize = 1024 * 1000 * 2;
            mapRasterConfig.keepHours = 168;
            mapRasterConfig.level = 1;
            LogSdk.configure(LogConstants.TX_MAP_LOG, mapRasterConfig);
            File vdr = new File(logDir, "vdr");
            if (!vdr.exists()) vdr.mkdirs();
            LogConfig navisearchConfig = new LogConfig();
            navisearchConfig.logType = 9;
            navisearchConfig.logDir = vdr.getAbsolutePath();
            navisearchConfig.writeFile = true;
            navisearchConfig.compress = true;
            navisearchConfig.printConsole = debugLogEnable;
            navisearchConfig.maxFileSize = 1024 * 1000 * 2;
            navisearchConfig.keepHours = 168;
            navisearchConfig.level = 1;
            LogSdk.configure(LogConstants.VDR_LOG, navisearchConfig);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The outer check skips the lock once loaded is true. The inner check stops a thread that
     * waited for the lock from repeating initialize().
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
