/* Stand-in for NavigatorContext of the navigation SDK (not in the first commit). */
package com.tencent.navix.core;

import android.content.Context;

import com.tencent.gaya.framework.BizContext;
import com.tencent.navix.api.NavigatorConfig;

/** The process-wide state of the SDK: the application context, the config and the biz context. */
public final class NavigatorContext {
    private static final NavigatorContext SHARED = new NavigatorContext();
    private Context applicationContext;
    private NavigatorConfig config;
    private final BizContext bizContext = new BizContext();

    public static NavigatorContext share() {
        return SHARED;
    }

    public void attach(Context applicationContext, NavigatorConfig config) {
        this.applicationContext = applicationContext;
        this.config = config;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    public NavigatorConfig getConfig() {
        return config;
    }

    public BizContext getBizContext() {
        return bizContext;
    }

    public String getVersion() {
        return NavBuildConfig.VERSION_NAME;
    }
}
