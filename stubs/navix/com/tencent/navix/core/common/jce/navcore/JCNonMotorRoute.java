/* Stand-in for the navigation SDK's JCE wire struct JCNonMotorRoute (the engine's data; not in the first commit):
 * the fields the tree reads and writes, with a tagged codec in field order. */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * Uses tags 0 to 10 in field order and writes no null references. Each list tag is decoded through
 * listOf, a one-element list whose item is the prototype for that list's elements.
 */
public final class JCNonMotorRoute extends JceStruct {
    public String route_id_ = "";
    public JCNaviSearchPoint origin_;
    public JCNaviSearchPoint destination_;
    public ArrayList<JCLatLon> route_points_;
    public int distance_;
    public int time_;
    public int num_traffic_light_;
    public String tag_ = "";
    public ArrayList<JCNonMotorSegment> segment_items_;
    public ArrayList<JCNonMotorMarker> milestones_;
    public ArrayList<JCNavWaypoint> waypoints_;

    @Override
    public void writeTo(JceOutputStream os) {
        if (route_id_ != null) {
            os.write(route_id_, 0);
        }
        if (origin_ != null) {
            os.write(origin_, 1);
        }
        if (destination_ != null) {
            os.write(destination_, 2);
        }
        if (route_points_ != null) {
            os.write(route_points_, 3);
        }
        os.write(distance_, 4);
        os.write(time_, 5);
        os.write(num_traffic_light_, 6);
        if (tag_ != null) {
            os.write(tag_, 7);
        }
        if (segment_items_ != null) {
            os.write(segment_items_, 8);
        }
        if (milestones_ != null) {
            os.write(milestones_, 9);
        }
        if (waypoints_ != null) {
            os.write(waypoints_, 10);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream is) {
        route_id_ = is.readString(0, false);
        origin_ = (JCNaviSearchPoint) is.read(new JCNaviSearchPoint(), 1, false);
        destination_ = (JCNaviSearchPoint) is.read(new JCNaviSearchPoint(), 2, false);
        route_points_ = (ArrayList<JCLatLon>) is.read(listOf(new JCLatLon()), 3, false);
        distance_ = is.read(distance_, 4, false);
        time_ = is.read(time_, 5, false);
        num_traffic_light_ = is.read(num_traffic_light_, 6, false);
        tag_ = is.readString(7, false);
        segment_items_ = (ArrayList<JCNonMotorSegment>) is.read(listOf(new JCNonMotorSegment()), 8, false);
        milestones_ = (ArrayList<JCNonMotorMarker>) is.read(listOf(new JCNonMotorMarker()), 9, false);
        waypoints_ = (ArrayList<JCNavWaypoint>) is.read(listOf(new JCNavWaypoint()), 10, false);
    }

    private static <T> ArrayList<T> listOf(T proto) {
        ArrayList<T> l = new ArrayList<>();
        l.add(proto);
        return l;
    }
}
