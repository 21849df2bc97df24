/*
 * Bundles a reroute reason code, a list of search points and a history location string, encoded in
 * the JCE tagged format under tags 0 to 2. The point list is the only required field: readFrom
 * reads tag 1 as required, and writeTo emits it with no null check, unlike the history string. A
 * static one-element list tells the stream which element type to build when it decodes tag 1.
 */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class JCWaypointRerouteParam extends JceStruct implements Cloneable {

    public static int cache_reroute_reason_;

    /**
     * Holds one sample element, added in the static block below, so decoding tag 1 has a concrete
     * element type to work from; Java erases the generic argument at runtime, so the list type
     * alone carries none.
     */
    public static ArrayList<JCNaviSearchPoint> cache_waypoints_ = new ArrayList<>();

    static {
        JCNaviSearchPoint point = new JCNaviSearchPoint();
        cache_waypoints_.add(point);
    }

    /**
     * Stored as the int value of a RouteSearchReason, defaulting to ChangeWaypoints, because tag 0
     * carries a plain int.
     */
    public int reroute_reason_ = RouteSearchReason.ChangeWaypoints.value();

    /**
     * Null until set or decoded; tag 1 is the one field readFrom requires.
     */
    public ArrayList<JCNaviSearchPoint> waypoints_ = null;

    public String history_loc_info_ = "";

    public JCWaypointRerouteParam() {
    }

    public JCWaypointRerouteParam(int reroute_reason_, ArrayList<JCNaviSearchPoint> waypoints_, String history_loc_info_) {
        this.reroute_reason_ = reroute_reason_;
        this.waypoints_ = waypoints_;
        this.history_loc_info_ = history_loc_info_;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.reroute_reason_, 0);
        _os.write(this.waypoints_, 1);
        if (null != this.history_loc_info_) {
            _os.write(this.history_loc_info_, 2);
        }
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.reroute_reason_, "reroute_reason_");
        _ds.display(this.waypoints_, "waypoints_");
        _ds.display(this.history_loc_info_, "history_loc_info_");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.reroute_reason_, true);
        _ds.displaySimple(this.waypoints_, true);
        _ds.displaySimple(this.history_loc_info_, false);
    }

    @Override
    public boolean equals(Object _o) {
        if (null == _o) {
            return false;
        }
        JCWaypointRerouteParam _t = (JCWaypointRerouteParam) _o;
        // A null argument returns false; the reason, the list and the history string are then
        // compared with JceUtil.equals in tag order.
        return (JceUtil.equals(this.reroute_reason_, _t.reroute_reason_))
                && (JceUtil.equals(this.waypoints_, _t.waypoints_))
                && (JceUtil.equals(this.history_loc_info_, _t.history_loc_info_));
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // The current reason is passed as the fallback, so the ChangeWaypoints default survives a
        // stream that omits tag 0.
        this.reroute_reason_ = _is.read(this.reroute_reason_, 0, false);
        // The true flag makes tag 1 mandatory, so a stream without the point list fails to decode
        // instead of leaving the field null.
        this.waypoints_ = (ArrayList<JCNaviSearchPoint>) _is.read(cache_waypoints_, 1, true);
        this.history_loc_info_ = _is.readString(2, false);
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    @Override
    public String className() {
        return "navcore.JCWaypointRerouteParam";
    }

    public String fullClassName() {
        return "com.tencent.navix.core.common.jce.navcore.JCWaypointRerouteParam";
    }

    public int getReroute_reason_() {
        return this.reroute_reason_;
    }

    public void setReroute_reason_(int reroute_reason_) {
        this.reroute_reason_ = reroute_reason_;
    }

    public ArrayList<JCNaviSearchPoint> getWaypoints_() {
        return this.waypoints_;
    }

    public void setWaypoints_(ArrayList<JCNaviSearchPoint> waypoints_) {
        this.waypoints_ = waypoints_;
    }

    public String getHistory_loc_info_() {
        return this.history_loc_info_;
    }

    public void setHistory_loc_info_(String history_loc_info_) {
        this.history_loc_info_ = history_loc_info_;
    }
}
