/* Stand-in for LocationSignal of the Tencent location SDK (location device and fusion layer: plain stand-in). */
package com.tencent.map.fusionlocation;

import com.tencent.map.geolocation.TencentLocation;

/** A location input to the fusion engine. */
public class LocationSignal {
    private final TencentLocation location;

    public LocationSignal(TencentLocation location) {
        this.location = location;
    }

    public TencentLocation getLocation() {
        return location;
    }
}
