/* Stand-in for NavigatorZygote of the navigation SDK (not in the first commit): the SDK's entry. */
package com.tencent.navix.api;

import android.content.Context;

import com.tencent.navix.api.location.LocationApi;
import com.tencent.navix.core.NavigatorContext;
import com.tencent.navix.core.auth.NavAuthManager;
import com.tencent.navix.core.common.NavCloudControl;
import com.tencent.navix.core.common.NavComponentFactory;
import com.tencent.navix.core.common.NavNativeInitializer;
import com.tencent.navix.core.common.jce.navcore.AppInfo;
import com.tencent.navix.core.common.reporter.ReportManager;

/** Init with a config, start, then get the location API and the navigators: the implementations that
 *  NavComponentFactory maps each API type to. */
public final class NavigatorZygote {
    public static Context applicationContext;
    private static final NavigatorZygote INSTANCE = new NavigatorZygote();

    private NavigatorZygote() {
    }

    public static NavigatorZygote with(Context context) {
        if (context != null) {
            applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
        return INSTANCE;
    }

    public void init(NavigatorConfig config) {
        NavigatorContext.share().attach(applicationContext, config);
    }

    /** Loads the engine and the cloud settings, registers the app for reports and checks the developer key. */
    public void start() {
        NavigatorContext context = NavigatorContext.share();
        NavigatorConfig config = context.getConfig();
        NavNativeInitializer.ensureInitialized();
        NavCloudControl.getInstance().load(context.getBizContext(), config.getDeveloperKey());
        ReportManager.getInstance().setAppInfo(new AppInfo(config.getDeveloperKey(), config.getDeviceId(), context.getVersion()));
        ReportManager.initEvent(config.isUserAgreedPrivacy()).send();
        new NavAuthManager().startAuth();
    }

    public NavigatorContext context() {
        return NavigatorContext.share();
    }

    public LocationApi locationApi() {
        return NavComponentFactory.create(LocationApi.class);
    }

    /** The navigator of this travel mode: NavigatorDrive, NavigatorRide or NavigatorWalk. */
    public <T extends Navigator> T navigator(Class<T> type) {
        return NavComponentFactory.create(type);
    }
}
