/*
 * Live guidance state for one route during driving: remaining distance, time and traffic lights to
 * the destination, the current road, the next and next-but-one intersection types and road names,
 * the distance to the next intersection, the current point index, the speed limit, congestion
 * items and the distance driven. All fields are public and mutable. The two turn-icon bitmaps are
 * not passed in. Each bitmap getter builds its icon on first use from the matching intersection
 * type, using IntersectionIconUtil and the application context held by NavigatorZygote, then
 * caches it.
 */
package com.tencent.navix.api.model;

import android.graphics.Bitmap;

import com.tencent.navix.api.NavigatorZygote;
import com.tencent.navix.internal.utils.IntersectionIconUtil;

import java.util.List;

public class NavDriveRouteData extends BaseRouteData {
    /**
     * NavDriveDataInfo matches this value against its mainRouteId to pick the main route's data.
     */
    public String routeId; //当前导航的routeId
    public int remainingDist; //至目的地的的距离
    /**
     * Kept apart from remainingTimeInSeconds below. The two are set from separate constructor
     * arguments, and no conversion between them happens here.
     */
    public int remainingTime; //至目的地的时间
    public int nextIntersectionType; //下个路口的类型
    public String currRoadName; //当前所在路名
    public String nextRoadName; //下个路口路名
    public int nextIntersectionRemainingDistance; //至下个路口的距离
    public int currPointIdx; //当前道路点
    public int nextNextIntersectionType; //下下个路口的类型
    public String nextNextRoadName; //当前下下个路口路名
    public int limitSpeed; //路面限速
    public List<NavRouteTrafficItem> trafficItems; //路线拥堵状态
    /**
     * Filled lazily by getNextIntersectionBitmap and reused after that.
     */
    public Bitmap nextTurn; //下一个路口转向图标
    public Bitmap nextNextTurn; //下下个路口转向图标
    public int passedDistance; //已行驶距离
    public int remainingTrafficLightCount; //至目的地的红绿灯数量（单位：个）
    public int remainingTimeInSeconds; //至目的地的时间（单位：秒）

    /**
     * Several parameters map to differently named fields: remainDist to remainingDist,
     * trafficLightCount to remainingTrafficLightCount, and durationSeconds to
     * remainingTimeInSeconds. The two bitmaps start as null.
     */
    public NavDriveRouteData(String routeId, int remainDist, int remainTime, int nextNaviType,
                             String curRoadName, String nextRoadName, int nextRemainDist,
                             int pointIdx, int nextNextNaviType, String nextNextRoadName,
                             int speedLimit, List<NavRouteTrafficItem> trafficItems,
                             int passedDistance, int trafficLightCount, int durationSeconds) {
        this.routeId = routeId;
        this.remainingDist = remainDist;
        this.remainingTime = remainTime;
        this.nextIntersectionType = nextNaviType;
        this.currRoadName = curRoadName;
        this.nextRoadName = nextRoadName;
        this.nextIntersectionRemainingDistance = nextRemainDist;
        this.currPointIdx = pointIdx;
        this.nextNextIntersectionType = nextNextNaviType;
        this.nextNextRoadName = nextNextRoadName;
        this.limitSpeed = speedLimit;
        this.trafficItems = trafficItems;
        this.passedDistance = passedDistance;
        this.remainingTrafficLightCount = trafficLightCount;
        this.remainingTimeInSeconds = durationSeconds;
    }

    /**
     * Builds the icon from nextIntersectionType once and caches it. If that public field changes
     * later, the old bitmap is still returned unless nextTurn is reset to null. A null result from
     * the util is not cached, so the next call tries again. NavigatorZygote.applicationContext is
     * read at call time.
     */
    public Bitmap getNextIntersectionBitmap() {
        if (nextTurn == null)
            nextTurn = IntersectionIconUtil.getIntersectionBitmap(NavigatorZygote.applicationContext, nextIntersectionType);
        return nextTurn;
    }

