/*
 * Translates between the navigation core's Jce structures and the public Nav model objects, in
 * both directions. Inbound calls turn route plans, per-update guidance data, locations and
 * restriction data into Nav objects by composing small per-item converters. The list helpers among
 * them map each element in order and return an empty list, not null, when the source list is null.
 * Outbound calls turn a caller's drive or non-motor route plan into a core request parameter,
 * copying options, waypoints and pre-recorded locations. Every LatLng built here comes from
 * toLatLng, which clamps latitude and zeroes non-finite values. The class keeps no fields; the
 * only shared state it reads is the cloud-control and location-manager singletons used while
 * building a drive request.
 */
package com.tencent.navix.core.common;

import android.util.Log;

import com.tencent.navix.api.model.NavCameraInfo;
import com.tencent.navix.api.model.NavDestinationWalkSceneTips;
import com.tencent.navix.api.model.NavDriveCustomRouteReason;
import com.tencent.navix.api.model.NavDriveDataInfo;
import com.tencent.navix.api.model.NavDriveDataInfoEx;
import com.tencent.navix.api.model.NavDriveRoute;
import com.tencent.navix.api.model.NavDriveRouteData;
import com.tencent.navix.api.model.NavDriveRoutePlan;
import com.tencent.navix.api.model.NavEnlargedMap;
import com.tencent.navix.api.model.NavEnlargedMapInfo;
import com.tencent.navix.api.model.NavEnum;
import com.tencent.navix.api.model.NavError;
import com.tencent.navix.api.model.NavForkPoint;
import com.tencent.navix.api.model.NavGpsLocation;
import com.tencent.navix.api.model.NavGpsStatusInfo;
import com.tencent.navix.api.model.NavHighwayFacility;
import com.tencent.navix.api.model.NavIdleSectionInfo;
import com.tencent.navix.api.model.NavLaneInfo;
import com.tencent.navix.api.model.NavLocation;
import com.tencent.navix.api.model.NavLocationInfo;
import com.tencent.navix.api.model.NavNonMotorDataInfo;
import com.tencent.navix.api.model.NavNonMotorMilestone;
import com.tencent.navix.api.model.NavNonMotorRoute;
import com.tencent.navix.api.model.NavNonMotorRouteData;
import com.tencent.navix.api.model.NavNonMotorRoutePlan;
import com.tencent.navix.api.model.NavNonMotorSegment;
import com.tencent.navix.api.model.NavParallelRoadStatus;
import com.tencent.navix.api.model.NavRecommendRouteInfo;
import com.tencent.navix.api.model.NavRenderSegment;
import com.tencent.navix.api.model.NavRestrictionInfo;
import com.tencent.navix.api.model.NavRouteExplain;
import com.tencent.navix.api.model.NavRouteFilterLink;
import com.tencent.navix.api.model.NavRouteLocation;
import com.tencent.navix.api.model.NavRoutePoint;
import com.tencent.navix.api.model.NavRouteReqParam;
import com.tencent.navix.api.model.NavRouteSegment;
import com.tencent.navix.api.model.NavRouteSegmentRoadName;
import com.tencent.navix.api.model.NavRouteTrafficItem;
import com.tencent.navix.api.model.NavSearchPoint;
import com.tencent.navix.api.model.NavSpEnhanceInfo;
import com.tencent.navix.api.model.NavSpeedMonitorZoneInfo;
import com.tencent.navix.api.model.NavTTSInfo;
import com.tencent.navix.api.model.NavTollStationInfo;
import com.tencent.navix.api.model.NavTollStationItem;
import com.tencent.navix.api.model.NavTrafficJamInfo;
import com.tencent.navix.api.model.NavTruckRestriction;
import com.tencent.navix.api.model.NavTruckRestrictionInfo;
import com.tencent.navix.api.model.NavTurnRestriction;
import com.tencent.navix.api.model.NavTurnRestrictionInfo;
import com.tencent.navix.api.model.NavWaypoint;
import com.tencent.navix.api.plan.DriveRoutePlanOptions;
import com.tencent.navix.api.plan.RideRoutePlanOptions;
import com.tencent.navix.api.plan.RoutePlanOptions;
import com.tencent.navix.api.plan.WalkRoutePlanOptions;
import com.tencent.navix.core.common.jce.navcore.JCCustomRouteReason;
import com.tencent.navix.core.common.jce.navcore.JCDriveNavDataInfo;
import com.tencent.navix.core.common.jce.navcore.JCDriveNavDataInfoEx;
import com.tencent.navix.core.common.jce.navcore.JCDriveNavRoute;
import com.tencent.navix.core.common.jce.navcore.JCDriveRoute;
import com.tencent.navix.core.common.jce.navcore.JCDriverRoutePlan;
import com.tencent.navix.core.common.jce.navcore.JCDriverRouteReqParam;
import com.tencent.navix.core.common.jce.navcore.JCEndWalkSceneAdsorbResult;
import com.tencent.navix.core.common.jce.navcore.JCEnlargedMap;
import com.tencent.navix.core.common.jce.navcore.JCError;
import com.tencent.navix.core.common.jce.navcore.JCForkPoint;
import com.tencent.navix.core.common.jce.navcore.JCGpsStatusInfo;
import com.tencent.navix.core.common.jce.navcore.JCHighwayFacility;
import com.tencent.navix.core.common.jce.navcore.JCLaneItem;
import com.tencent.navix.core.common.jce.navcore.JCLatLon;
import com.tencent.navix.core.common.jce.navcore.JCLocation;
import com.tencent.navix.core.common.jce.navcore.JCMotoParam;
import com.tencent.navix.core.common.jce.navcore.JCNavCameraInfo;
import com.tencent.navix.core.common.jce.navcore.JCNavEnlargedMapInfo;
import com.tencent.navix.core.common.jce.navcore.JCNavIdleSectionInfo;
import com.tencent.navix.core.common.jce.navcore.JCNavRestrictionInfo;
import com.tencent.navix.core.common.jce.navcore.JCNavRouteLocation;
import com.tencent.navix.core.common.jce.navcore.JCNavSpEnhanceInfo;
import com.tencent.navix.core.common.jce.navcore.JCNavSpeedMonitorZoneInfo;
import com.tencent.navix.core.common.jce.navcore.JCNavTTSInfo;
import com.tencent.navix.core.common.jce.navcore.JCNavTruckRestrictionInfo;
import com.tencent.navix.core.common.jce.navcore.JCNavTurnRestrictionInfo;
import com.tencent.navix.core.common.jce.navcore.JCNavWaypoint;
import com.tencent.navix.core.common.jce.navcore.JCNaviPOI;
import com.tencent.navix.core.common.jce.navcore.JCNaviSearchPoint;
import com.tencent.navix.core.common.jce.navcore.JCNonMotorMarker;
import com.tencent.navix.core.common.jce.navcore.JCNonMotorNavDataInfo;
import com.tencent.navix.core.common.jce.navcore.JCNonMotorNavRoute;
import com.tencent.navix.core.common.jce.navcore.JCNonMotorRoute;
import com.tencent.navix.core.common.jce.navcore.JCNonMotorRoutePlan;
import com.tencent.navix.core.common.jce.navcore.JCNonMotorRouteReqParam;
import com.tencent.navix.core.common.jce.navcore.JCNonMotorSegment;
import com.tencent.navix.core.common.jce.navcore.JCParallelRoadStatus;
import com.tencent.navix.core.common.jce.navcore.JCRecommendRouteInfo;
import com.tencent.navix.core.common.jce.navcore.JCRenderSegment;
import com.tencent.navix.core.common.jce.navcore.JCRouteExplain;
import com.tencent.navix.core.common.jce.navcore.JCRouteFilterLink;
import com.tencent.navix.core.common.jce.navcore.JCRoutePoint;
import com.tencent.navix.core.common.jce.navcore.JCRouteReqParam;
import com.tencent.navix.core.common.jce.navcore.JCRouteRequestAsync;
import com.tencent.navix.core.common.jce.navcore.JCRouteSegmentItem;
import com.tencent.navix.core.common.jce.navcore.JCRouteSegmentRoadName;
import com.tencent.navix.core.common.jce.navcore.JCRouteTrafficItem;
import com.tencent.navix.core.common.jce.navcore.JCTollStationInfo;
import com.tencent.navix.core.common.jce.navcore.JCTollStationItem;
import com.tencent.navix.core.common.jce.navcore.JCTrafficJamInfo;
import com.tencent.navix.core.common.jce.navcore.JCTruckParam;
import com.tencent.navix.core.common.jce.navcore.JCTruckRestrictionInfo;
import com.tencent.navix.core.common.jce.navcore.JCTurnRestrictionInfo;
import com.tencent.navix.core.common.jce.navcore.JCWalkSceneTips;
import com.tencent.navix.core.common.jce.navcore.LogEvent;
import com.tencent.navix.core.common.jce.navcore.VehicleType;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.navix.core.location.LocationManager2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Converts between navcore Jce classes and the public navigation model classes
 */
public class NavModelConverter {

    /**
     * The lane name and recommend flag are copied unchanged; a null laneItem throws
     * NullPointerException on the first field access.
     */
    public static NavLaneInfo.LaneItem toLaneItem(JCLaneItem laneItem) {
        return new NavLaneInfo.LaneItem(laneItem.lane_name_, laneItem.recommend_);
    }

    /**
     * The result pairs the main route id with one NavRouteLocation per entry of nav_routes_, in
     * the same order. A null route list gives an empty location list, but a null dataInfo throws.
     */
    public static NavLocationInfo toLocationInfo(JCDriveNavDataInfo dataInfo) {
        return new NavLocationInfo(dataInfo.main_route_id_, toRouteLocations(dataInfo.nav_routes_));
    }

