/*
 * Holds one point of a route as plain mutable fields set through setters: a display name, a
 * coordinate with height, a matched navigation position, identifiers, indoor building data and
 * charging attributes. Identity rests on name, location, uid and bid only. equals and hashCode use
 * exactly these four, so nodes that differ in any other field still compare equal and hash alike.
 * setLocation accepts either a flat coordinate, which it lifts to height 0, or a coordinate with
 * height, which it stores as given. toPaopJson exports a subset of the fields wrapped under the
 * runtime class name.
 */
package com.tencent.pangu.mapbase.common;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class RouteNode {
    private String name;
    private GeoCoordinateZ location;            //次级路网点GPS点
    private GeoCoordinate naviPos;               //导航匹配点（次级路网）
    private String uid;
    private String indoorBuildingId;   // 室内地铁出入口Indoor ID
    private String indoorBuildingFloor;
    /**
     * Defaults to 2 until setPassPointType is called, and toPaopJson writes this default when
     * nothing else was set.
     */
    private int passPointType = 2;
    /**
     * Stays -1 until a caller sets a charge percent, so an unset node never reads as 0 percent.
     */
    private int chargePercent = -1;
    private String pointId;
    /**
     * The setter stores the list it is given and the getter returns that same reference, so edits
     * made through either side change this node.
     */
    private ArrayList<Integer> power;
    private String bid;
    private int locationType = 0;
    private int chargePositionType = 0;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        RouteNode routeNode = (RouteNode) o;
        return Objects.equals(name, routeNode.name) && Objects.equals(location, routeNode.location) && Objects.equals(uid, routeNode.uid) && Objects.equals(bid, routeNode.bid);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, location, uid, bid);
    }

    /**
     * Builds a new GeoCoordinateZ from the argument's longitude and latitude with z = 0.0f, so
     * later changes to the argument do not reach this node. A null argument clears the location.
     */
    public void setLocation(GeoCoordinate aGeoPos) {
        if (aGeoPos != null) {
            this.location = new GeoCoordinateZ(aGeoPos.getLng(), aGeoPos.getLat(), 0.0f);
        } else {
            this.location = null;
        }
    }

    /**
     * Builds an object with name, location, uid, bid, indoorBuildingId and passPointType, then
     * nests it under the simple class name. A plain node therefore yields the key RouteNode and a
     * RouteResultNode yields the key RouteResultNode. With org.json a null value leaves its key
     * out. A JSONException from any put makes the whole method return null, so callers must check
     * the result.
     */
    public JSONObject toPaopJson() {
        try {
            JSONObject workPoint = new JSONObject();
            workPoint.put("name", name);
            workPoint.put("location", location);
            workPoint.put("uid", uid);
            workPoint.put("bid", bid);
            workPoint.put("indoorBuildingId", indoorBuildingId);
            workPoint.put("passPointType", passPointType);
            JSONObject workPointObj = new JSONObject();
            workPointObj.put(this.getClass().getSimpleName(), workPoint);
            return workPointObj;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Stores the given object itself, unlike the GeoCoordinate overload, so the node shares it
     * with the caller.
     */
    public void setLocation(GeoCoordinateZ location) {
        this.location = location;
    }

    public String getBid() {
        return bid;
    }

    public int getChargePercent() {
        return chargePercent;
    }

    public int getChargePositionType() {
        return chargePositionType;
    }

    public String getIndoorBuildingFloor() {
        return indoorBuildingFloor;
    }

    public String getIndoorBuildingId() {
        return indoorBuildingId;
    }

    public GeoCoordinateZ getLocation() {
        return location;
    }

    public int getLocationType() {
        return locationType;
    }

    public String getName() {
        return name;
    }

    public GeoCoordinate getNaviPos() {
        return naviPos;
    }

    public int getPassPointType() {
        return passPointType;
    }

    public String getPointId() {
        return pointId;
    }

    public ArrayList<Integer> getPower() {
        return power;
    }

    public String getUid() {
        return uid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public void setChargePercent(int chargePercent) {
        this.chargePercent = chargePercent;
    }

    public void setChargePositionType(int chargePositionType) {
        this.chargePositionType = chargePositionType;
    }

    public void setIndoorBuildingFloor(String indoorBuildingFloor) {
        this.indoorBuildingFloor = indoorBuildingFloor;
    }

    public void setIndoorBuildingId(String indoorBuildingId) {
        this.indoorBuildingId = indoorBuildingId;
    }

    public void setLocationType(int locationType) {
        this.locationType = locationType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNaviPos(GeoCoordinate naviPos) {
        this.naviPos = naviPos;
    }

    public void setPassPointType(int passPointType) {
        this.passPointType = passPointType;
    }

    public void setPointId(String pointId) {
        this.pointId = pointId;
    }

    public void setPower(ArrayList<Integer> power) {
        this.power = power;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        return "RouteNode{" +
                "name='" + name + '\'' +
                ", location=" + location +
                ", naviPos=" + naviPos +
                ", uid='" + uid + '\'' +
                ", indoorBuildingId='" + indoorBuildingId + '\'' +
                ", indoorBuildingFloor='" + indoorBuildingFloor + '\'' +
                ", passPointType=" + passPointType +
                ", chargePercent=" + chargePercent +
                ", pointId='" + pointId + '\'' +
                ", bid='" + bid + '\'' +
                ", locationType='" + locationType + '\'' +
                ", chargePositionType='" + chargePositionType + '\'' +
                '}';
    }
}
