/* Stand-in for NavDriveRoutePlan of the navigation SDK (not in the first commit). */
package com.tencent.navix.api.model;

public class NavDriveRoutePlan extends NavRoutePlan<NavDriveRoute> {
    private int hitEndAdsorbExtStrategy;
    private boolean searchByRouteIDWorking;
    private NavDriveCustomRouteReason customRouteReason;

    public void setHitEndAdsorbExtStrategy(int hitEndAdsorbExtStrategy) {
        this.hitEndAdsorbExtStrategy = hitEndAdsorbExtStrategy;
    }

    public void setIsSearchByRouteIDWorking(boolean working) {
        this.searchByRouteIDWorking = working;
    }

    public void setCustomRouteReason(NavDriveCustomRouteReason customRouteReason) {
        this.customRouteReason = customRouteReason;
    }
}
