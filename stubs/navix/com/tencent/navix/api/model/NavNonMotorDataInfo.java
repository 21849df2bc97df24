/* Stand-in for NavNonMotorDataInfo of the navigation SDK (not in the first commit). */
package com.tencent.navix.api.model;

import java.util.ArrayList;
import java.util.List;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class NavNonMotorDataInfo extends NavRouteDataInfo {
    private String mainRouteId;
    private List<NavNonMotorRouteData> routeDataList;
    private int speedKMH;

    public NavNonMotorDataInfo(String mainRouteId, List<NavNonMotorRouteData> routeDataList, int speedKMH) {
        this.mainRouteId = mainRouteId;
        this.routeDataList = routeDataList;
        this.speedKMH = speedKMH;
    }

    public List<NavNonMotorRouteData> getRouteDataList() {
        return routeDataList;
    }

    public int getSpeedKMH() {
        return speedKMH;
    }
    public NavNonMotorRouteData getMainRouteData() {
        for (NavNonMotorRouteData d : routeDataList) {
            if (d.getRouteId() != null && d.getRouteId().equals(mainRouteId)) {
                return d;
            }
        }
        return routeDataList.isEmpty() ? null : routeDataList.get(0);
    }

    public String getRouteId() {
        return mainRouteId;
    }
}
