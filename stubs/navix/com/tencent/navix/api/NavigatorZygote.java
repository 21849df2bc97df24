/* Stand-in for NavigatorZygote of the navigation SDK (not in the first commit). */
package com.tencent.navix.api;

import android.content.Context;

import com.tencent.navix.api.location.LocationApi;
import com.tencent.navix.core.NavigatorContext;
import com.tencent.navix.core.common.NavComponentFactory;
import com.tencent.navix.core.common.NavNativeInitializer;

/** Entry of the SDK: init with a config, start, then hand out the location API and the navigators
 *  (the implementations NavComponentFactory maps each API type to). */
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

    public void start() {
        NavNativeInitializer.ensureInitialized();
    }

    public NavigatorContext context() {
        return NavigatorContext.share();
    }

    public LocationApi locationApi() {
        return NavComponentFactory.create(LocationApi.class);
    }

    /** The navigator of this API type (NavigatorDrive, NavigatorRide or NavigatorWalk). */
    public <T extends Navigator> T navigator(Class<T> type) {
        return NavComponentFactory.create(type);
    }
}
