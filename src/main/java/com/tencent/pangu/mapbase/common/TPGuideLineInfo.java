/*
 * Bundles one guide line for a route: a simplified locator result, the polyline to draw, the lane
 * ids, variable and special lane data, and a mapping from lane group segments to route positions.
 * The constructor fills every object and list field except route_id, so callers can append without
 * null checks. Equality and hashing cover every field except length, so two infos that differ only
 * in length are equal.
 */
package com.tencent.pangu.mapbase.common;

import java.util.ArrayList;
import java.util.Objects;

public class TPGuideLineInfo {
    public HDPosPoint locator_info; // 导航简化结果
    public String route_id;
    public ArrayList<GeoCoordinateZ> guide_polyline ; //用于引导线绘制
    public ArrayList<HADLaneID> lane_id_vector ; //车道id列表
    public ArrayList<TPChangeLaneInfo> change_lane_info ; //可变车道
    public TPSpecialLaneInfo special_lane_info ; //特殊车道
    public ArrayList<TP2RoutePos> tp_2_sd_route_pos ; // 车道组和 routePos 映射关系列表
    public boolean is_similar_to_last_one = true; //用于上传的引导线是否和上一条一致
    public float length = 0;

    /**
     * Pairs a segment index with a route position. Equality and hashing need both index and pos to
     * match, and the instanceof check lets subclass instances compare equal.
     */
    public static class TP2RoutePos {
        public int index;  //分段index,就是routePos中的coorStart
        public RoutePos pos;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof TP2RoutePos)) return false;
            TP2RoutePos that = (TP2RoutePos) o;
            return index == that.index && Objects.equals(pos, that.pos);
        }

        @Override
        public int hashCode() {
            return Objects.hash(index, pos);
        }
    }

    public TPGuideLineInfo() {
        locator_info = new HDPosPoint();
        guide_polyline = new ArrayList<>();
        lane_id_vector = new ArrayList<>();
        change_lane_info = new ArrayList<>();
        special_lane_info = new TPSpecialLaneInfo();
        tp_2_sd_route_pos = new ArrayList<>();
    }

    /**
     * Null-safe equality: it is true for the same reference, including two nulls, and false when
     * only o1 is null. Otherwise o1.equals(o2) decides.
     */
    public static boolean equals2(Object o1, Object o2) {

        //用于判断两个值是否相同。

        return o1 == o2 || (o1 != null && o1.equals(o2));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TPGuideLineInfo)) return false;
        TPGuideLineInfo that = (TPGuideLineInfo) o;
        return is_similar_to_last_one == that.is_similar_to_last_one &&
                Objects.equals(route_id, that.route_id) && Objects.equals(locator_info, that.locator_info) && Objects.equals(guide_polyline, that.guide_polyline) && Objects.equals(lane_id_vector, that.lane_id_vector) && Objects.equals(change_lane_info, that.change_lane_info) && Objects.equals(special_lane_info, that.special_lane_info) && Objects.equals(tp_2_sd_route_pos, that.tp_2_sd_route_pos);
    }

    @Override
    public int hashCode() {
        return Objects.hash(route_id, locator_info, guide_polyline, lane_id_vector, change_lane_info, special_lane_info, tp_2_sd_route_pos, is_similar_to_last_one);
    }

}
