/* Stand-in for NavRouteSegmentRoadName of the navigation SDK (not in the first commit). */
package com.tencent.navix.api.model;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class NavRouteSegmentRoadName extends BaseModel {
    private int from;
    private int to;
    private LatLng point;
    private String name;
    private int offsetDistance;
    private int funcClass;
    private int form;
    private int grade;
    private int length;

    public NavRouteSegmentRoadName(int from, int to, LatLng point, String name, int offsetDistance, int funcClass, int form, int grade, int length) {
        this.from = from;
        this.to = to;
        this.point = point;
        this.name = name;
        this.offsetDistance = offsetDistance;
        this.funcClass = funcClass;
        this.form = form;
        this.grade = grade;
        this.length = length;
    }
}
