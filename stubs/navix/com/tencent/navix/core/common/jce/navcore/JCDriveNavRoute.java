/* Stand-in for the navigation SDK's JCE wire struct JCDriveNavRoute (the engine's data; not in the first commit):
 * the fields the tree reads and writes, with a tagged codec in field order. */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class JCDriveNavRoute extends JceStruct {
    public String route_id_ = "";
    public int remaining_dist_;
    public int remaining_time_;
    public int next_intersection_type_;
    public String curr_road_name_ = "";
    public String next_road_name_ = "";
    public int next_intersection_remaining_distance_;
    public int curr_point_idx_;
    public int next_next_intersection_type_;
    public String next_next_road_name_ = "";
    public int limit_speed_;
    public ArrayList<JCRouteTrafficItem> traffic_items_;
    public int passed_distance_;
    public int remaining_traffic_light_count_;
    public int remaining_time_in_seconds_;
    public JCNavRouteLocation nav_route_location_;

    @Override
    public void writeTo(JceOutputStream os) {
        if (route_id_ != null) {
            os.write(route_id_, 0);
        }
        os.write(remaining_dist_, 1);
        os.write(remaining_time_, 2);
        os.write(next_intersection_type_, 3);
        if (curr_road_name_ != null) {
            os.write(curr_road_name_, 4);
        }
        if (next_road_name_ != null) {
            os.write(next_road_name_, 5);
        }
        os.write(next_intersection_remaining_distance_, 6);
        os.write(curr_point_idx_, 7);
        os.write(next_next_intersection_type_, 8);
        if (next_next_road_name_ != null) {
            os.write(next_next_road_name_, 9);
        }
        os.write(limit_speed_, 10);
        if (traffic_items_ != null) {
            os.write(traffic_items_, 11);
        }
        os.write(passed_distance_, 12);
        os.write(remaining_traffic_light_count_, 13);
        os.write(remaining_time_in_seconds_, 14);
        if (nav_route_location_ != null) {
            os.write(nav_route_location_, 15);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream is) {
        route_id_ = is.readString(0, false);
        remaining_dist_ = is.read(remaining_dist_, 1, false);
        remaining_time_ = is.read(remaining_time_, 2, false);
        next_intersection_type_ = is.read(next_intersection_type_, 3, false);
        curr_road_name_ = is.readString(4, false);
        next_road_name_ = is.readString(5, false);
        next_intersection_remaining_distance_ = is.read(next_intersection_remaining_distance_, 6, false);
        curr_point_idx_ = is.read(curr_point_idx_, 7, false);
        next_next_intersection_type_ = is.read(next_next_intersection_type_, 8, false);
        next_next_road_name_ = is.readString(9, false);
        limit_speed_ = is.read(limit_speed_, 10, false);
        traffic_items_ = (ArrayList<JCRouteTrafficItem>) is.read(listOf(new JCRouteTrafficItem()), 11, false);
        passed_distance_ = is.read(passed_distance_, 12, false);
        remaining_traffic_light_count_ = is.read(remaining_traffic_light_count_, 13, false);
        remaining_time_in_seconds_ = is.read(remaining_time_in_seconds_, 14, false);
        nav_route_location_ = (JCNavRouteLocation) is.read(new JCNavRouteLocation(), 15, false);
    }

    private static <T> ArrayList<T> listOf(T proto) {
        ArrayList<T> l = new ArrayList<>();
        l.add(proto);
        return l;
    }
}
