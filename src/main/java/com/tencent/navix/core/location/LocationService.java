/*
 * Location API contract used inside the core. It adds location mode constants, start calls for
 * normal and navigation location, and access to the adapter, the fusion engine handle and cached
 * ids.
 */
package com.tencent.navix.core.location;

import com.tencent.map.fusionlocation.TencentLocationAdapter;
import com.tencent.navix.api.location.LocationApi;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public interface LocationService extends LocationApi {
    /**
     * DefaultLocationApi passes only MODE_DEFAULT and MODE_NAVIGATION to the manager.
     */
    int MODE_DEFAULT = 0;
    int MODE_NAVIGATION = 1;
    int MODE_CRUISE = 2;
    int MODE_INDOOR = 3;

    void startLocation(int routeMode);

    void startNavigation(int routeMode);

    /**
     * Marker for ints meant to hold these modes; it is kept only in source.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface LocationMode {
    }

    long getFusionEngineHandle();

    TencentLocationAdapter getAdapter();

    List<String> getCachedLocations();

    void stop();
}
