// Stand-in for AMap Navi's AMapNaviCross (com.amap.api:navi-3dmap, not served here; a navigation host): a type the
// listener callbacks name; the emulated navigation never reports one.
package com.amap.api.navi.model;

public class AMapNaviCross {
}
