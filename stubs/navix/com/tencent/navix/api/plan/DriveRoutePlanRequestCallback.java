/* Stand-in for DriveRoutePlanRequestCallback of the navigation SDK (not in the first commit). */
package com.tencent.navix.api.plan;

import com.tencent.navix.api.model.NavDriveRoute;

public interface DriveRoutePlanRequestCallback extends RoutePlanRequestCallback<NavDriveRoute> {
}