    /**
     * Each element is converted by toDriveRouteData, and the output index matches the input index.
     * A null list yields an empty list, while a null element throws inside toDriveRouteData.
     */
    public static List<NavDriveRouteData> toDriveRouteDataList(List<JCDriveNavRoute> drivePoiNavRoutes) {
        List<NavDriveRouteData> drivePOINavRouteList = new ArrayList<>();
        if (drivePoiNavRoutes != null) {
            for (int i = 0; i < drivePoiNavRoutes.size(); i++) {
                drivePOINavRouteList.add(toDriveRouteData(drivePoiNavRoutes.get(i)));
            }
        }
        return drivePOINavRouteList;
    }

    /**
     * Each item keeps its entry station name, exit station name and fee in that order. A null
     * source list gives an empty result.
     */
    public static List<NavTollStationItem> toTollStationItems(List<JCTollStationItem> jcTollStationItems) {
        List<NavTollStationItem> tollStationItems = new ArrayList<>();
        if (jcTollStationItems != null) {
            for (JCTollStationItem item : jcTollStationItems) {
                tollStationItems.add(new NavTollStationItem(item.en_station_name_, item.ex_station_name_, item.fee_));
            }
        }
        return tollStationItems;
    }

    /**
     * Each waypoint goes through toWaypoint, which dereferences both the original search point and
     * the adsorbed route point. Those two parts must be present on every element.
     */
    public static List<NavWaypoint> toWaypointList(List<JCNavWaypoint> waypoints) {
        List<NavWaypoint> wayPointList = new ArrayList<>();
        if (waypoints != null) {
            for (int i = 0; i < waypoints.size(); i++) {
                wayPointList.add(toWaypoint(waypoints.get(i)));
            }
        }
        return wayPointList;
    }

    /**
     * Each route's own route_id_ is stamped onto the location built from its nav_route_location_.
     * With two routes "a" and "b", the output holds exactly two locations carrying "a" and "b", in
     * that order.
     */
    public static List<NavRouteLocation> toRouteLocations(List<JCDriveNavRoute> drivePoiNavRoutes) {
        List<NavRouteLocation> routeLocationList = new ArrayList<>();
        if (drivePoiNavRoutes != null) {
            for (int i = 0; i < drivePoiNavRoutes.size(); i++) {
                routeLocationList.add(toRouteLocation(
                    drivePoiNavRoutes.get(i).route_id_, drivePoiNavRoutes.get(i).nav_route_location_));
            }
        }
        return routeLocationList;
    }

    /**
     * This is the non-motor counterpart of toRouteLocations. It shares toRouteLocation, so
     * walking, riding and driving all yield the same NavRouteLocation type, with the route id
     * taken from each enclosing route.
     */
    public static List<NavRouteLocation> toNonMotorRouteLocations(List<JCNonMotorNavRoute> nonMotorPoiNavRoutes) {
        List<NavRouteLocation> routeLocationList = new ArrayList<>();
        if (nonMotorPoiNavRoutes != null) {
            for (int i = 0; i < nonMotorPoiNavRoutes.size(); i++) {
                routeLocationList.add(toRouteLocation(
                    nonMotorPoiNavRoutes.get(i).route_id_, nonMotorPoiNavRoutes.get(i).nav_route_location_));
            }
        }
        return routeLocationList;
    }

    /**
     * The current route id, the recommended route id, the recommend type, the display text and the
     * broadcast text are passed positionally. The NavRecommendRouteInfo constructor order must
     * match this list.
     */
    public static NavRecommendRouteInfo toRecommendRouteInfo(JCRecommendRouteInfo jcRecommendRouteInfo) {
        NavRecommendRouteInfo recommendRouteInfo = new NavRecommendRouteInfo(jcRecommendRouteInfo.curr_route_id_,
                jcRecommendRouteInfo.recommend_route_id_, jcRecommendRouteInfo.recommend_type_,
                jcRecommendRouteInfo.recommend_text_, jcRecommendRouteInfo.broadcast_text_);
        return recommendRouteInfo;
    }

    /**
     * The change status and the tips text are copied unchanged into the public GPS status object.
     */
    public static NavGpsStatusInfo toGpsStatusInfo(JCGpsStatusInfo gpsStatusInfo) {
        return new NavGpsStatusInfo(gpsStatusInfo.change_status_, gpsStatusInfo.tips_);
    }

    /**
     * This mirrors toLocationInfo for non-motor guidance data and goes through
     * toNonMotorRouteLocations, so a null nav_routes_ list yields an empty location list.
     */
    public static NavLocationInfo toNonMotorLocationInfo(JCNonMotorNavDataInfo dataInfo) {
        return new NavLocationInfo(dataInfo.main_route_id_, toNonMotorRouteLocations(dataInfo.nav_routes_));
    }

    /**
     * The beep type, content and type fields map positionally onto NavTTSInfo, with no translation
     * of their values.
     */
    public static NavTTSInfo toTtsInfo(JCNavTTSInfo ttsinfo) {
        return new NavTTSInfo(ttsinfo.beepType, ttsinfo.content, ttsinfo.type);
    }

    /**
     * Nested parts are converted eagerly before the constructor runs. toEnlargedMapInfo and
     * toSpeedMonitorZoneInfo have no null guard, so those two sub-objects must be present.
     * Restriction info and sp-enhance info may be null and come through as null.
     * guardian_info_ids_ is handed over as the same object, not converted.
     */
    public static NavDriveDataInfo toDriveDataInfo(JCDriveNavDataInfo driveNavDataInfo) {
        return new NavDriveDataInfo(driveNavDataInfo.main_route_id_, driveNavDataInfo.orig_route_id_,
                driveNavDataInfo.speed_kmh_, driveNavDataInfo.is_over_speed_, driveNavDataInfo.over_speed_type_,
                driveNavDataInfo.highway_exit_name_, driveNavDataInfo.highway_entrance_name_,
                toEnlargedMapInfo(driveNavDataInfo.nav_enlarged_map_info_),
                toSpeedMonitorZoneInfo(driveNavDataInfo.nav_speed_monitor_zone_info_),
                toHighwayFacilities(driveNavDataInfo.highway_facilities_),
                toDriveRouteDataList(driveNavDataInfo.nav_routes_),
                toWaypointList(driveNavDataInfo.waypoints_),
                driveNavDataInfo.passed_distance_, driveNavDataInfo.passed_time_,
                toRestrictionInfo(driveNavDataInfo.nav_restriction_info_),
                driveNavDataInfo.guardian_info_ids_,
                toSpEnhanceInfo(driveNavDataInfo.nav_sp_enhance_info_));
    }

    /**
     * Each camera keeps its type, speed limit, speed-zone limit length and distance. Its route
     * point goes through toRoutePoint, so a null route_point_ throws.
     */
    public static List<NavCameraInfo> toCameraInfoList(List<JCNavCameraInfo> jcNavCameraInfoList) {
        List<NavCameraInfo> cameraInfoList = new ArrayList<>();
        if (jcNavCameraInfoList != null) {
            for (JCNavCameraInfo jcNavCameraInfo : jcNavCameraInfoList) {
                NavCameraInfo navCameraInfo = new NavCameraInfo(jcNavCameraInfo.camera_type_,
                        jcNavCameraInfo.limit_speed_kmph_, jcNavCameraInfo.speed_zone_limit_length_,
                        jcNavCameraInfo.distance_, toRoutePoint(jcNavCameraInfo.route_point_));
                cameraInfoList.add(navCameraInfo);
            }
        }
        return cameraInfoList;
    }

    /**
     * The same field set as toDriveDataInfo is read from the wrapped nav_data_info, which must be
     * non-null. The result adds the full route list from routes_, converted by toDriveRoutes. Note
     * the positional difference: the route list sits between the restriction info and the guardian
     * ids, so the two constructors are not interchangeable.
     */
    public static NavDriveDataInfoEx toDriveDataInfoEx(JCDriveNavDataInfoEx driveNavDataInfo) {
        return new NavDriveDataInfoEx(driveNavDataInfo.nav_data_info.main_route_id_,
                driveNavDataInfo.nav_data_info.orig_route_id_, driveNavDataInfo.nav_data_info.speed_kmh_,
                driveNavDataInfo.nav_data_info.is_over_speed_, driveNavDataInfo.nav_data_info.over_speed_type_,
                driveNavDataInfo.nav_data_info.highway_exit_name_, driveNavDataInfo.nav_data_info.highway_entrance_name_,
                toEnlargedMapInfo(driveNavDataInfo.nav_data_info.nav_enlarged_map_info_),
                toSpeedMonitorZoneInfo(driveNavDataInfo.nav_data_info.nav_speed_monitor_zone_info_),
                toHighwayFacilities(driveNavDataInfo.nav_data_info.highway_facilities_),
                toDriveRouteDataList(driveNavDataInfo.nav_data_info.nav_routes_),
                toWaypointList(driveNavDataInfo.nav_data_info.waypoints_),
                driveNavDataInfo.nav_data_info.passed_distance_, 
                driveNavDataInfo.nav_data_info.passed_time_,
                toRestrictionInfo(driveNavDataInfo.nav_data_info.nav_restriction_info_),
                toDriveRoutes(driveNavDataInfo.routes_, null),
                driveNavDataInfo.nav_data_info.guardian_info_ids_,
                toSpEnhanceInfo(driveNavDataInfo.nav_data_info.nav_sp_enhance_info_));
    }

