/* Stand-in for MapBizApi3 of the navigation SDK (not in the first commit): the map-business layer of the walking and riding views, bound to their navigator. */
package com.tencent.navix.core.mapbiz;

import com.tencent.navix.api.Navigator;

public class MapBizApi3 extends MapBizState {
    private final int travelMode;
    private Navigator navigator;

    public MapBizApi3(long mapHandle, int travelMode) {
        super(mapHandle);
        this.travelMode = travelMode;
    }

    public <T extends Navigator> void bind(T navigator) {
        this.navigator = navigator;
    }

    public void unbind() {
        this.navigator = null;
    }

    /** Drops what this layer drew for the route. */
    public void release() {
        extraPoints.clear();
    }
}
