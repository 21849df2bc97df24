/*
 * Describes one candidate driving route: its geometry, length, time, fee, traffic lights and
 * congestion, segments, enlarged maps, waypoints, explanations, restriction and closure data,
 * render segments, fork points, start and end, truck and turn restrictions, toll distance, custom
 * tags, an experience route id and destination walk tips. The constructor copies every argument
 * into a field. Most fields are public and mutable, so the getters return whatever is stored at
 * call time. getRecommendType converts the stored int through NavRecommendRouteInfo.Type, while
 * getLimitStatus returns the raw int that the nested LimitStatus enum describes.
 */
package com.tencent.navix.api.model;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.List;

/**
 * 驾车路线信息
 */
public class NavDriveRoute extends NavRoute {

    /**
     * 路线点集合
     */
    public List<LatLng> routePoints;
    /**
     * 路线 id
     */
    public String routeId;
    /**
     * 路线长度
     */
    public int distance;
    /**
     * 路线所需时间
     */
    public int time;
    /**
     * 路线费用
     */
    public int fee;
    /**
     * 此路线经过的交通灯数量
     */
    public int trafficLightCount;
    /**
     * 路线标签
     */
    public String tag;
    /**
     * 路线上的交通灯
     */
    public List<NavRoutePoint> trafficLights;
    /**
     * 道路拥堵状态
     */
    public List<NavRouteTrafficItem> trafficItems;
    /**
     * 细粒度路段
     */
    public List<NavRouteSegment> segmentItems;
    /**
     * 路上放大图信息列表
     */
    public List<List<NavEnlargedMap>> enlargedMaps;
    /**
     * 途经点信息
     */
    public List<NavWaypoint> waypoints;
    /**
     * 路线说明信息列表
     */
    public List<NavRouteExplain> routeExplains;
    /**
     * 路线限行信息
     */
    public int limitStatus;
    /**
     * 封路信息
     */
    public int closeInfo;
    /**
     * 路线渲染分段数据
     */
    public List<NavRenderSegment> renderSegments;
    /**
     * 路分叉点信息
     */
    public List<NavForkPoint> forkPoints;
    /**
     * 路线类型
     */
    public int recommendType;
    /**
     * 起点
     */
    public NavSearchPoint start;
    /**
     * 终点
     */
    public NavSearchPoint end;
    /**
     * 货车限行信息
     */
    public List<NavTruckRestriction> truckRestrictionInfoList;
    /**
     * 路线转向限制信息
     */
    public List<NavTurnRestriction> turnRestrictionInfoList;
    /**
     * Kept separately from distance, the whole route length; no relation between the two is
     * enforced here.
     */
    public int tollDistance; // 收费距离
    public List<Integer> customTags;
    /**
     * Private with no setter among the members here, so after construction it can only be read
     * through getExperienceRouteId.
     */
    private String experienceRouteId;
    /**
     * The only final field: unlike the public fields above, the walk tips reference cannot be
     * replaced after construction.
     */
    private final NavDestinationWalkSceneTips walkSceneTips;

    /**
     * Stores each list and object reference as passed, with no null checks and no copies, so later
     * changes to a caller's list show through the getters.
     */
    public NavDriveRoute(List<LatLng> routePoints, String routeId, int distance, int time,
                         int fee, int trafficLightCount, String tag, List<NavRoutePoint> trafficLights,
                         List<NavRouteTrafficItem> trafficItems, List<NavRouteSegment> segmentItems,
                         List<List<NavEnlargedMap>> enlargedMaps, List<NavWaypoint> waypoints,
                         List<NavRouteExplain> routeExplains, int limitStatus, int closeInfo,
                         List<NavRenderSegment> renderSegments, List<NavForkPoint> forkPoints,
                         int recommendType, NavSearchPoint start, NavSearchPoint end,
                         List<NavTruckRestriction> truckRestrictionInfoList,
                         List<NavTurnRestriction> turnRestrictionInfoList,
                         int tollDistance, List<Integer> customTags,
                         String experienceRouteId, NavDestinationWalkSceneTips walkSceneTips) {
        this.routePoints = routePoints;
        this.routeId = routeId;
        this.distance = distance;
        this.time = time;
        this.fee = fee;
        this.trafficLightCount = trafficLightCount;
        this.tag = tag;
        this.trafficLights = trafficLights;
        this.trafficItems = trafficItems;
        this.segmentItems = segmentItems;
        this.enlargedMaps = enlargedMaps;
        this.waypoints = waypoints;
        this.routeExplains = routeExplains;
        this.limitStatus = limitStatus;
        this.closeInfo = closeInfo;
        this.renderSegments = renderSegments;
        this.forkPoints = forkPoints;
        this.recommendType = recommendType;
        this.start = start;
        this.end = end;
        this.truckRestrictionInfoList = truckRestrictionInfoList;
        this.turnRestrictionInfoList = turnRestrictionInfoList;
        this.tollDistance = tollDistance;
        this.customTags = customTags;
        this.experienceRouteId = experienceRouteId;
        this.walkSceneTips = walkSceneTips;
    }

