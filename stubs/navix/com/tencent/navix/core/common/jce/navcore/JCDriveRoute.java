/* Stand-in for the navigation SDK's JCE wire struct JCDriveRoute (the engine's data; not in the first commit):
 * the fields the tree reads and writes, with a tagged codec in field order. */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class JCDriveRoute extends JceStruct {
    public String route_id_ = "";
    public JCNaviSearchPoint origin_;
    public JCNaviSearchPoint destination_;
    public ArrayList<JCLatLon> route_points_;
    public int distance_;
    public int time_;
    public int fee_;
    public int num_traffic_light_;
    public String tag_ = "";
    public ArrayList<JCRoutePoint> traffic_lights_;
    public ArrayList<JCRouteTrafficItem> traffic_items_;
    public ArrayList<JCRouteSegmentItem> segment_items_;
    public ArrayList<ArrayList<JCEnlargedMap>> enlarged_maps_;
    public ArrayList<JCNavWaypoint> waypoints_;
    public ArrayList<JCRouteExplain> route_explains_;
    public int limit_status_;
    public int close_info_;
    public ArrayList<JCRenderSegment> render_segments_;
    public ArrayList<JCForkPoint> fork_points_;
    public int recommend_type_;
    public ArrayList<JCTruckRestrictionInfo> truck_restrictions_;
    public ArrayList<JCTurnRestrictionInfo> turn_restrictions_;
    public int toll_distance_;
    public ArrayList<Integer> custom_tags_;
    public String experience_route_id_ = "";
    public JCEndWalkSceneAdsorbResult end_walk_scene_adsorb_result_;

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
        os.write(fee_, 6);
        os.write(num_traffic_light_, 7);
        if (tag_ != null) {
            os.write(tag_, 8);
        }
        if (traffic_lights_ != null) {
            os.write(traffic_lights_, 9);
        }
        if (traffic_items_ != null) {
            os.write(traffic_items_, 10);
        }
        if (segment_items_ != null) {
            os.write(segment_items_, 11);
        }
        if (enlarged_maps_ != null) {
            os.write(enlarged_maps_, 12);
        }
        if (waypoints_ != null) {
            os.write(waypoints_, 13);
        }
        if (route_explains_ != null) {
            os.write(route_explains_, 14);
        }
        os.write(limit_status_, 15);
        os.write(close_info_, 16);
        if (render_segments_ != null) {
            os.write(render_segments_, 17);
        }
        if (fork_points_ != null) {
            os.write(fork_points_, 18);
        }
        os.write(recommend_type_, 19);
        if (truck_restrictions_ != null) {
            os.write(truck_restrictions_, 20);
        }
        if (turn_restrictions_ != null) {
            os.write(turn_restrictions_, 21);
        }
        os.write(toll_distance_, 22);
        if (custom_tags_ != null) {
            os.write(custom_tags_, 23);
        }
        if (experience_route_id_ != null) {
            os.write(experience_route_id_, 24);
        }
        if (end_walk_scene_adsorb_result_ != null) {
            os.write(end_walk_scene_adsorb_result_, 25);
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
        fee_ = is.read(fee_, 6, false);
        num_traffic_light_ = is.read(num_traffic_light_, 7, false);
        tag_ = is.readString(8, false);
        traffic_lights_ = (ArrayList<JCRoutePoint>) is.read(listOf(new JCRoutePoint()), 9, false);
        traffic_items_ = (ArrayList<JCRouteTrafficItem>) is.read(listOf(new JCRouteTrafficItem()), 10, false);
        segment_items_ = (ArrayList<JCRouteSegmentItem>) is.read(listOf(new JCRouteSegmentItem()), 11, false);
        enlarged_maps_ = (ArrayList<ArrayList<JCEnlargedMap>>) is.read(listOf(listOf(new JCEnlargedMap())), 12, false);
        waypoints_ = (ArrayList<JCNavWaypoint>) is.read(listOf(new JCNavWaypoint()), 13, false);
        route_explains_ = (ArrayList<JCRouteExplain>) is.read(listOf(new JCRouteExplain()), 14, false);
        limit_status_ = is.read(limit_status_, 15, false);
        close_info_ = is.read(close_info_, 16, false);
        render_segments_ = (ArrayList<JCRenderSegment>) is.read(listOf(new JCRenderSegment()), 17, false);
        fork_points_ = (ArrayList<JCForkPoint>) is.read(listOf(new JCForkPoint()), 18, false);
        recommend_type_ = is.read(recommend_type_, 19, false);
        truck_restrictions_ = (ArrayList<JCTruckRestrictionInfo>) is.read(listOf(new JCTruckRestrictionInfo()), 20, false);
        turn_restrictions_ = (ArrayList<JCTurnRestrictionInfo>) is.read(listOf(new JCTurnRestrictionInfo()), 21, false);
        toll_distance_ = is.read(toll_distance_, 22, false);
        custom_tags_ = (ArrayList<Integer>) is.read(listOf(0), 23, false);
        experience_route_id_ = is.readString(24, false);
        end_walk_scene_adsorb_result_ = (JCEndWalkSceneAdsorbResult) is.read(new JCEndWalkSceneAdsorbResult(), 25, false);
    }

    private static <T> ArrayList<T> listOf(T proto) {
        ArrayList<T> l = new ArrayList<>();
        l.add(proto);
        return l;
    }
}
