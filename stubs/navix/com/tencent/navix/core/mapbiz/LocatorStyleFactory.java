/* Stand-in for LocatorStyleFactory of the navigation SDK (not in the first commit): the locator's style for the
   day/night and GPS state. The SDK's locator art is not here, so the map's own locator look is kept. */
package com.tencent.navix.core.mapbiz;

import com.tencent.navix.api.config.LocatorStyleConfig;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.MyLocationStyle;

public final class LocatorStyleFactory {
    private LocatorStyleFactory() {
    }

    public static LocatorStyleConfig createDefault() {
        return new LocatorStyleConfig(true);
    }

    /** The config in force: the given one, or the default. */
    public static LocatorStyleConfig applyStyle(MyLocationStyle style, LocatorStyleConfig config, boolean night,
                                                boolean weakGps, LatLng destination) {
        return config != null ? config : createDefault();
    }
}
