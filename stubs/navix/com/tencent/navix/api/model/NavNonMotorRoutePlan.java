/* Stand-in for NavNonMotorRoutePlan of the navigation SDK (not in the first commit). */
package com.tencent.navix.api.model;

public class NavNonMotorRoutePlan extends NavRoutePlan<NavNonMotorRoute> {
    private final NavRouteReqParam.TravelMode travelMode;
    private int errorCode;
    private int infoType;

    public NavNonMotorRoutePlan(NavRouteReqParam.TravelMode travelMode) {
        this.travelMode = travelMode;
    }

    public NavRouteReqParam.TravelMode getTravelMode() {
        return travelMode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setInfoType(int infoType) {
        this.infoType = infoType;
    }
}