    /**
     * The non-motor data holds only the main route id, the converted per-route guidance list and
     * the current speed. The null passed as the second argument fills the unused parameter of
     * toNonMotorRouteDataList.
     */
    public static NavNonMotorDataInfo toNonMotorDataInfo(JCNonMotorNavDataInfo nonMotorNavDataInfo) {
        return new NavNonMotorDataInfo(nonMotorNavDataInfo.main_route_id_,
                toNonMotorRouteDataList(nonMotorNavDataInfo.nav_routes_, null), nonMotorNavDataInfo.speed_kmh_);
    }

    /**
     * The plan is created with the caller's travel mode, because JCNonMotorRoutePlan itself is not
     * consulted for it. Start point, end point and waypoints come from the first route only. When
     * there is no usable first route, start and end are left as the new plan object holds them.
     */
    public static NavNonMotorRoutePlan toNonMotorRoutePlan(JCNonMotorRoutePlan routePlan,
            NavRouteReqParam.TravelMode travelMode) {
        NavNonMotorRoutePlan nonMotorRoutePlan = new NavNonMotorRoutePlan(travelMode);
        // The error code is copied before any route is touched, so it is set even when the route
        // list is null or empty.
        nonMotorRoutePlan.setErrorCode(routePlan.errcode_);
        // Every route is converted, including the first one, which is read again below for start,
        // end and waypoints.
        nonMotorRoutePlan.setRouteDatas(toNonMotorRoutes(routePlan.routes_, null));
        // All three checks must hold before index 0 is read. A null list, an empty list or a null
        // first element each skip the start and end assignment.
        if (routePlan.routes_ != null && !routePlan.routes_.isEmpty() && routePlan.routes_.get(0) != null) {
            nonMotorRoutePlan.setStartPoi(toSearchPoint(routePlan.routes_.get(0).origin_));
            nonMotorRoutePlan.setEndPoi(toSearchPoint(routePlan.routes_.get(0).destination_));
        }
        // A fresh empty list is installed before the loop, so getWayPoints() yields a list even
        // when no waypoints exist. The loop appends through getWayPoints(), so it depends on the
        // getter handing back this same list.
        nonMotorRoutePlan.setWayPoints(new ArrayList<>());
        if (routePlan.routes_ != null && !routePlan.routes_.isEmpty() && routePlan.routes_.get(0) != null
                && routePlan.routes_.get(0).waypoints_ != null) {
            // Only the original search point of each waypoint is kept; adsorbed positions, times
            // and distances are dropped from the plan-level waypoint list.
            for (JCNavWaypoint jcWaypoint : routePlan.routes_.get(0).waypoints_) {
                nonMotorRoutePlan.getWayPoints().add(toSearchPoint(jcWaypoint.getOrig_search_point_()));
            }
        }
        nonMotorRoutePlan.setInfoType(routePlan.info_type_);
        nonMotorRoutePlan.setNavSessionId(routePlan.session_id_);
        return nonMotorRoutePlan;
    }

    /**
     * A reason is produced only when at least one filter link exists. A null reason, a null link
     * list or an empty link list all give null, even if customer_state_ is set.
     */
    public static NavDriveCustomRouteReason toCustomRouteReason(JCCustomRouteReason jcRouteReason) {
        if (jcRouteReason != null && jcRouteReason.filter_links_ != null && jcRouteReason.filter_links_.size() > 0) {
            List<NavRouteFilterLink> routeFilterLinks = new ArrayList<>();
            for (JCRouteFilterLink filterLink : jcRouteReason.filter_links_) {
                // Each link keeps its filter type and link id, and its coordinate goes through
                // toLatLng, so it is clamped like every other LatLng here.
                routeFilterLinks.add(new NavRouteFilterLink(filterLink.filter_type, toLatLng(filterLink.lat_lon_), filterLink.link_id_));
            }
            return new NavDriveCustomRouteReason(routeFilterLinks, jcRouteReason.customer_state_);
        }
        return null;
    }

    /**
     * Unlike the non-motor variant, this reads drive_routes_.get(0) with no guard. The response
     * must carry at least one route: an empty list throws IndexOutOfBoundsException and a null
     * list throws NullPointerException.
     */
    public static NavDriveRoutePlan toDriveRoutePlan(JCDriverRoutePlan driverPoiRouteRsp) {
        NavDriveRoutePlan driveNavRoutePlan = new NavDriveRoutePlan();
        driveNavRoutePlan.setNavSessionId(driverPoiRouteRsp.session_id_v2_);
        // Any positive extension length maps to 1 and anything else to 0. A value of 35 gives 1,
        // while 0 or -5 gives 0.
        driveNavRoutePlan.setHitEndAdsorbExtStrategy(driverPoiRouteRsp.end_adsorb_ext_len_ > 0 ? 1 : 0);
        driveNavRoutePlan.setIsSearchByRouteIDWorking(driverPoiRouteRsp.is_chengkexuanlu_working);
        driveNavRoutePlan.setStartPoi(toSearchPoint(driverPoiRouteRsp.drive_routes_.get(0).origin_));
        driveNavRoutePlan.setEndPoi(toSearchPoint(driverPoiRouteRsp.drive_routes_.get(0).destination_));
        // A fresh list is installed first so the waypoint list exists even when the first route
        // has none. The loop then appends the original search point of each of that route's
        // waypoints.
        driveNavRoutePlan.setWayPoints(new ArrayList<>());
        if (driverPoiRouteRsp.drive_routes_.get(0).waypoints_ != null) {
            for (JCNavWaypoint jcWaypoint : driverPoiRouteRsp.drive_routes_.get(0).waypoints_) {
                driveNavRoutePlan.getWayPoints().add(toSearchPoint(jcWaypoint.getOrig_search_point_()));
            }
        }
        // All routes are converted, including the first route already used for start, end and
        // waypoints.
        driveNavRoutePlan.setRouteDatas(toDriveRoutes(driverPoiRouteRsp.drive_routes_, null));

        // This may store null, because toCustomRouteReason returns null whenever there are no
        // filter links.
        driveNavRoutePlan.setCustomRouteReason(toCustomRouteReason(driverPoiRouteRsp.custom_route_reason_));
        return driveNavRoutePlan;
    }

    public static NavTollStationInfo toTollStationInfo(JCTollStationInfo tollStationInfo) {
        // The toll station items are converted with toTollStationItems, so a null item list
        // becomes an empty one. A null tollStationInfo throws.
        return new NavTollStationInfo(toTollStationItems(tollStationInfo.toll_station_items_));
    }

    public static NavTrafficJamInfo toTrafficJamInfo(JCTrafficJamInfo jcTrafficJamInfo) {
        // Duration, distance, the in-jam flag and the traffic status are copied unchanged. The
        // jam's route points are converted through toRoutePoints, so a null list becomes empty.
        return new NavTrafficJamInfo(jcTrafficJamInfo.jam_duration_,
                jcTrafficJamInfo.jam_distance_,
                jcTrafficJamInfo.in_jam_area_,
                toRoutePoints(jcTrafficJamInfo.route_points_, null),
                jcTrafficJamInfo.traffic_status_);
    }

    /**
     * This is null-tolerant at the top level: a null input gives null rather than an empty
     * restriction object. The truck and turn lists inside still turn null into empty lists.
     */
    public static NavRestrictionInfo toRestrictionInfo(JCNavRestrictionInfo jcRestrictionInfo) {
        if (jcRestrictionInfo == null) {
            return null;
        }
        return new NavRestrictionInfo(
                toTruckRestrictionInfos(jcRestrictionInfo.nav_truck_restriction_infos_, null),
                toTurnRestrictionInfos(jcRestrictionInfo.nav_turn_restriction_infos_, null));
    }

    /**
     * Null in gives null out; otherwise only the type and the display text are read, through
     * getters rather than fields.
     */
    public static NavSpEnhanceInfo toSpEnhanceInfo(JCNavSpEnhanceInfo jcNavSpEnhanceInfo) {
        if (jcNavSpEnhanceInfo == null) {
            return null;
        }
        return new NavSpEnhanceInfo(jcNavSpEnhanceInfo.getType_(), jcNavSpEnhanceInfo.getDisplay_text_());
    }

    /**
     * Each facility keeps its type, name and distance in source order. A null list gives an empty
     * list.
     */
    public static List<NavHighwayFacility> toHighwayFacilities(List<JCHighwayFacility> highwayFacilities) {
        List<NavHighwayFacility> highwayFacilityList = new ArrayList<>();
        if (highwayFacilities != null) {
            for (JCHighwayFacility highwayFacility : highwayFacilities) {
                NavHighwayFacility facility = new NavHighwayFacility(highwayFacility.facility_type_,
                        highwayFacility.name_,
                        highwayFacility.distance_);
                highwayFacilityList.add(facility);
            }
        }
        return highwayFacilityList;
    }

    /**
     * Traffic items go through toRouteTrafficItems, so a null list becomes empty. All other
     * guidance values are copied as-is: remaining distance and time, intersection types, road
     * names, point index, speed limit, passed distance, light count and remaining seconds.
     */
    public static NavDriveRouteData toDriveRouteData(JCDriveNavRoute jcDriveNavRoute) {
        return new NavDriveRouteData(jcDriveNavRoute.route_id_,
                jcDriveNavRoute.remaining_dist_,
                jcDriveNavRoute.remaining_time_,
                jcDriveNavRoute.next_intersection_type_,
                jcDriveNavRoute.curr_road_name_,
                jcDriveNavRoute.next_road_name_,
                jcDriveNavRoute.next_intersection_remaining_distance_,
                jcDriveNavRoute.curr_point_idx_,
                jcDriveNavRoute.next_next_intersection_type_,
                jcDriveNavRoute.next_next_road_name_,
                jcDriveNavRoute.limit_speed_,
                toRouteTrafficItems(jcDriveNavRoute.traffic_items_, null),
                jcDriveNavRoute.passed_distance_,
                jcDriveNavRoute.remaining_traffic_light_count_,
                jcDriveNavRoute.remaining_time_in_seconds_);
    }

