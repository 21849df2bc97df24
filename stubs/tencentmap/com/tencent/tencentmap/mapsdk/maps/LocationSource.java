/* Stand-in for LocationSource of the map SDK (not in the first commit; the map renderer is not rebuilt): a source of the device's location for the map's locator. */
package com.tencent.tencentmap.mapsdk.maps;

import android.location.Location;

public interface LocationSource {
    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
