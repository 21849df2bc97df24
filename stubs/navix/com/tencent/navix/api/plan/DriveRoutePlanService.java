/* Stand-in for DriveRoutePlanService of the navigation SDK (not in the first commit). */
package com.tencent.navix.api.plan;

import com.tencent.navix.api.model.NavDriveRoute;

public interface DriveRoutePlanService {
    void searchRoute(RoutePlanRequester requester, RoutePlanRequestCallback<NavDriveRoute> callback);
}
