/* Stand-in for NavNonMotorSegment of the navigation SDK (not in the first commit). */
package com.tencent.navix.api.model;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class NavNonMotorSegment extends BaseModel {
    private int action;
    private int from;
    private int to;
    private String roadName;
    private int roadLength;
    private int dir;
    private String textInfo;
    private int roadWidth;
    private int endLight;
    private int outAngle;
    private int arSegWidth;
    private int arFormWay;
    private int arLanesE2s;
    private int arLanesS2e;
    private String buildingId;
    private int clType;
    private int maneuverType;
    private String startFloorName;
    private int startFloor;
    private String endFloorName;
    private int endFloor;

    public NavNonMotorSegment(int action, int from, int to, String roadName, int roadLength, int dir, String textInfo, int roadWidth, int endLight, int outAngle, int arSegWidth, int arFormWay, int arLanesE2s, int arLanesS2e, String buildingId, int clType, int maneuverType, String startFloorName, int startFloor, String endFloorName, int endFloor) {
        this.action = action;
        this.from = from;
        this.to = to;
        this.roadName = roadName;
        this.roadLength = roadLength;
        this.dir = dir;
        this.textInfo = textInfo;
        this.roadWidth = roadWidth;
        this.endLight = endLight;
        this.outAngle = outAngle;
        this.arSegWidth = arSegWidth;
        this.arFormWay = arFormWay;
        this.arLanesE2s = arLanesE2s;
        this.arLanesS2e = arLanesS2e;
        this.buildingId = buildingId;
        this.clType = clType;
        this.maneuverType = maneuverType;
        this.startFloorName = startFloorName;
        this.startFloor = startFloor;
        this.endFloorName = endFloorName;
        this.endFloor = endFloor;
    }
}
