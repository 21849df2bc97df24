/*
 * Holds a set of drive navigation data and converts it to and from the JCE tagged binary format.
 * The data covers route ids, speed and overspeed state, enlarged map and speed monitor zone info,
 * routes, highway names and facilities, waypoints, timestamps, progress, restrictions and guardian
 * ids. writeTo emits the twenty fields under tags 0 to 19 in declaration order, and readFrom reads
 * the same tags in the same order, so the two methods must change together. Nested structs and
 * lists are decoded through static cache_ prototypes that are built once when the class loads.
 * display, displaySimple and equals walk the fields in that same tag order.
 */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 * Fields are public and are also exposed through getters and setters that touch the same storage.
 * No method here validates or normalises a value.
 */
public final class JCDriveNavDataInfo extends JceStruct implements Cloneable {
    /**
     * main_route_id_ is the single required field when decoding, and writeTo always emits it as
     * tag 0.
     */
    public String main_route_id_;
    public String orig_route_id_;
    /**
     * is_over_speed_ (tag 2) and over_speed_type_ (tag 17) are stored and sent independently. No
     * method here derives one from the other.
     */
    public boolean is_over_speed_;
    public int speed_kmh_;
    public JCNavEnlargedMapInfo nav_enlarged_map_info_;
    public JCNavSpeedMonitorZoneInfo nav_speed_monitor_zone_info_;
    public ArrayList<JCDriveNavRoute> nav_routes_;
    public String highway_exit_name_;
    public String highway_entrance_name_;
    /**
     * total_waypoint_count_ is set on its own and is not kept equal to waypoints_.size().
     */
    public int total_waypoint_count_;
    public ArrayList<JCNavWaypoint> waypoints_;
    /**
     * Both timestamps are 64-bit values sent as tags 11 and 12. No unit or range is applied or
     * checked here.
     */
    public long start_nav_timestamp_;
    public long traffic_update_timestamp_;
    public ArrayList<JCHighwayFacility> highway_facilities_;
    /**
     * passed_distance_ and passed_time_ are plain ints at tags 14 and 15. They are always written,
     * even when zero.
     */
    public int passed_distance_;
    public int passed_time_;
    public JCNavRestrictionInfo nav_restriction_info_;
    public int over_speed_type_;
    public ArrayList<String> guardian_info_ids_;
    public JCNavSpEnhanceInfo nav_sp_enhance_info_;
    /**
     * The no-argument constructor sets all four strings to empty, the primitives to 0 or false,
     * and every struct and list to null. writeTo then omits the null ones, and readFrom can fill
     * them in.
     */
    public JCDriveNavDataInfo() {
        this.main_route_id_ = "";
        this.orig_route_id_ = "";
        this.is_over_speed_ = false;
        this.speed_kmh_ = 0;
        this.nav_enlarged_map_info_ = null;
        this.nav_speed_monitor_zone_info_ = null;
        this.nav_routes_ = null;
        this.highway_exit_name_ = "";
        this.highway_entrance_name_ = "";
        this.total_waypoint_count_ = 0;
        this.waypoints_ = null;
        this.start_nav_timestamp_ = 0L;
        this.traffic_update_timestamp_ = 0L;
        this.highway_facilities_ = null;
        this.passed_distance_ = 0;
        this.passed_time_ = 0;
        this.nav_restriction_info_ = null;
        this.over_speed_type_ = 0;
        this.guardian_info_ids_ = null;
        this.nav_sp_enhance_info_ = null;
    }
    public void display(StringBuilder _os, int _level) { 
        // Writes each field with its name through JceDisplayer at the given indent level, in tag
        // order.
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.main_route_id_,"main_route_id_");
        _ds.display(this.orig_route_id_,"orig_route_id_");
        _ds.display(this.is_over_speed_,"is_over_speed_");
        _ds.display(this.speed_kmh_,"speed_kmh_");
        _ds.display(this.nav_enlarged_map_info_,"nav_enlarged_map_info_");
        _ds.display(this.nav_speed_monitor_zone_info_,"nav_speed_monitor_zone_info_");
        _ds.display(this.nav_routes_,"nav_routes_");
        _ds.display(this.highway_exit_name_,"highway_exit_name_");
        _ds.display(this.highway_entrance_name_,"highway_entrance_name_");
        _ds.display(this.total_waypoint_count_,"total_waypoint_count_");
        _ds.display(this.waypoints_,"waypoints_");
        _ds.display(this.start_nav_timestamp_,"start_nav_timestamp_");
        _ds.display(this.traffic_update_timestamp_,"traffic_update_timestamp_");
        _ds.display(this.highway_facilities_,"highway_facilities_");
        _ds.display(this.passed_distance_,"passed_distance_");
        _ds.display(this.passed_time_,"passed_time_");
        _ds.display(this.nav_restriction_info_,"nav_restriction_info_");
        _ds.display(this.over_speed_type_,"over_speed_type_");
        _ds.display(this.guardian_info_ids_,"guardian_info_ids_");
        _ds.display(this.nav_sp_enhance_info_,"nav_sp_enhance_info_");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        // Prints values without names, in tag order. The trailing flag is false only for the last
        // field, at tag 19.
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.main_route_id_, true);
        _ds.displaySimple(this.orig_route_id_, true);
        _ds.displaySimple(this.is_over_speed_, true);
        _ds.displaySimple(this.speed_kmh_, true);
        _ds.displaySimple(this.nav_enlarged_map_info_, true);
        _ds.displaySimple(this.nav_speed_monitor_zone_info_, true);
        _ds.displaySimple(this.nav_routes_, true);
        _ds.displaySimple(this.highway_exit_name_, true);
        _ds.displaySimple(this.highway_entrance_name_, true);
        _ds.displaySimple(this.total_waypoint_count_, true);
        _ds.displaySimple(this.waypoints_, true);
        _ds.displaySimple(this.start_nav_timestamp_, true);
        _ds.displaySimple(this.traffic_update_timestamp_, true);
        _ds.displaySimple(this.highway_facilities_, true);
        _ds.displaySimple(this.passed_distance_, true);
        _ds.displaySimple(this.passed_time_, true);
        _ds.displaySimple(this.nav_restriction_info_, true);
        _ds.displaySimple(this.over_speed_type_, true);
        _ds.displaySimple(this.guardian_info_ids_, true);
        _ds.displaySimple(this.nav_sp_enhance_info_, false);
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        // A null argument gives false. Any other argument is cast to this type, and the twenty
        // fields are compared in tag order through JceUtil, stopping at the first mismatch.
        JCDriveNavDataInfo other = (JCDriveNavDataInfo) o;
        return JceUtil.equals(this.main_route_id_, other.main_route_id_)
                && JceUtil.equals(this.orig_route_id_, other.orig_route_id_)
                && JceUtil.equals(this.is_over_speed_, other.is_over_speed_)
                && JceUtil.equals(this.speed_kmh_, other.speed_kmh_)
                && JceUtil.equals(this.nav_enlarged_map_info_, other.nav_enlarged_map_info_)
                && JceUtil.equals(this.nav_speed_monitor_zone_info_, other.nav_speed_monitor_zone_info_)
                && JceUtil.equals(this.nav_routes_, other.nav_routes_)
                && JceUtil.equals(this.highway_exit_name_, other.highway_exit_name_)
                && JceUtil.equals(this.highway_entrance_name_, other.highway_entrance_name_)
                && JceUtil.equals(this.total_waypoint_count_, other.total_waypoint_count_)
                && JceUtil.equals(this.waypoints_, other.waypoints_)
                && JceUtil.equals(this.start_nav_timestamp_, other.start_nav_timestamp_)
                && JceUtil.equals(this.traffic_update_timestamp_, other.traffic_update_timestamp_)
                && JceUtil.equals(this.highway_facilities_, other.highway_facilities_)
                && JceUtil.equals(this.passed_distance_, other.passed_distance_)
                && JceUtil.equals(this.passed_time_, other.passed_time_)
                && JceUtil.equals(this.nav_restriction_info_, other.nav_restriction_info_)
                && JceUtil.equals(this.over_speed_type_, other.over_speed_type_)
                && JceUtil.equals(this.guardian_info_ids_, other.guardian_info_ids_)
                && JceUtil.equals(this.nav_sp_enhance_info_, other.nav_sp_enhance_info_);

    }

    @Override
    public int hashCode() {
        // Each call prints a stack trace for a freshly made exception and then returns 0, so every
        // instance has the same hash value.
        try { 
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Tag 0 is read as required, so decoding fails if the main route id is absent. Every other
        // tag in this method is read as optional.
        this.main_route_id_ = _is.readString(0, true);
        this.orig_route_id_ = _is.readString(1, false);
        // For primitive tags the current field value is passed as the default, so an absent tag
        // leaves the field unchanged. For example, a fresh instance that reads a stream without
        // tag 3 keeps speed_kmh_ at 0.
        this.is_over_speed_ = _is.read(this.is_over_speed_, 2, false);
        this.speed_kmh_ = (int) _is.read(this.speed_kmh_, 3, false);
        // Struct tags pass the shared cache_ instances only as templates that tell the stream
        // which class to decode.
        this.nav_enlarged_map_info_ = (JCNavEnlargedMapInfo) _is.read(cache_nav_enlarged_map_info_, 4, false);
        this.nav_speed_monitor_zone_info_ = (JCNavSpeedMonitorZoneInfo) _is.read(cache_nav_speed_monitor_zone_info_, 5, false);
        // The unchecked list casts depend on the cache_ lists. Each of those lists holds one
        // element, and that element fixes the element type the stream decodes.
        this.nav_routes_ = (ArrayList<JCDriveNavRoute>) _is.read(cache_nav_routes_, 6, false);
        this.highway_exit_name_ = _is.readString(7, false);
        this.highway_entrance_name_ = _is.readString(8, false);
        this.total_waypoint_count_ = (int) _is.read(this.total_waypoint_count_, 9, false);
        this.waypoints_ = (ArrayList<JCNavWaypoint>) _is.read(cache_waypoints_, 10, false);
        this.start_nav_timestamp_ = (long) _is.read(this.start_nav_timestamp_, 11, false);
        this.traffic_update_timestamp_ = (long) _is.read(this.traffic_update_timestamp_, 12, false);
        this.highway_facilities_ = (ArrayList<JCHighwayFacility>) _is.read(cache_highway_facilities_, 13, false);
        this.passed_distance_ = (int) _is.read(this.passed_distance_, 14, false);
        this.passed_time_ = (int) _is.read(this.passed_time_, 15, false);
        this.nav_restriction_info_ = (JCNavRestrictionInfo) _is.read(cache_nav_restriction_info_, 16, false);
        // over_speed_type_ is read with its current value as the default, like the other int tags.
        this.over_speed_type_ = (int) _is.read(this.over_speed_type_, 17, false);
        this.guardian_info_ids_ = (ArrayList<String>) _is.read(cache_guardian_info_ids_, 18, false);
        this.nav_sp_enhance_info_ = (JCNavSpEnhanceInfo) _is.read(cache_nav_sp_enhance_info_, 19, false);
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // main_route_id_ is written without a null check because readFrom requires tag 0.
        _os.write(this.main_route_id_, 0);
        // Reference fields are written only when non-null, so a reader sees those tags as absent.
        // The primitives at tags 2, 3, 9, 11, 12, 14, 15 and 17 are always written.
        if (null != this.orig_route_id_) {
            _os.write(this.orig_route_id_, 1);
        }
        _os.write(this.is_over_speed_, 2);
        _os.write(this.speed_kmh_, 3);
        if (null != this.nav_enlarged_map_info_) {
            _os.write(this.nav_enlarged_map_info_, 4);
        }
        if (null != this.nav_speed_monitor_zone_info_) {
            _os.write(this.nav_speed_monitor_zone_info_, 5);
        }
        if (null != this.nav_routes_) {
            _os.write(this.nav_routes_, 6);
        }
        if (null != this.highway_exit_name_) {
            _os.write(this.highway_exit_name_, 7);
        }
        if (null != this.highway_entrance_name_) {
            _os.write(this.highway_entrance_name_, 8);
        }
        // total_waypoint_count_ is written even when waypoints_ is null, so the count and the list
        // may disagree on the wire.
        _os.write(this.total_waypoint_count_, 9);
        if (null != this.waypoints_) {
            _os.write(this.waypoints_, 10);
        }
        _os.write(this.start_nav_timestamp_, 11);
        _os.write(this.traffic_update_timestamp_, 12);
        if (null != this.highway_facilities_) {
            _os.write(this.highway_facilities_, 13);
        }
        _os.write(this.passed_distance_, 14);
        _os.write(this.passed_time_, 15);
        if (null != this.nav_restriction_info_) {
            _os.write(this.nav_restriction_info_, 16);
        }
        _os.write(this.over_speed_type_, 17);
        // guardian_info_ids_ goes out as tag 18 only when the list exists. An empty list is still
        // written.
        if (null != this.guardian_info_ids_) {
            _os.write(this.guardian_info_ids_, 18);
        }
        // Tag 19 is the last field. Any new field needs the next free tag here and the same tag in
        // readFrom.
        if (null != this.nav_sp_enhance_info_) {
            _os.write(this.nav_sp_enhance_info_, 19);
        }
    }

    /**
     * Stores each argument as given, with no copies, so passed-in lists and structs stay shared
     * with the caller. The parameter order follows tags 0 to 19.
     */
    public JCDriveNavDataInfo(String main_route_id_, String orig_route_id_, boolean is_over_speed_, int speed_kmh_, JCNavEnlargedMapInfo nav_enlarged_map_info_, JCNavSpeedMonitorZoneInfo nav_speed_monitor_zone_info_, ArrayList<JCDriveNavRoute> nav_routes_, String highway_exit_name_, String highway_entrance_name_, int total_waypoint_count_, ArrayList<JCNavWaypoint> waypoints_, long start_nav_timestamp_, long traffic_update_timestamp_, ArrayList<JCHighwayFacility> highway_facilities_, int passed_distance_, int passed_time_, JCNavRestrictionInfo nav_restriction_info_, int over_speed_type_, ArrayList<String> guardian_info_ids_, JCNavSpEnhanceInfo nav_sp_enhance_info_) {
        this.main_route_id_ = main_route_id_;
        this.orig_route_id_ = orig_route_id_;
        this.is_over_speed_ = is_over_speed_;
        this.speed_kmh_ = speed_kmh_;
        this.nav_enlarged_map_info_ = nav_enlarged_map_info_;
        this.nav_speed_monitor_zone_info_ = nav_speed_monitor_zone_info_;
        this.nav_routes_ = nav_routes_;
        this.highway_exit_name_ = highway_exit_name_;
        this.highway_entrance_name_ = highway_entrance_name_;
        this.total_waypoint_count_ = total_waypoint_count_;
        this.waypoints_ = waypoints_;
        this.start_nav_timestamp_ = start_nav_timestamp_;
        this.traffic_update_timestamp_ = traffic_update_timestamp_;
        this.highway_facilities_ = highway_facilities_;
        this.passed_distance_ = passed_distance_;
        this.passed_time_ = passed_time_;
        this.nav_restriction_info_ = nav_restriction_info_;
        this.over_speed_type_ = over_speed_type_;
        this.guardian_info_ids_ = guardian_info_ids_;
        this.nav_sp_enhance_info_ = nav_sp_enhance_info_;
    }
    @Override
    public String className() {
        return "navcore.JCDriveNavDataInfo";
    }
    @Override
    public Object clone() {
        Object o = null;
        try {
            // If super.clone throws CloneNotSupportedException, the exception is swallowed and
            // null is returned.
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }
    public String fullClassName() {
        return "com.tencent.navix.core.common.jce.navcore.JCDriveNavDataInfo";
    }
    /**
     * The list getters return the stored list itself, so changes made through it alter this struct
     * and what writeTo sends.
     */
    public ArrayList<String> getGuardian_info_ids_() {
        return guardian_info_ids_;
    }
    public String getHighway_entrance_name_() {
        return highway_entrance_name_;
    }
    public String getHighway_exit_name_() {
        return highway_exit_name_;
    }
    public ArrayList<JCHighwayFacility> getHighway_facilities_() {
        return highway_facilities_;
    }
    public boolean getIs_over_speed_() {
        return is_over_speed_;
    }
    public String getMain_route_id_() {
        return main_route_id_;
    }
    public JCNavEnlargedMapInfo getNav_enlarged_map_info_() {
        return nav_enlarged_map_info_;
    }
    public JCNavRestrictionInfo getNav_restriction_info_() {
        return nav_restriction_info_;
    }
    /**
     * nav_routes_ may be null on a default instance or after a read without tag 6, so callers need
     * a null check.
     */
    public ArrayList<JCDriveNavRoute> getNav_routes_() {
        return nav_routes_;
    }
    public JCNavSpEnhanceInfo getNav_sp_enhance_info_() {
        return nav_sp_enhance_info_;
    }
    public JCNavSpeedMonitorZoneInfo getNav_speed_monitor_zone_info_() {
        return nav_speed_monitor_zone_info_;
    }
    public String getOrig_route_id_() {
        return orig_route_id_;
    }
    public int getOver_speed_type_() {
        return over_speed_type_;
    }
    public int getPassed_distance_() {
        return passed_distance_;
    }
    public int getPassed_time_() {
        return passed_time_;
    }
    public int getSpeed_kmh_() {
        return speed_kmh_;
    }
    public long getStart_nav_timestamp_() {
        return start_nav_timestamp_;
    }
    public int getTotal_waypoint_count_() {
        return total_waypoint_count_;
    }
    public long getTraffic_update_timestamp_() {
        return traffic_update_timestamp_;
    }
    public ArrayList<JCNavWaypoint> getWaypoints_() {
        return waypoints_;
    }
    /**
     * Setters store the reference directly and accept null. For the reference fields, a null value
     * makes writeTo skip that tag.
     */
    public void setGuardian_info_ids_(ArrayList<String> guardian_info_ids_) {
        this.guardian_info_ids_ = guardian_info_ids_;
    }
    public void setHighway_entrance_name_(String highway_entrance_name_) {
        this.highway_entrance_name_ = highway_entrance_name_;
    }
    public void setHighway_exit_name_(String highway_exit_name_) {
        this.highway_exit_name_ = highway_exit_name_;
    }
    public void setHighway_facilities_(ArrayList<JCHighwayFacility> highway_facilities_) {
        this.highway_facilities_ = highway_facilities_;
    }
    public void setIs_over_speed_(boolean is_over_speed_) {
        this.is_over_speed_ = is_over_speed_;
    }
    public void setMain_route_id_(String main_route_id_) {
        this.main_route_id_ = main_route_id_;
    }
    public void setNav_enlarged_map_info_(JCNavEnlargedMapInfo nav_enlarged_map_info_) {
        this.nav_enlarged_map_info_ = nav_enlarged_map_info_;
    }
    public void setNav_restriction_info_(JCNavRestrictionInfo nav_restriction_info_) {
        this.nav_restriction_info_ = nav_restriction_info_;
    }
    public void setNav_routes_(ArrayList<JCDriveNavRoute> nav_routes_) {
        this.nav_routes_ = nav_routes_;
    }
    public void setNav_sp_enhance_info_(JCNavSpEnhanceInfo nav_sp_enhance_info_) {
        this.nav_sp_enhance_info_ = nav_sp_enhance_info_;
    }
    public void setNav_speed_monitor_zone_info_(JCNavSpeedMonitorZoneInfo nav_speed_monitor_zone_info_) {
        this.nav_speed_monitor_zone_info_ = nav_speed_monitor_zone_info_;
    }
    public void setOrig_route_id_(String orig_route_id_) {
        this.orig_route_id_ = orig_route_id_;
    }
    public void setOver_speed_type_(int over_speed_type_) {
        this.over_speed_type_ = over_speed_type_;
    }
    public void setPassed_distance_(int passed_distance_) {
        this.passed_distance_ = passed_distance_;
    }
    public void setPassed_time_(int passed_time_) {
        this.passed_time_ = passed_time_;
    }
    public void setSpeed_kmh_(int speed_kmh_) {
        this.speed_kmh_ = speed_kmh_;
    }
    public void setStart_nav_timestamp_(long start_nav_timestamp_) {
        this.start_nav_timestamp_ = start_nav_timestamp_;
    }
    public void setTotal_waypoint_count_(int total_waypoint_count_) {
        this.total_waypoint_count_ = total_waypoint_count_;
    }
    public void setTraffic_update_timestamp_(long traffic_update_timestamp_) {
        this.traffic_update_timestamp_ = traffic_update_timestamp_;
    }
    public void setWaypoints_(ArrayList<JCNavWaypoint> waypoints_) {
        this.waypoints_ = waypoints_;
    }
    /**
     * Static prototypes are shared by all instances and read by readFrom. Each list must keep one
     * element, because that element is the template for decoding the list's items.
     */
    public static ArrayList<JCDriveNavRoute> cache_nav_routes_;
    public static ArrayList<JCNavWaypoint> cache_waypoints_;
    public static ArrayList<JCHighwayFacility> cache_highway_facilities_;
    public static ArrayList<String> cache_guardian_info_ids_;
    public static JCNavEnlargedMapInfo cache_nav_enlarged_map_info_;
    public static JCNavSpeedMonitorZoneInfo cache_nav_speed_monitor_zone_info_;
    public static JCNavRestrictionInfo cache_nav_restriction_info_;
    public static JCNavSpEnhanceInfo cache_nav_sp_enhance_info_;
    static {
        // The prototypes are built once, at class load, before any readFrom call can use them.
        cache_nav_enlarged_map_info_ = new JCNavEnlargedMapInfo();
        cache_nav_speed_monitor_zone_info_ = new JCNavSpeedMonitorZoneInfo();
        // Each prototype list gets one default element of its item type.
        cache_nav_routes_ = new ArrayList<JCDriveNavRoute>();
        JCDriveNavRoute route = new JCDriveNavRoute();
        cache_nav_routes_.add(route);
        cache_waypoints_ = new ArrayList<JCNavWaypoint>();
        JCNavWaypoint waypoint = new JCNavWaypoint();
        cache_waypoints_.add(waypoint);
        cache_highway_facilities_ = new ArrayList<JCHighwayFacility>();
        JCHighwayFacility facility = new JCHighwayFacility();
        cache_highway_facilities_.add(facility);
        cache_nav_restriction_info_ = new JCNavRestrictionInfo();
        cache_guardian_info_ids_ = new ArrayList<String>();
        // A single String entry makes tag 18 decode as a list of strings.
        String guardianInfoId = "";
        cache_guardian_info_ids_.add(guardianInfoId);
        // The last prototype is for tag 19. Each struct or list tag read in readFrom needs a
        // prototype created here.
        cache_nav_sp_enhance_info_ = new JCNavSpEnhanceInfo();
    }
}