    /**
     * Uses the same lazy build and cache as the getter above, keyed on nextNextIntersectionType
     * and stored in nextNextTurn.
     */
    public Bitmap getNextNextIntersectionBitmap() {
        if (nextNextTurn == null)
            nextNextTurn = IntersectionIconUtil.getIntersectionBitmap(NavigatorZygote.applicationContext, nextNextIntersectionType);
        return nextNextTurn;
    }

    /**
     * 当前道路点
     *
     * @return 当前道路点
     */
    public int getCurrPointIdx() {
        return currPointIdx;
    }

    /**
     * 当前所在路名
     *
     * @return 当前所在路名
     */
    public String getCurrRoadName() {
        return currRoadName;
    }

    /**
     * 路面限速
     *
     * @return 路面限速
     */
    public int getLimitSpeed() {
        return limitSpeed;
    }

    /**
     * 至下个路口的距离
     *
     * @return 至下个路口的距离
     */
    public int getNextIntersectionRemainingDistance() {
        return nextIntersectionRemainingDistance;
    }

    /**
     * 下个路口类型
     *
     * @return 下个路口类型
     */
    public int getNextIntersectionType() {
        return nextIntersectionType;
    }

    /**
     * 下下个路口类型
     *
     * @return 下下个路口类型
     */
    public int getNextNextIntersectionType() {
        return nextNextIntersectionType;
    }

    /**
     * 下下个路口路名
     *
     * @return 下下个路口路名
     */
    public String getNextNextRoadName() {
        return nextNextRoadName;
    }

    /**
     * 下个路口路名
     *
     * @return 下个路口路名
     */
    public String getNextRoadName() {
        return nextRoadName;
    }

    /**
     * 已行驶距离
     *
     * @return 已行驶距离
     */
    public int getPassedDistance() {
        return passedDistance;
    }

    /**
     * 至目的地的距离
     *
     * @return 至目的地的距离
     */
    public int getRemainingDist() {
        return remainingDist;
    }

    /**
     * 至目的地的时间
     *
     * @return 至目的地的时间
     */
    public int getRemainingTime() {
        return remainingTime;
    }

    /**
     * 至目的地的时间（单位：秒）
     *
     * @return 至目的地的时间（单位：秒）
     */
    public int getRemainingTimeInSeconds() {
        return remainingTimeInSeconds;
    }

    /**
     * 至目的地的的红绿灯数量（单位：个）
     *
     * @return 至目的地的的红绿灯数量（单位：个）
     */
    public int getRemainingTrafficLightCount() {
        return remainingTrafficLightCount;
    }

    /**
     * 当前导航路线routeId
     *
     * @return 当前导航的routeId
     */
    public String getRouteId() {
        return routeId;
    }

    /**
     * 路线拥堵状态
     *
     * @return 路线拥堵状态
     */
    public List<NavRouteTrafficItem> getTrafficItems() {
        return trafficItems;
    }

    @Override
    public String toString() {
        // The bitmaps print as null until their getters have run, because toString reads the cache
        // fields directly and does not trigger the build.
        return "NavDriveRouteData{" +
                "routeId='" + routeId + '\'' +
                ", remainingDist=" + remainingDist +
                ", remainingTime=" + remainingTime +
                ", nextIntersectionType=" + nextIntersectionType +
                ", currRoadName='" + currRoadName + '\'' +
                ", nextRoadName='" + nextRoadName + '\'' +
                ", nextIntersectionRemainingDistance=" + nextIntersectionRemainingDistance +
                ", currPointIdx=" + currPointIdx +
                ", nextNextIntersectionType=" + nextNextIntersectionType +
                ", nextNextRoadName='" + nextNextRoadName + '\'' +
                ", limitSpeed=" + limitSpeed +
                ", trafficItems=" + trafficItems +
                ", nextTurn=" + nextTurn +
                ", nextNextTurn=" + nextNextTurn +
                '}';
    }
}
