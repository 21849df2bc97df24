/* Stand-in for NavRenderSegment of the navigation SDK (not in the first commit). */
package com.tencent.navix.api.model;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class NavRenderSegment extends BaseModel {
    private int type;
    private int from;
    private int to;

    public NavRenderSegment(int type, int from, int to) {
        this.type = type;
        this.from = from;
        this.to = to;
    }
}