    /**
     * Only the coordinate is sanitized, through toLatLng. Speed, accuracy, course, phone
     * direction, altitude, timestamp, indoor flag, provider, motion, confidence, simulation flag
     * and fusion type are copied unchanged.
     */
    public static NavLocation toNavLocation(JCLocation jcLocation) {
        return new NavLocation(toLatLng(jcLocation.latLng_), jcLocation.speed_, jcLocation.accuracy_,
                jcLocation.course_,
                jcLocation.phone_dir_,
                jcLocation.altitude_, jcLocation.timestamp_, jcLocation.indoor_, jcLocation.provider_,
                jcLocation.motion_, jcLocation.motion_confidence_, jcLocation.is_simulated_, jcLocation.fusionType);
    }

    /**
     * Both the original fix and the adsorbed fix are converted, so both must be non-null. The
     * route id comes from the caller because it is attached here rather than read from
     * jcNavRouteLocation.
     */
    public static NavRouteLocation toRouteLocation(String routeId, JCNavRouteLocation jcNavRouteLocation) {
        return new NavRouteLocation(routeId, toNavLocation(jcNavRouteLocation.orig_location_),
                toNavLocation(jcNavRouteLocation.adsorb_location_),
                jcNavRouteLocation.point_idx_, jcNavRouteLocation.seg_idx_, jcNavRouteLocation.is_smart_mock_,
                jcNavRouteLocation.next_intersection_idx);
    }

    /**
     * Besides the guidance figures, this embeds a full route conversion of mon_motor_route_ (the
     * field is named that way). It also builds two route locations, the regular one and the
     * matched one, both tagged with the same route id.
     */
    public static NavNonMotorRouteData toNonMotorRouteData(JCNonMotorNavRoute jcNonMotorNavRoute) {
        return new NavNonMotorRouteData(jcNonMotorNavRoute.route_id_,
                jcNonMotorNavRoute.remaining_dist_,
                jcNonMotorNavRoute.remaining_time_,
                jcNonMotorNavRoute.next_intersection_type_,
                jcNonMotorNavRoute.curr_road_name_,
                jcNonMotorNavRoute.next_road_name_,
                jcNonMotorNavRoute.next_intersection_remaining_distance_,
                jcNonMotorNavRoute.curr_point_idx_,
                toNonMotorRoute(jcNonMotorNavRoute.mon_motor_route_),
                toRouteLocation(jcNonMotorNavRoute.route_id_, jcNonMotorNavRoute.nav_route_location_),
                toRouteLocation(jcNonMotorNavRoute.route_id_, jcNonMotorNavRoute.matched_nav_route_location_));
    }

    /**
     * The second parameter is never read; callers pass null, and the same pattern recurs in the
     * other list helpers below. Elements are converted in order, and a null list gives an empty
     * one.
     */
    public static List<NavNonMotorRouteData> toNonMotorRouteDataList(
            List<JCNonMotorNavRoute> jcNonMotorNavRoutes, JCNonMotorNavRoute ignored) {
        List<NavNonMotorRouteData> nonMotorDataList = new ArrayList<>();
        if (jcNonMotorNavRoutes != null) {
            for (int i = 0; i < jcNonMotorNavRoutes.size(); i++) {
                nonMotorDataList.add(toNonMotorRouteData(jcNonMotorNavRoutes.get(i)));
            }
        }
        return nonMotorDataList;
    }

    /**
     * The in-zone flag, limit speed, start and end indices, average speed, distance to the zone
     * end and status are copied positionally. A null source throws.
     */
    public static NavSpeedMonitorZoneInfo toSpeedMonitorZoneInfo(
            JCNavSpeedMonitorZoneInfo jcNavSpeedMonitorZoneInfo) {
        return new NavSpeedMonitorZoneInfo(jcNavSpeedMonitorZoneInfo.inMonitorZone_,
                jcNavSpeedMonitorZoneInfo.limit_speed_,
                jcNavSpeedMonitorZoneInfo.start_idx_,
                jcNavSpeedMonitorZoneInfo.end_idx_,
                jcNavSpeedMonitorZoneInfo.average_speed_,
                jcNavSpeedMonitorZoneInfo.distance_to_zone_end_,
                jcNavSpeedMonitorZoneInfo.status_);
    }

    /**
     * The start and end search points go through toSearchPoint, so both must be non-null. Travel
     * mode, vehicle type, reason and both session ids are copied unchanged.
     */
    public static NavRouteReqParam toRouteReqParam(JCRouteReqParam jcRouteReqParam) {
        return new NavRouteReqParam(jcRouteReqParam.travel_mode_,
                jcRouteReqParam.vehicle_type_,
                toSearchPoint(jcRouteReqParam.start_),
                toSearchPoint(jcRouteReqParam.end_),
                jcRouteReqParam.reason_,
                jcRouteReqParam.session_id_,
                jcRouteReqParam.session_id_v2_);
    }

    /**
     * The coordinates are read straight from theSuper.latLng_ without toLatLng, so they are not
     * clamped. POI id, name, search id and location type are then applied through chained setters
     * on the new point.
     */
    public static NavSearchPoint toSearchPoint(JCNaviSearchPoint jcSearchPoint) {
        NavSearchPoint pt = new NavSearchPoint(jcSearchPoint.theSuper.latLng_.lat_, jcSearchPoint.theSuper.latLng_.lon_)
                .setPoiId(jcSearchPoint.theSuper.poi_id_)
                .setPoiName(jcSearchPoint.theSuper.name_)
                .setSearchId(jcSearchPoint.search_id_)
                .setLocationType(jcSearchPoint.location_type_);
        return pt;
    }

    public static NavError toNavError(JCError jcError) {
        // The code and message are carried over unchanged.
        return new NavError(jcError.code_, jcError.msg_);
    }

    public static NavIdleSectionInfo toIdleSectionInfo(JCNavIdleSectionInfo jcNavIdleSectionInfo) {
        // The numeric type_ is resolved against all NavIdleSectionInfo.Type constants by
        // NavEnum.fromValue; the distance is copied unchanged.
        return new NavIdleSectionInfo(jcNavIdleSectionInfo.distance_,
                NavEnum.fromValue(NavIdleSectionInfo.Type.values(), jcNavIdleSectionInfo.type_));
    }

    public static NavParallelRoadStatus toParallelRoadStatus(JCParallelRoadStatus jcParallelRoadStatus) {
        // The current road type and the first and second hint types are passed through unchanged,
        // in that order.
        return new NavParallelRoadStatus(
                jcParallelRoadStatus.currentRoadType_,
                jcParallelRoadStatus.firstHintType_,
                jcParallelRoadStatus.secHintType_
        );
    }

    public static NavEnlargedMapInfo toEnlargedMapInfo(JCNavEnlargedMapInfo navEnlargedMapInfo) {
        // The showing flag, the distance to the map, the display text and the pattern URL are
        // copied; the URL string is not inspected here.
        return new NavEnlargedMapInfo(navEnlargedMapInfo.isShowing_, navEnlargedMapInfo.distance_to_map_,
                navEnlargedMapInfo.display_text_, navEnlargedMapInfo.pattern_url_);
    }

    /**
     * The result is always a LatLng with a finite latitude in [-90, 90] and a finite longitude.
     * Examples: lat 95.3 becomes 90, lat -120 becomes -90, lat NaN becomes 0, and lon Infinity
     * becomes 0. Longitude is not range-limited, so lon 200 stays 200.
     */
    public static LatLng toLatLng(JCLatLon latLon) {
        double lat = latLon.lat_;
        double lng = latLon.lon_;
        // NaN needs its own test because NaN > 90 and NaN < -90 are both false, so the clamps
        // below would let it through.
        if (Double.isNaN(lat)) {
            lat = 0;
        }
        // Positive infinity is caught here and becomes 90; negative infinity is caught by the next
        // check and becomes -90.
        if (lat > 90) {
            lat = 90;
        }
        if (lat < -90) {
            lat = -90;
        }
        // Only non-finite longitudes are replaced. Finite values outside plus or minus 180, such
        // as 181.5, pass through unchanged.
        if (Double.isNaN(lng) || Double.isInfinite(lng)) {
            lng = 0;
        }
        return new LatLng(lat, lng);
    }

    public static NavForkPoint toForkPoint(JCForkPoint jcForkPoint) {
        // The fork coordinate is sanitized through toLatLng; the point index and the id of the
        // forking route are copied.
        return new NavForkPoint(toLatLng(jcForkPoint.latlon_), jcForkPoint.point_index_, jcForkPoint.fork_route_id_);
    }

    public static NavTruckRestriction toTruckRestriction(JCTruckRestrictionInfo jcTruckRestrictionInfo) {
        // Type, the sanitized restriction position, the width, height, length and weight limits,
        // and the road name are passed in that order.
        return new NavTruckRestriction(jcTruckRestrictionInfo.type_,
                toLatLng(jcTruckRestrictionInfo.route_point_),
                jcTruckRestrictionInfo.limit_width_, jcTruckRestrictionInfo.limit_height_,
                jcTruckRestrictionInfo.limit_length_, jcTruckRestrictionInfo.limit_weight_,
                jcTruckRestrictionInfo.roadname_);
    }

