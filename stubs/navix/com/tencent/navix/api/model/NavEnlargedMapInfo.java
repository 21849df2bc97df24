/* Stand-in for NavEnlargedMapInfo of the navigation SDK (not in the first commit). */
package com.tencent.navix.api.model;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class NavEnlargedMapInfo extends BaseModel {
    private boolean showing;
    private int distanceToMap;
    private String displayText;
    private String patternUrl;

    public NavEnlargedMapInfo(boolean showing, int distanceToMap, String displayText, String patternUrl) {
        this.showing = showing;
        this.distanceToMap = distanceToMap;
        this.displayText = displayText;
        this.patternUrl = patternUrl;
    }

    public int getDistanceToMap() {
        return distanceToMap;
    }

    public String getPatternUrl() {
        return patternUrl;
    }

    public boolean isShowing() {
        return showing;
    }
}
