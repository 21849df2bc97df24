/* Stand-in for NavRouteDataInfo of the navigation SDK (not in the first commit). */
package com.tencent.navix.api.model;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public abstract class NavRouteDataInfo extends BaseModel {
}
