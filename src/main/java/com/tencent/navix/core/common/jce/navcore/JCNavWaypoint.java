/*
 * Describes a waypoint as the search point it came from (JCNaviSearchPoint), an optional
 * JCRoutePoint, and three integers for time, distance and traffic light count, encoded in JCE
 * under tags 0 to 4. Tag 0 is the one mandatory field: readFrom marks it required and writeTo
 * writes it without a null check. Tag 1 is skipped on write when null, and the three integers are
 * always written. Two static cache objects act as decoding templates for the nested structs, and
 * display, equals and the accessors all follow the same tag order.
 */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class JCNavWaypoint extends JceStruct implements Cloneable {

    /**
     * Template for decoding tag 1; like the cache below, it is shared by all instances and set in
     * the static initializer.
     */
    public static JCRoutePoint cache_adsorb_route_point_;

    public static JCNaviSearchPoint cache_orig_search_point_;
    /**
     * Optional route point, tag 1; null means the tag is left out on write.
     */
    public JCRoutePoint adsorb_route_point_;

    public int distance_;

    public JCNaviSearchPoint orig_search_point_;

    public int time_;

    public int traffic_light_num_;

    /**
     * orig_search_point_ starts null even though tag 0 is required, so it must be set before
     * writeTo, which passes it to the stream unchecked.
     */
    public JCNavWaypoint() {
        this.orig_search_point_ = null;
        this.adsorb_route_point_ = null;
        this.time_ = 0;
        this.distance_ = 0;
        this.traffic_light_num_ = 0;
    }

    public void display(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.display(this.orig_search_point_, "orig_search_point_");
        jceDisplayer.display(this.adsorb_route_point_, "adsorb_route_point_");
        jceDisplayer.display(this.time_, "time_");
        jceDisplayer.display(this.distance_, "distance_");
        jceDisplayer.display(this.traffic_light_num_, "traffic_light_num_");
    }

    /**
     * Every field but the last is printed with the flag true; traffic_light_num_ closes the line
     * with false.
     */
    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.displaySimple(this.orig_search_point_, true);
        jceDisplayer.displaySimple(this.adsorb_route_point_, true);
        jceDisplayer.displaySimple(this.time_, true);
        jceDisplayer.displaySimple(this.distance_, true);
        jceDisplayer.displaySimple(this.traffic_light_num_, false);
    }

    /**
     * Nested structs are compared through JceUtil.equals, which leads to their own equals; the
     * three integers follow, and null returns false.
     */
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        JCNavWaypoint other = (JCNavWaypoint) obj;
        return JceUtil.equals(this.orig_search_point_, other.orig_search_point_) && JceUtil.equals(this.adsorb_route_point_, other.adsorb_route_point_) && JceUtil.equals(this.time_, other.time_) && JceUtil.equals(this.distance_, other.distance_) && JceUtil.equals(this.traffic_light_num_, other.traffic_light_num_);
    }

    /**
     * Prints a stack trace and gives 0 for every instance.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Only tag 0 is read as required. Tags 2 to 4 pass the current field values in, so a missing
     * tag leaves that field as it was, for example 0 after the default constructor.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.orig_search_point_ = (JCNaviSearchPoint) jceInputStream.read((JceStruct) cache_orig_search_point_, 0, true);
        this.adsorb_route_point_ = (JCRoutePoint) jceInputStream.read((JceStruct) cache_adsorb_route_point_, 1, false);
        this.time_ = jceInputStream.read(this.time_, 2, false);
        this.distance_ = jceInputStream.read(this.distance_, 3, false);
        this.traffic_light_num_ = jceInputStream.read(this.traffic_light_num_, 4, false);
    }

    /**
     * Ascending tags 0 to 4, matching readFrom; only tag 1 may be absent from the output.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write((JceStruct) this.orig_search_point_, 0);
        JCRoutePoint routePoint = this.adsorb_route_point_;
        if (routePoint != null) {
            jceOutputStream.write((JceStruct) routePoint, 1);
        }
        jceOutputStream.write(this.time_, 2);
        jceOutputStream.write(this.distance_, 3);
        jceOutputStream.write(this.traffic_light_num_, 4);
    }

    /**
     * Stores all references as given, so the nested structs are shared with the caller.
     */
    public JCNavWaypoint(JCNaviSearchPoint orig_search_point_, JCRoutePoint adsorb_route_point_, int time_, int distance_, int traffic_light_num_) {
        this.orig_search_point_ = orig_search_point_;
        this.adsorb_route_point_ = adsorb_route_point_;
        this.time_ = time_;
        this.distance_ = distance_;
        this.traffic_light_num_ = traffic_light_num_;
    }

    @Override // com.qq.taf.jce.JceStruct
    public String className() {
        return "navcore.JCNavWaypoint";
    }

    /**
     * Shallow copy: both nested points are shared with the original rather than duplicated.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public String fullClassName() {
        return "com.tencent.navix.core.common.jce.navcore.JCNavWaypoint";
    }

    public JCRoutePoint getAdsorb_route_point_() {
        return this.adsorb_route_point_;
    }

    public int getDistance_() {
        return this.distance_;
    }

    public JCNaviSearchPoint getOrig_search_point_() {
        return this.orig_search_point_;
    }

    public int getTime_() {
        return this.time_;
    }

    public int getTraffic_light_num_() {
        return this.traffic_light_num_;
    }

    public void setAdsorb_route_point_(JCRoutePoint adsorb_route_point_) {
        this.adsorb_route_point_ = adsorb_route_point_;
    }

    public void setDistance_(int distance_) {
        this.distance_ = distance_;
    }

    public void setOrig_search_point_(JCNaviSearchPoint orig_search_point_) {
        this.orig_search_point_ = orig_search_point_;
    }

    public void setTime_(int time_) {
        this.time_ = time_;
    }

    public void setTraffic_light_num_(int traffic_light_num_) {
        this.traffic_light_num_ = traffic_light_num_;
    }

    static {
        // Both templates are created at class load, before any readFrom call needs them.
        cache_orig_search_point_ = new JCNaviSearchPoint();
        cache_adsorb_route_point_ = new JCRoutePoint();
    }
}