    public static NavTruckRestrictionInfo toTruckRestrictionInfo(JCNavTruckRestrictionInfo jcNavTruckRestrictionInfo) {
        // This has the same field set as toTruckRestriction, read from the wrapped
        // truck_restriction_info_, which must be non-null. The wrapper's distance_ is inserted
        // between the weight limit and the road name.
        return new NavTruckRestrictionInfo(jcNavTruckRestrictionInfo.truck_restriction_info_.type_,
                toLatLng(jcNavTruckRestrictionInfo.truck_restriction_info_.route_point_),
                jcNavTruckRestrictionInfo.truck_restriction_info_.limit_width_,
                jcNavTruckRestrictionInfo.truck_restriction_info_.limit_height_,
                jcNavTruckRestrictionInfo.truck_restriction_info_.limit_length_,
                jcNavTruckRestrictionInfo.truck_restriction_info_.limit_weight_,
                jcNavTruckRestrictionInfo.distance_,
                jcNavTruckRestrictionInfo.truck_restriction_info_.roadname_);
    }

    public static NavTurnRestriction toTurnRestriction(JCTurnRestrictionInfo jcTurnRestrictionInfo) {
        // Only the coordinate of route_point_ is used; its point index and offset distance are
        // dropped. Type, the always flag, the time description, the limited car type and the road
        // name are copied.
        return new NavTurnRestriction(jcTurnRestrictionInfo.type_,
                toLatLng(jcTurnRestrictionInfo.route_point_.latLng_),
                jcTurnRestrictionInfo.always_,
                jcTurnRestrictionInfo.time_desc_,
                jcTurnRestrictionInfo.limit_car_type_,
                jcTurnRestrictionInfo.roadname_);
    }

    public static NavTurnRestrictionInfo toTurnRestrictionInfo(JCNavTurnRestrictionInfo jcNavTurnRestrictionInfo) {
        // This mirrors toTurnRestriction, read through the wrapped turn_restriction_info_, and
        // adds the wrapper's distance_ just before the road name.
        return new NavTurnRestrictionInfo(jcNavTurnRestrictionInfo.turn_restriction_info_.type_,
                toLatLng(jcNavTurnRestrictionInfo.turn_restriction_info_.route_point_.latLng_),
                jcNavTurnRestrictionInfo.turn_restriction_info_.always_,
                jcNavTurnRestrictionInfo.turn_restriction_info_.time_desc_,
                jcNavTurnRestrictionInfo.turn_restriction_info_.limit_car_type_,
                jcNavTurnRestrictionInfo.distance_,
                jcNavTurnRestrictionInfo.turn_restriction_info_.roadname_);
    }

    /**
     * Destination walk tips are built only when an end adsorb result exists; otherwise the route
     * carries null tips. Missing pop or bubble tips become empty strings rather than null, so a
     * result with only a bubble tip still yields an object.
     */
    public static NavDriveRoute toDriveRoute(JCDriveRoute jcRoute) {
        NavDestinationWalkSceneTips navDestinationWalkSceneTips = null;
        if (jcRoute.end_walk_scene_adsorb_result_ != null) {
            navDestinationWalkSceneTips = new NavDestinationWalkSceneTips(
                    jcRoute.end_walk_scene_adsorb_result_.distance_,
                    jcRoute.end_walk_scene_adsorb_result_.walk_scene_,
                    jcRoute.end_walk_scene_adsorb_result_.pop_tips_ != null
                            ? jcRoute.end_walk_scene_adsorb_result_.pop_tips_.title_ : "",
                    jcRoute.end_walk_scene_adsorb_result_.pop_tips_ != null
                            ? jcRoute.end_walk_scene_adsorb_result_.pop_tips_.content_ : "",
                    jcRoute.end_walk_scene_adsorb_result_.bub_tips_ != null
                            ? jcRoute.end_walk_scene_adsorb_result_.bub_tips_.title_ : "",
                    jcRoute.end_walk_scene_adsorb_result_.bub_tips_ != null
                            ? jcRoute.end_walk_scene_adsorb_result_.bub_tips_.content_ : ""
            );
        }

        // route_points_ goes through toLatLngList, which has no null guard, and origin_ and
        // destination_ go through toSearchPoint; all three must be non-null. Every other list
        // field is converted with a helper that turns null into an empty list.
        NavDriveRoute navRoute = new NavDriveRoute(toLatLngList(jcRoute.route_points_, null),
                jcRoute.route_id_,
                jcRoute.distance_,
                jcRoute.time_,
                jcRoute.fee_,
                jcRoute.num_traffic_light_,
                jcRoute.tag_,
                toRoutePoints(jcRoute.traffic_lights_, null),
                toRouteTrafficItems(jcRoute.traffic_items_, null),
                toRouteSegments(jcRoute.segment_items_, null),
                toEnlargedMapGroups(jcRoute.enlarged_maps_, null),
                toWaypointItems(jcRoute.waypoints_, null),
                toRouteExplains(jcRoute.route_explains_, null),
                jcRoute.limit_status_,
                jcRoute.close_info_,
                toRenderSegments(jcRoute.render_segments_, null),
                toForkPoints(jcRoute.fork_points_, null),
                jcRoute.recommend_type_,
                toSearchPoint(jcRoute.origin_),
                toSearchPoint(jcRoute.destination_),
                toTruckRestrictions(jcRoute.truck_restrictions_, null),
                toTurnRestrictions(jcRoute.turn_restrictions_, null),
                jcRoute.toll_distance_,
                jcRoute.custom_tags_,
                jcRoute.experience_route_id_, navDestinationWalkSceneTips);

        return navRoute;
    }

    public static NavNonMotorRoute toNonMotorRoute(JCNonMotorRoute jcRiderRoute) {
        // Origin, destination and route_points_ must be present, for the same reasons as in
        // toDriveRoute. Segments, milestones and waypoints tolerate null lists.
        return new NavNonMotorRoute(toSearchPoint(jcRiderRoute.origin_),
                toSearchPoint(jcRiderRoute.destination_),
                toLatLngList(jcRiderRoute.route_points_, null), jcRiderRoute.route_id_,
                jcRiderRoute.distance_, jcRiderRoute.time_, jcRiderRoute.num_traffic_light_,
                jcRiderRoute.tag_, toNonMotorSegments(jcRiderRoute.segment_items_, null),
                toNonMotorMilestones(jcRiderRoute.milestones_, null),
                toWaypointItems(jcRiderRoute.waypoints_, null));
    }

    public static List<NavForkPoint> toForkPoints(List<JCForkPoint> jcForksPoints, JCForkPoint ignored) {
        // Each fork point is converted in order; a null list gives an empty list.
        List<NavForkPoint> navList = new ArrayList<>();
        if (jcForksPoints != null) {
            for (JCForkPoint jcForkPoint : jcForksPoints) {
                navList.add(toForkPoint(jcForkPoint));
            }
        }
        return navList;
    }

    public static NavRenderSegment toRenderSegment(JCRenderSegment pattrenSegment) {
        // The type and the from and to values are copied unchanged; the from/to pair is not
        // checked for ordering.
        return new NavRenderSegment(pattrenSegment.type_, pattrenSegment.from_, pattrenSegment.to_);
    }

    public static List<NavRenderSegment> toRenderSegments(List<JCRenderSegment> jcRenderSegments,
            JCRenderSegment ignored) {
        // Segments are converted in order; a null list gives an empty list.
        List<NavRenderSegment> navList = new ArrayList<>();
        if (jcRenderSegments != null) {
            for (JCRenderSegment jcRenderSegment : jcRenderSegments) {
                navList.add(toRenderSegment(jcRenderSegment));
            }
        }
        return navList;
    }

    public static NavRouteExplain toRouteExplain(JCRouteExplain explain) {
        // The explain's points go through toLatLngList, so points_ must be non-null. The rest,
        // including detail_ids_, is passed as-is.
        return new NavRouteExplain(explain.from_,
                explain.to_,
                explain.priority,
                explain.show_icon_,
                explain.type_,
                explain.content_,
                toLatLngList(explain.points_, null),
                explain.title_,
                explain.detail_ids_,
                explain.category_);
    }

    public static List<NavRouteExplain> toRouteExplains(List<JCRouteExplain> jcRouteExplains,
            JCRouteExplain ignored) {
        // Explains keep their source order; a null list gives an empty list.
        List<NavRouteExplain> navList = new ArrayList<>();
        if (jcRouteExplains != null) {
            for (JCRouteExplain jcRouteExplain : jcRouteExplains) {
                navList.add(toRouteExplain(jcRouteExplain));
            }
        }
        return navList;
    }

    public static List<NavTruckRestriction> toTruckRestrictions(List<JCTruckRestrictionInfo> jcTruckRestrictionInfos, JCTruckRestrictionInfo ignored) {
        // Each entry becomes a NavTruckRestriction without a distance; a null list gives an empty
        // list.
        List<NavTruckRestriction> navList = new ArrayList<>();
        if (jcTruckRestrictionInfos != null) {
            for (JCTruckRestrictionInfo jcTruckRestrictionInfo : jcTruckRestrictionInfos) {
                navList.add(toTruckRestriction(jcTruckRestrictionInfo));
            }
        }
        return navList;
    }

    public static List<NavTruckRestrictionInfo> toTruckRestrictionInfos(List<JCNavTruckRestrictionInfo> jcNavTruckRestrictionInfos, JCNavTruckRestrictionInfo ignored) {
        // Each entry becomes a NavTruckRestrictionInfo with a distance; a null list gives an empty
        // list.
        List<NavTruckRestrictionInfo> navList = new ArrayList<>();
        if (jcNavTruckRestrictionInfos != null) {
            for (JCNavTruckRestrictionInfo jcNavTruckRestrictionInfo : jcNavTruckRestrictionInfos) {
                navList.add(toTruckRestrictionInfo(jcNavTruckRestrictionInfo));
            }
        }
        return navList;
    }

