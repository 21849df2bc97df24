/* Stand-in for the navigation SDK's JCE wire struct JCDriverRouteReqParam (the engine's data; not in the first commit):
 * the fields the tree reads and writes, with a tagged codec in field order. */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * Both paths use tags 0 to 31 in declaration order. writeTo leaves out only null strings, structs
 * and lists, so every number and flag, course_ included, is always written. readFrom reads each
 * tag as optional, and each primitive's current value is passed in as the fallback for an absent
 * tag. The nested limit_area_vec_ is decoded through a list holding a one-element list of
 * JCLatLon, which gives the item type at both levels.
 */
public final class JCDriverRouteReqParam extends JceStruct {
    public JCRouteReqParam theSuper;
    public int no_highway_;
    public int highway_;
    public String route_id_ = "";
    public int nav_scene_;
    public int no_toll_;
    public boolean is_green_car_;
    public int big_road_;
    public String license_plate_ = "";
    public int short_time_;
    public int short_dist_;
    public boolean avoid_limit_;
    public boolean avoid_covid_area_;
    public boolean is_multi_route_;
    public String ws_request_id_ = "";
    public float course_;
    public String user_id_ = "";
    public int traffic_;
    public int usr_hint_;
    public ArrayList<ArrayList<JCLatLon>> limit_area_vec_;
    public int car_energy_type_;
    public int order_source_;
    public String order_id_ = "";
    public ArrayList<JCLocation> locations_;
    public ArrayList<JCLocation> route_points_;
    public boolean is_route_coords_cutoff_;
    public boolean is_reroute_coords_cutoff_;
    public JCTruckParam truck_param_;
    public JCMotoParam moto_params_;
    public int route_request_async;
    public ArrayList<JCNaviSearchPoint> waypoints_;
    public String history_loc_info_stream_ = "";

    @Override
    public void writeTo(JceOutputStream os) {
        if (theSuper != null) {
            os.write(theSuper, 0);
        }
        os.write(no_highway_, 1);
        os.write(highway_, 2);
        if (route_id_ != null) {
            os.write(route_id_, 3);
        }
        os.write(nav_scene_, 4);
        os.write(no_toll_, 5);
        os.write(is_green_car_, 6);
        os.write(big_road_, 7);
        if (license_plate_ != null) {
            os.write(license_plate_, 8);
        }
        os.write(short_time_, 9);
        os.write(short_dist_, 10);
        os.write(avoid_limit_, 11);
        os.write(avoid_covid_area_, 12);
        os.write(is_multi_route_, 13);
        if (ws_request_id_ != null) {
            os.write(ws_request_id_, 14);
        }
        os.write(course_, 15);
        if (user_id_ != null) {
            os.write(user_id_, 16);
        }
        os.write(traffic_, 17);
        os.write(usr_hint_, 18);
        if (limit_area_vec_ != null) {
            os.write(limit_area_vec_, 19);
        }
        os.write(car_energy_type_, 20);
        os.write(order_source_, 21);
        if (order_id_ != null) {
            os.write(order_id_, 22);
        }
        if (locations_ != null) {
            os.write(locations_, 23);
        }
        if (route_points_ != null) {
            os.write(route_points_, 24);
        }
        os.write(is_route_coords_cutoff_, 25);
        os.write(is_reroute_coords_cutoff_, 26);
        if (truck_param_ != null) {
            os.write(truck_param_, 27);
        }
        if (moto_params_ != null) {
            os.write(moto_params_, 28);
        }
        os.write(route_request_async, 29);
        if (waypoints_ != null) {
            os.write(waypoints_, 30);
        }
        if (history_loc_info_stream_ != null) {
            os.write(history_loc_info_stream_, 31);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream is) {
        theSuper = (JCRouteReqParam) is.read(new JCRouteReqParam(), 0, false);
        no_highway_ = is.read(no_highway_, 1, false);
        highway_ = is.read(highway_, 2, false);
        route_id_ = is.readString(3, false);
        nav_scene_ = is.read(nav_scene_, 4, false);
        no_toll_ = is.read(no_toll_, 5, false);
        is_green_car_ = is.read(is_green_car_, 6, false);
        big_road_ = is.read(big_road_, 7, false);
        license_plate_ = is.readString(8, false);
        short_time_ = is.read(short_time_, 9, false);
        short_dist_ = is.read(short_dist_, 10, false);
        avoid_limit_ = is.read(avoid_limit_, 11, false);
        avoid_covid_area_ = is.read(avoid_covid_area_, 12, false);
        is_multi_route_ = is.read(is_multi_route_, 13, false);
        ws_request_id_ = is.readString(14, false);
        course_ = is.read(course_, 15, false);
        user_id_ = is.readString(16, false);
        traffic_ = is.read(traffic_, 17, false);
        usr_hint_ = is.read(usr_hint_, 18, false);
        limit_area_vec_ = (ArrayList<ArrayList<JCLatLon>>) is.read(listOf(listOf(new JCLatLon())), 19, false);
        car_energy_type_ = is.read(car_energy_type_, 20, false);
        order_source_ = is.read(order_source_, 21, false);
        order_id_ = is.readString(22, false);
        locations_ = (ArrayList<JCLocation>) is.read(listOf(new JCLocation()), 23, false);
        route_points_ = (ArrayList<JCLocation>) is.read(listOf(new JCLocation()), 24, false);
        is_route_coords_cutoff_ = is.read(is_route_coords_cutoff_, 25, false);
        is_reroute_coords_cutoff_ = is.read(is_reroute_coords_cutoff_, 26, false);
        truck_param_ = (JCTruckParam) is.read(new JCTruckParam(), 27, false);
        moto_params_ = (JCMotoParam) is.read(new JCMotoParam(), 28, false);
        route_request_async = is.read(route_request_async, 29, false);
        waypoints_ = (ArrayList<JCNaviSearchPoint>) is.read(listOf(new JCNaviSearchPoint()), 30, false);
        history_loc_info_stream_ = is.readString(31, false);
    }

    private static <T> ArrayList<T> listOf(T proto) {
        ArrayList<T> l = new ArrayList<>();
        l.add(proto);
        return l;
    }
}
