// Stand-in for AMap Navi's ParallelRoadListener (com.amap.api:navi-3dmap, not served here).
package com.amap.api.navi;

import com.amap.api.navi.enums.AMapNaviParallelRoadStatus;

public interface ParallelRoadListener {
    void notifyParallelRoad(AMapNaviParallelRoadStatus status);
}