    public static List<NavTurnRestriction> toTurnRestrictions(List<JCTurnRestrictionInfo> jcTurnRestrictionInfos, JCTurnRestrictionInfo ignored) {
        // Each entry becomes a NavTurnRestriction without a distance; a null list gives an empty
        // list.
        List<NavTurnRestriction> navList = new ArrayList<>();
        if (jcTurnRestrictionInfos != null) {
            for (JCTurnRestrictionInfo jcTurnRestrictionInfo : jcTurnRestrictionInfos) {
                navList.add(toTurnRestriction(jcTurnRestrictionInfo));
            }
        }
        return navList;
    }

    public static List<NavTurnRestrictionInfo> toTurnRestrictionInfos(List<JCNavTurnRestrictionInfo> jcNavTurnRestrictionInfos, JCNavTurnRestrictionInfo ignored) {
        // Each entry becomes a NavTurnRestrictionInfo with a distance; a null list gives an empty
        // list.
        List<NavTurnRestrictionInfo> navList = new ArrayList<>();
        if (jcNavTurnRestrictionInfos != null) {
            for (JCNavTurnRestrictionInfo jcNavTurnRestrictionInfo : jcNavTurnRestrictionInfos) {
                navList.add(toTurnRestrictionInfo(jcNavTurnRestrictionInfo));
            }
        }
        return navList;
    }

    public static NavWaypoint toWaypoint(JCNavWaypoint waypoint) {
        // The original search point and the adsorbed route point are both converted, so both must
        // be non-null. Time, distance and traffic-light count are copied.
        return new NavWaypoint(toSearchPoint(waypoint.orig_search_point_),
                toRoutePoint(waypoint.adsorb_route_point_),
                waypoint.time_, waypoint.distance_, waypoint.traffic_light_num_);
    }

    public static List<NavWaypoint> toWaypointItems(List<JCNavWaypoint> jcWaypoints, JCNavWaypoint ignored) {
        // This is identical in effect to toWaypointList but takes the unused second parameter like
        // the other route helpers.
        List<NavWaypoint> navList = new ArrayList<>();
        if (jcWaypoints != null) {
            for (JCNavWaypoint waypoint : jcWaypoints) {
                navList.add(toWaypoint(waypoint));
            }
        }
        return navList;
    }

    public static NavEnlargedMap toEnlargedMap(JCEnlargedMap jcEnlargedMap) {
        // The route point is converted through toRoutePoint; type, arrow URL, pattern URL and the
        // validity flag are copied.
        return new NavEnlargedMap(toRoutePoint(jcEnlargedMap.route_point_),
                jcEnlargedMap.type_, jcEnlargedMap.arrow_url_, jcEnlargedMap.pattern_url_, jcEnlargedMap.isvalid_);
    }

    /**
     * The grouping is preserved: each inner list becomes one inner result list at the same index.
     * A null outer list gives an empty outer list, and a null inner list becomes an empty inner
     * list rather than being skipped.
     */
    public static List<List<NavEnlargedMap>> toEnlargedMapGroups(List<ArrayList<JCEnlargedMap>> jcEnlargedMaps, List<JCEnlargedMap> ignored) {
        List<List<NavEnlargedMap>> navList = new ArrayList<>();
        if (jcEnlargedMaps != null) {
            for (ArrayList<JCEnlargedMap> jcEnlargedMapList : jcEnlargedMaps) {
                navList.add(toEnlargedMaps(jcEnlargedMapList, null));
            }
        }
        return navList;
    }

    public static List<NavEnlargedMap> toEnlargedMaps(List<JCEnlargedMap> jcEnlargedMaps, JCEnlargedMap ignored) {
        // Maps are converted in order; a null list gives an empty list.
        List<NavEnlargedMap> navList = new ArrayList<>();
        if (jcEnlargedMaps != null) {
            for (JCEnlargedMap jcEnlargedMap : jcEnlargedMaps) {
                navList.add(toEnlargedMap(jcEnlargedMap));
            }
        }
        return navList;
    }

    public static NavRouteSegmentRoadName toSegmentRoadName(JCRouteSegmentRoadName jcSegRoadName) {
        // The from/to values, the sanitized label point, the name, the offset distance, the
        // function class, form, grade and length are passed in that order.
        return new NavRouteSegmentRoadName(jcSegRoadName.from_, jcSegRoadName.to_,
                toLatLng(jcSegRoadName.point_), jcSegRoadName.name_,
                jcSegRoadName.offset_distance_,
                jcSegRoadName.funcclass_,
                jcSegRoadName.form_,
                jcSegRoadName.grade_,
                jcSegRoadName.length_);
    }

    public static List<NavRouteSegmentRoadName> toSegmentRoadNames(
            List<JCRouteSegmentRoadName> jcSegRoadNames, JCRouteSegmentRoadName ignored) {
        // Road names keep their source order; a null list gives an empty list.
        List<NavRouteSegmentRoadName> navList = new ArrayList<>();
        if (jcSegRoadNames != null) {
            for (JCRouteSegmentRoadName segRoadName : jcSegRoadNames) {
                navList.add(toSegmentRoadName(segRoadName));
            }
        }
        return navList;
    }

    public static NavRouteSegment toRouteSegment(JCRouteSegmentItem jcRouteSegmentItem) {
        // The nested road names go through toSegmentRoadNames, so a null roadnames_ list becomes
        // empty. The adcode and other segment fields are copied unchanged.
        return new NavRouteSegment(jcRouteSegmentItem.from_, jcRouteSegmentItem.to_,
                jcRouteSegmentItem.distance_,
                jcRouteSegmentItem.road_name_,
                jcRouteSegmentItem.action_,
                jcRouteSegmentItem.direction_,
                jcRouteSegmentItem.num_traffic_light_,
                toSegmentRoadNames(jcRouteSegmentItem.roadnames_, null),
                jcRouteSegmentItem.adcode_);
    }

    public static List<NavRouteSegment> toRouteSegments(
            List<JCRouteSegmentItem> jcRouteSegmentItems, JCRouteSegmentItem ignored) {
        // Segments are converted in order; a null list gives an empty list.
        List<NavRouteSegment> navList = new ArrayList<>();
        if (jcRouteSegmentItems != null) {
            for (com.tencent.navix.core.common.jce.navcore.JCRouteSegmentItem jcRouteSegmentItem : jcRouteSegmentItems) {
                navList.add(toRouteSegment(jcRouteSegmentItem));
            }
        }
        return navList;
    }

    public static NavNonMotorSegment toNonMotorSegment(JCNonMotorSegment jcNonMotorSegment) {
        // Twenty-one fields are passed positionally in NavNonMotorSegment constructor order.
        // Several neighbours share a type, so swapping two of them would compile and silently
        // mislabel the data.
        return new NavNonMotorSegment(jcNonMotorSegment.action,
                jcNonMotorSegment.from,
                jcNonMotorSegment.to,
                jcNonMotorSegment.roadName,
                jcNonMotorSegment.roadLength,
                jcNonMotorSegment.dir,
                jcNonMotorSegment.textInfo,
                jcNonMotorSegment.roadWidth,
                jcNonMotorSegment.end_light,
                jcNonMotorSegment.outAngle,
                jcNonMotorSegment.ar_seg_width,
                jcNonMotorSegment.ar_form_way,
                jcNonMotorSegment.ar_lanes_e2s,
                jcNonMotorSegment.ar_lanes_s2e,
                jcNonMotorSegment.buildingId,
                jcNonMotorSegment.cl_type,
                jcNonMotorSegment.maneuverType,
                jcNonMotorSegment.start_floor_name,
                jcNonMotorSegment.start_floor,
                jcNonMotorSegment.end_floor_name,
                jcNonMotorSegment.end_floor
        );
    }

    public static List<NavNonMotorSegment> toNonMotorSegments(
            List<JCNonMotorSegment> jcNonMotorSegments, JCNonMotorSegment ignored) {
        // Segments keep their source order; a null list gives an empty list.
        List<NavNonMotorSegment> navList = new ArrayList<>();
        if (jcNonMotorSegments != null) {
            for (JCNonMotorSegment jcNonMotorSegment : jcNonMotorSegments) {
                navList.add(toNonMotorSegment(jcNonMotorSegment));
            }
        }
        return navList;
    }

    public static NavNonMotorMilestone toNonMotorMilestone(JCNonMotorMarker jcMarker) {
        // The distance and the from value are copied, and the marker position is sanitized through
        // toLatLng.
        return new NavNonMotorMilestone(jcMarker.distance_, toLatLng(jcMarker.latlon_), jcMarker.from_);
    }

    public static List<NavNonMotorMilestone> toNonMotorMilestones(
            List<JCNonMotorMarker> jcMarkers, JCNonMotorMarker ignored) {
        // Markers keep their source order; a null list gives an empty list.
        List<NavNonMotorMilestone> navList = new ArrayList<>();
        if (jcMarkers != null) {
            for (JCNonMotorMarker jcMarker : jcMarkers) {
                navList.add(toNonMotorMilestone(jcMarker));
            }
        }
        return navList;
    }

