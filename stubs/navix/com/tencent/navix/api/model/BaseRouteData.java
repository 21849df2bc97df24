/* Stand-in for BaseRouteData of the navigation SDK (not in the first commit). */
package com.tencent.navix.api.model;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public abstract class BaseRouteData extends BaseModel {
}