    /**
     * 获取路线自定义标签列表
     *
     * @return 自定义标签
     */
    public List<Integer> getCustomTags() {
        return customTags;
    }

    /**
     * 路线长度
     *
     * @return int 距离
     */
    public int getDistance() {
        return distance;
    }

    /**
     * Returns the field named end; getStartPoint likewise returns start.
     */
    public NavSearchPoint getEndPoint() {
        return end;
    }

    public List<List<NavEnlargedMap>> getEnlargedMaps() {
        return enlargedMaps;
    }

    public String getExperienceRouteId() {
        return experienceRouteId;
    }

    /**
     * 花费
     *
     * @return int 花费
     */
    public int getFee() {
        return fee;
    }

    public List<NavForkPoint> getForkPoints() {
        return forkPoints;
    }

    /**
     * 获取路线限行信息
     *
     * @return 限行信息
     * @see LimitStatus
     */
    public int getLimitStatus() {
        // Returned as the raw int rather than as a LimitStatus constant, so callers compare it
        // with LimitStatus.asValue themselves.
        return limitStatus;
    }

    /**
     * 获取该路线类型
     *
     * @return 路线类型
     */
    public NavRecommendRouteInfo.Type getRecommendType() {
        // Converts on every call, so assigning the public recommendType field changes the result
        // immediately. What an unknown number yields depends on NavEnum.fromValue.
        return NavEnum.fromValue(NavRecommendRouteInfo.Type.values(), recommendType);
    }

    public List<NavRouteExplain> getRouteExplains() {
        return routeExplains;
    }

    /**
     * 获取路线id
     *
     * @return 路线id
     */
    @Override
    public String getRouteId() {
        return routeId;
    }

    /**
     * 路线点的经纬度集合
     *
     * @return List<LatLng> 路线经纬度坐标集合
     */
    @Override
    public List<LatLng> getRoutePoints() {
        return routePoints;
    }

    public List<NavRouteSegment> getSegmentItems() {
        return segmentItems;
    }

    public NavSearchPoint getStartPoint() {
        return start;
    }

    /**
     * Overrides the parent's tag accessor with the tag field set in the constructor.
     */
    @Override
    public String getTag() {
        return tag;
    }

    public int getTime() {
        return time;
    }

    public int getTollDistance() {
        return tollDistance;
    }

    public List<NavRouteTrafficItem> getTrafficItems() {
        return trafficItems;
    }

    /**
     * 路径上交通灯数量，0：表示该路线无交通灯，大于0：表示路线上交通灯数量
     *
     * @return 交通灯数量
     */
    public int getTrafficLightCount() {
        return trafficLightCount;
    }

    public List<NavRoutePoint> getTrafficLights() {
        return trafficLights;
    }

    /**
     * 货车限行
     */
    public List<NavTruckRestriction> getTruckRestrictions() {
        return truckRestrictionInfoList;
    }

    /**
     * 路线转向限制信息
     */
    public List<NavTurnRestriction> getTurnRestrictions() {
        return turnRestrictionInfoList;
    }

    /**
     * Returns null when the producer passed no tips. Because the field is final, this always
     * returns the constructor argument.
     */
    public NavDestinationWalkSceneTips getWalkSceneTips() {
        return walkSceneTips;
    }

    public List<NavWaypoint> getWaypoints() {
        return waypoints;
    }

    /**
     * Apart from NO_LIMITED_AREA, each value is a distinct power of two (1, 2, 4, 8, 16), so each
     * occupies its own bit.
     */
    public enum LimitStatus implements NavEnum<Integer> {
        NO_LIMITED_AREA(0),
        LIMITED_AREA_AVOIDED(1),
        START_AT_LIMITED_AREA(2),
        DEST_AT_LIMITED_AREA(4),
        THROUGH_LIMITED_AREA(8),
        NEED_TO_SET_CAR_NUMBER(16),
        ;

        private final int value;

        LimitStatus(int value) {
            this.value = value;
        }

        /**
         * Returns the number that is compared against limitStatus, for example 8 for
         * THROUGH_LIMITED_AREA.
         */
        @Override
        public Integer asValue() {
            return value;
        }
    }
}