    public static NavRouteTrafficItem toRouteTrafficItem(JCRouteTrafficItem jcRouteTrafficItem) {
        // The from and to indices are copied. Both end coordinates go through toLatLng, followed
        // by pass time, distance, speed, status, shape type and the two event types.
        return new NavRouteTrafficItem(jcRouteTrafficItem.from_, jcRouteTrafficItem.to_,
                toLatLng(jcRouteTrafficItem.from_latlng_),
                toLatLng(jcRouteTrafficItem.to_latlng_),
                jcRouteTrafficItem.pass_time_,
                jcRouteTrafficItem.distance_,
                jcRouteTrafficItem.speed_,
                jcRouteTrafficItem.traffic_status_,
                jcRouteTrafficItem.shape_type_,
                jcRouteTrafficItem.event_type_,
                jcRouteTrafficItem.point_event_type_);
    }

    public static List<NavRouteTrafficItem> toRouteTrafficItems(List<JCRouteTrafficItem> jcRouteTrafficItems, JCRouteTrafficItem ignored) {
        // Traffic items are converted in order; a null list gives an empty list.
        List<NavRouteTrafficItem> navList = new ArrayList<>();
        if (jcRouteTrafficItems != null) {
            for (JCRouteTrafficItem jcRouteTrafficItem : jcRouteTrafficItems) {
                navList.add(toRouteTrafficItem(jcRouteTrafficItem));
            }
        }
        return navList;
    }

    public static NavRoutePoint toRoutePoint(JCRoutePoint jcRoutePoint) {
        // The coordinate is sanitized; the point index and offset distance are copied unchanged.
        return new NavRoutePoint(toLatLng(jcRoutePoint.latLng_), jcRoutePoint.point_index_,
                jcRoutePoint.offset_distance_);

    }

    public static List<NavRoutePoint> toRoutePoints(List<JCRoutePoint> jcRoutePoints, JCRoutePoint ignored) {
        // Points are converted in order; a null list gives an empty list.
        List<NavRoutePoint> navList = new ArrayList<>();
        if (jcRoutePoints != null) {
            for (JCRoutePoint jcRoutePoints4J : jcRoutePoints) {
                navList.add(toRoutePoint(jcRoutePoints4J));
            }
        }
        return navList;
    }

    /**
     * Unlike the other list helpers, this has no null check. A null jcLatLngs throws
     * NullPointerException, so callers must supply a list, which may be empty.
     */
    public static List<LatLng> toLatLngList(List<JCLatLon> jcLatLngs, JCLatLon ignored) {
        List<LatLng> routeLatLngs = new ArrayList<>();
        for (JCLatLon jcLatlon : jcLatLngs) {
            routeLatLngs.add(toLatLng(jcLatlon));
        }
        return routeLatLngs;
    }

    public static List<NavNonMotorRoute> toNonMotorRoutes(List<JCNonMotorRoute> jcRiderRoutes,
            JCNonMotorRoute ignored) {
        List<NavNonMotorRoute> riderNavRoutes = new ArrayList<>();
        if (jcRiderRoutes != null) {
            for (JCNonMotorRoute jcRiderRoute : jcRiderRoutes) {
                riderNavRoutes.add(toNonMotorRoute(jcRiderRoute));
            }
        }
        return riderNavRoutes;
    }

    /**
     * Routes are converted in order; a null list gives an empty list. Each route must meet
     * toDriveRoute's non-null requirements.
     */
    public static List<NavDriveRoute> toDriveRoutes(List<JCDriveRoute> jcRoutes, JCDriveRoute ignored) {
        List<NavDriveRoute> navRoutes = new ArrayList<>();
        if (jcRoutes != null) {
            for (JCDriveRoute jcRoute : jcRoutes) {
                navRoutes.add(toDriveRoute(jcRoute));
            }
        }
        return navRoutes;
    }

    /**
     * A null input does not throw. It produces a placeholder at (0, 0) with empty POI id, name and
     * search id, so request building can proceed with missing endpoints.
     */
    public static JCNaviSearchPoint toJceSearchPoint(NavSearchPoint searchPoint) {
        if (searchPoint != null) {
            JCNaviPOI jcNaviPOI = new JCNaviPOI(
                    new JCLatLon(searchPoint.getLatitude(), searchPoint.getLongitude()),
                    searchPoint.getPoiId(),
                    searchPoint.getPoiName());
            // The coordinates are copied without clamping; the last constructor argument is fixed
            // to 0 on both paths.
            return new JCNaviSearchPoint(jcNaviPOI, searchPoint.getLocationType(), searchPoint.getSearchId(), 0);
        }
        JCNaviPOI jcNaviPOI = new JCNaviPOI(new JCLatLon(0, 0), "", "");
        return new JCNaviSearchPoint(jcNaviPOI, 0, "", 0);
    }

    public static ArrayList<JCNaviSearchPoint> toJceSearchPoints(
            List<NavSearchPoint> searchPoints, NavSearchPoint ignored) {
        ArrayList<JCNaviSearchPoint> jceSearchPoints = new ArrayList<>();
        if (searchPoints != null) {
            for (NavSearchPoint searchPoint : searchPoints) {
                jceSearchPoints.add(toJceSearchPoint(searchPoint));
            }
        }
        return jceSearchPoints;
    }

    /**
     * The arguments are positional and must follow JCLocation's constructor order. The timestamp
     * is getTime() divided by 1000. Altitude is narrowed to float, and confidence is cast to int,
     * which truncates: 0.95 becomes 0. Provider is 0 for GPS fixes and 1 otherwise, and the two
     * literal arguments are always 0 and false. A null location throws.
     */
    public static JCLocation toJceLocation(NavGpsLocation jmsGpsLocation) {

        JCLocation jcLocation = new JCLocation(
                new JCLatLon(jmsGpsLocation.getLatitude(), jmsGpsLocation.getLongitude()),
                jmsGpsLocation.getVelocity(),
                jmsGpsLocation.getAccuracy(),
                jmsGpsLocation.getDirection(),
                jmsGpsLocation.getPhoneDirection(),
                (float) jmsGpsLocation.getAltitude(),
                jmsGpsLocation.getTime() / 1000,
                0,
                jmsGpsLocation.isFromGps() ? 0 : 1,
                jmsGpsLocation.getMotion(),
                (int) jmsGpsLocation.getMainConfidence(),
                false,
                EnumCodeMapper.toCode(jmsGpsLocation.getFusionProvider()),
                jmsGpsLocation.getSourceType(),
                jmsGpsLocation.getTriggerBackFlag());
        return jcLocation;
    }

    public static ArrayList<JCLocation> toJceLocations(
            List<NavGpsLocation> jmsGpsLocations, NavGpsLocation ignored) {
        ArrayList<JCLocation> jcGpslocations = new ArrayList<>();
        if (jmsGpsLocations != null) {
            for (NavGpsLocation jmsGpsLocation : jmsGpsLocations) {
                jcGpslocations.add(toJceLocation(jmsGpsLocation));
            }
        }
        return jcGpslocations;
    }

