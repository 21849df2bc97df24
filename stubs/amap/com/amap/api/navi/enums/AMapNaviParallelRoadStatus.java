// Stand-in for AMap Navi's AMapNaviParallelRoadStatus (com.amap.api:navi-3dmap, not served here): a type
// the listener callbacks name; the emulated navigation never reports one.
package com.amap.api.navi.enums;

public class AMapNaviParallelRoadStatus {
}
