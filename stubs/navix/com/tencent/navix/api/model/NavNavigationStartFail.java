/* Stand-in for NavNavigationStartFail of the navigation SDK (not in the first commit). */
package com.tencent.navix.api.model;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class NavNavigationStartFail extends BaseModel {
    private int code;
    private String message;

    public NavNavigationStartFail(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }
}