    /**
     * Start and end are converted first, and a null endpoint becomes the (0, 0) placeholder.
     * Option fields are copied only when the options are a DriveRoutePlanOptions. Otherwise the
     * request carries just endpoints, waypoints and the history stream, and session_id_ and
     * route_request_async keep their defaults.
     */
    public static JCDriverRouteReqParam toDriveRouteReqParam(NavDriveRoutePlan navDriveRoutePlan) {
        final JCDriverRouteReqParam jcDriverRouteReqParam = new JCDriverRouteReqParam();
        final JCNaviSearchPoint startPoint = toJceSearchPoint(navDriveRoutePlan.getStartPoi());
        final JCNaviSearchPoint endPoint = toJceSearchPoint(navDriveRoutePlan.getEndPoi());
        // theSuper is created before the options branch because session_id_ is written into it
        // there; writing it without this object would throw.
        jcDriverRouteReqParam.theSuper = new JCRouteReqParam();
        final RoutePlanOptions mPlanOptions = navDriveRoutePlan.getOptions();
        if (mPlanOptions instanceof DriveRoutePlanOptions) {
            final DriveRoutePlanOptions drivingOptions = (DriveRoutePlanOptions) mPlanOptions;
            // Several flags are encoded as 1 or 0 ints (avoid highway, highway, avoid toll, big
            // road, short time, short distance, traffic), while others are passed as booleans. The
            // encoding must match each field's type.
            jcDriverRouteReqParam.no_highway_ = drivingOptions.isAvoidHighwayEnabled() ? 1 : 0;
            jcDriverRouteReqParam.highway_ = drivingOptions.isHighway() ? 1 : 0;
            jcDriverRouteReqParam.route_id_ = drivingOptions.getInitialRouteID();
            jcDriverRouteReqParam.nav_scene_ = drivingOptions.getNaviScene();
            jcDriverRouteReqParam.no_toll_ = drivingOptions.isAvoidTollEnabled() ? 1 : 0;
            jcDriverRouteReqParam.is_green_car_ = drivingOptions.isGreenCar();
            jcDriverRouteReqParam.big_road_ = drivingOptions.isBigRoad() ? 1 : 0;
            jcDriverRouteReqParam.license_plate_ = drivingOptions.getLicenseNumber();
            jcDriverRouteReqParam.short_time_ = drivingOptions.isShortTime() ? 1 : 0;
            jcDriverRouteReqParam.short_dist_ = drivingOptions.isShortDistance() ? 1 : 0;
            jcDriverRouteReqParam.avoid_limit_ = drivingOptions.isAvoidLimit();
            jcDriverRouteReqParam.avoid_covid_area_ = drivingOptions.isAvoidCovidArea();
            jcDriverRouteReqParam.is_multi_route_ = drivingOptions.isMultiRoute();
            jcDriverRouteReqParam.ws_request_id_ = drivingOptions.getWebServiceRequestId();
            jcDriverRouteReqParam.course_ = drivingOptions.getAngle();
            jcDriverRouteReqParam.user_id_ = drivingOptions.getUserID();
            jcDriverRouteReqParam.traffic_ = drivingOptions.isAvoidCongestionEnabled() ? 1 : 0;
            jcDriverRouteReqParam.usr_hint_ = drivingOptions.getStartRoadType();

            // The avoid-area list is allocated even when no areas exist, so in this branch it is
            // never null.
            jcDriverRouteReqParam.limit_area_vec_ = new ArrayList<>();
            // getEnergyType() must be non-null because asValue() is called on it directly.
            jcDriverRouteReqParam.car_energy_type_ = drivingOptions.getEnergyType().asValue();
            jcDriverRouteReqParam.order_source_ = drivingOptions.orderSource();
            jcDriverRouteReqParam.order_id_ = drivingOptions.orderId();

            // Each non-null area becomes one JCLatLon list in point order, and a null area is
            // skipped. An empty area becomes an empty list, and points are copied without toLatLng
            // clamping.
            if (drivingOptions.getAvoidAreaList() != null) {
                for (final List<LatLng> avoidsArea : drivingOptions.getAvoidAreaList()) {
                    if (avoidsArea != null) {
                        final ArrayList<JCLatLon> avoidsArea4Jce = new ArrayList<>();
                        final Iterator<LatLng> mIterator = avoidsArea.iterator();
                        while (mIterator.hasNext()) {
                            final LatLng latLng = mIterator.next();
                            avoidsArea4Jce.add(new JCLatLon(latLng.latitude, latLng.longitude));
                        }
                        jcDriverRouteReqParam.limit_area_vec_.add(avoidsArea4Jce);
                    }
                }
            }

            //locations
            List<NavGpsLocation> preLocations = drivingOptions.getPreLocations();
            // The pre-recorded fixes go through toJceLocations, so a null list gives an empty list
            // rather than null.
            ArrayList<JCLocation> jcLocations = toJceLocations(preLocations, null);
            jcDriverRouteReqParam.locations_ = jcLocations;

            List<NavGpsLocation> customRouteLocationList = drivingOptions.getCustomRouteLocations();
            // Custom route locations are stored in route_points_, and null likewise becomes an
            // empty list.
            jcDriverRouteReqParam.route_points_ = toJceLocations(customRouteLocationList, null);

            jcDriverRouteReqParam.is_route_coords_cutoff_ = drivingOptions.isRouteCoordsCutoff();
            jcDriverRouteReqParam.is_reroute_coords_cutoff_ = drivingOptions.isRerouteCoordsCutoff();

            // Truck parameters are set only when truck options exist. Every enum getter used here,
            // from plate color to pass type, must be non-null because asValue() is called on each.
            DriveRoutePlanOptions.TruckOptions truckOptions = drivingOptions.getTruckOptions();
            if (truckOptions != null) {
                JCTruckParam jcTruckParam = new JCTruckParam();
                jcTruckParam.length_ = truckOptions.getLength();
                jcTruckParam.width_ = truckOptions.getWidth();
                jcTruckParam.height_ = truckOptions.getHeight();
                jcTruckParam.weight_ = truckOptions.getWeight();
                jcTruckParam.load_ = truckOptions.getLoad();
                jcTruckParam.axload_ = truckOptions.getAxisLoad();
                jcTruckParam.axcnt_ = truckOptions.getAxisCount();
                jcTruckParam.plate_color_ = truckOptions.getPlateColor().asValue();
                jcTruckParam.trail_type_ = truckOptions.getTrailerType().asValue();
                jcTruckParam.truck_type_ = truckOptions.getTruckType().asValue();
                jcTruckParam.energy_type_ = truckOptions.getEnergyType().asValue();
                jcTruckParam.func_type_ = truckOptions.getFunctionType().asValue();
                jcTruckParam.emission_standard_ = truckOptions.getEmissionStandard().asValue();
                jcTruckParam.pass_type = truckOptions.getPassType().asValue();
                jcTruckParam.will_ignore_weight_ = truckOptions.ignoreWeight();
                jcTruckParam.need_experience_route_ = truckOptions.needExperienceRoute();
                jcDriverRouteReqParam.truck_param_ = jcTruckParam;
            }

            // 摩托车参数
            DriveRoutePlanOptions.MotorOptions motorOptions = drivingOptions.motorOptions();
            // Motor parameters are set only when motor options exist. Then moto_type_ is always 1
            // and the energy type must be non-null.
            if (motorOptions != null) {
                JCMotoParam jcMotoParam = new JCMotoParam();
                jcMotoParam.moto_type_ = 1;
                jcMotoParam.engine_displacement_ = motorOptions.getEngineDisplacement();
                jcMotoParam.energy_type_ = motorOptions.getMotorEnergyType().asValue();
                jcDriverRouteReqParam.moto_params_ = jcMotoParam;
            }
            // The session id lands on the shared base parameter rather than the drive-specific
            // object.
            jcDriverRouteReqParam.theSuper.session_id_ = drivingOptions.getInitialNaviSessionID();

            // The caller's slice setting is used only when cloud control enables route-plan
            // slicing; otherwise ROUTE_SLICE_NONE is sent regardless of the options.
            if (NavCloudControl.getInstance().isRoutePlanSliceEnabled()) {
                jcDriverRouteReqParam.route_request_async = drivingOptions.getRequestSlice();
            } else {
                jcDriverRouteReqParam.route_request_async = JCRouteRequestAsync.ROUTE_SLICE_NONE.value();
            }
        }
        // Endpoints are assigned after the options branch, so they are set for every options type,
        // including null options.
        jcDriverRouteReqParam.theSuper.start_ = startPoint;
        jcDriverRouteReqParam.theSuper.end_ = endPoint;
        // A fresh waypoint list is always installed. Each waypoint is logged and converted, and a
        // null waypoint becomes the (0, 0) placeholder.
        jcDriverRouteReqParam.waypoints_ = new ArrayList<>();
        if (navDriveRoutePlan.getWayPoints() != null) {
            for (final NavSearchPoint searchPoint : navDriveRoutePlan.getWayPoints()) {
                Log.i(LogEvent.CarMode.toString(), "waypoint : " + searchPoint);
                jcDriverRouteReqParam.waypoints_.add(toJceSearchPoint(searchPoint));
            }
        }
        // Any exception while fetching the cached location stream is swallowed. The field then
        // keeps its default and the request is still returned. The debug log prints only the
        // stream length, or "null", not its contents.
        try {
            String stream = LocationManager2.getInstance().getAdapter().getCachedLocationStream();
            Log.d("routeplan", "historyLocationStream " + (stream == null ? "null" : "" + stream.length()));
            jcDriverRouteReqParam.history_loc_info_stream_ = stream;
        } catch (Exception ex) {
        }
        return jcDriverRouteReqParam;
    }

    /**
     * The travel mode is required, because asValue() is called on it before the options are
     * examined. Unlike the drive request, this carries no pre-locations, session id or history
     * stream.
     */
    public static JCNonMotorRouteReqParam toNonMotorRouteReqParam(NavNonMotorRoutePlan navNonMotorRoutePlan) {
        final JCNonMotorRouteReqParam jcNonMotorRouteReqParam = new JCNonMotorRouteReqParam();
        final JCNaviSearchPoint startPoint = toJceSearchPoint(navNonMotorRoutePlan.getStartPoi());
        final JCNaviSearchPoint endPoint = toJceSearchPoint(navNonMotorRoutePlan.getEndPoi());
        jcNonMotorRouteReqParam.theSuper = new JCRouteReqParam();
        jcNonMotorRouteReqParam.theSuper.travel_mode_ = navNonMotorRoutePlan.getTravelMode().asValue();
        final RoutePlanOptions mRoutePlanOptions = navNonMotorRoutePlan.getOptions();
        // Ride options supply both the multi-route flag and the vehicle type. Walk options fix the
        // vehicle type to legs. Any other options type leaves is_multi_route_ and vehicle_type_ at
        // their defaults.
        if (mRoutePlanOptions instanceof RideRoutePlanOptions) {
            RideRoutePlanOptions rideRoutePlanOptions = (RideRoutePlanOptions) mRoutePlanOptions;
            jcNonMotorRouteReqParam.is_multi_route_ = rideRoutePlanOptions.isMultiRoute();
            jcNonMotorRouteReqParam.theSuper.vehicle_type_ = rideRoutePlanOptions.getVehicleType().asValue();
        } else if (mRoutePlanOptions instanceof WalkRoutePlanOptions) {
            jcNonMotorRouteReqParam.is_multi_route_ = ((WalkRoutePlanOptions) mRoutePlanOptions).isMultiRoute();
            jcNonMotorRouteReqParam.theSuper.vehicle_type_ = VehicleType.VehicleTypeLegs.value();
        }

        // Endpoints are set for every options type, with null endpoints becoming the (0, 0)
        // placeholder.
        jcNonMotorRouteReqParam.theSuper.start_ = startPoint;
        jcNonMotorRouteReqParam.theSuper.end_ = endPoint;
        // A fresh list is always installed, and waypoints are appended in plan order through
        // toJceSearchPoint.
        jcNonMotorRouteReqParam.waypoints_ = new ArrayList<>();
        if (navNonMotorRoutePlan.getWayPoints() != null) {
            for (final NavSearchPoint searchPoint : navNonMotorRoutePlan.getWayPoints()) {
                jcNonMotorRouteReqParam.waypoints_.add(toJceSearchPoint(searchPoint));
            }
        }
        return jcNonMotorRouteReqParam;
    }
}
