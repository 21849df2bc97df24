/* Stand-in for OpenSDK of the gaya SDK framework the navigation SDK runs on (a host framework: plain stand-in). */
package com.tencent.gaya.framework;

import com.tencent.navix.core.NavigatorContext;

/** The framework entry of one business (the navigation SDK is business 2). */
public final class OpenSDK {
    private OpenSDK() {
    }

    public static OpenSDK withBiz(int biz) {
        return new OpenSDK();
    }

    public BizContext getBizContext() {
        return NavigatorContext.share().getBizContext();
    }
}
