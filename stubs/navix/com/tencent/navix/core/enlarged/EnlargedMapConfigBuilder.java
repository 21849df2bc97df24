/* Stand-in for EnlargedMapConfigBuilder of the navigation SDK (not in the first commit): where an enlarged-map config builder is had. */
package com.tencent.navix.core.enlarged;

import com.tencent.navix.core.common.NavComponentFactory;

public final class EnlargedMapConfigBuilder {
    private EnlargedMapConfigBuilder() {
    }

    public static EnlargedMapController2.Config.Builder create() {
        return NavComponentFactory.createInstance(EnlargedMapController2.Config.Builder.class, null);
    }
}
