// Stand-in for AMap Navi's AMapCalcRouteResult (com.amap.api:navi-3dmap, not served here).
package com.amap.api.navi.model;

public class AMapCalcRouteResult {
    private final int errorCode;

    public AMapCalcRouteResult(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
