/*
 * Snapshot of one drive-navigation update: current speed and over-speed state, highway entrance
 * and exit names, enlarged-map and speed-monitor-zone info, highway facilities, waypoints,
 * distance and time travelled, restriction info, guardian ids, and the per-route guidance data of
 * every candidate route. The constructor fills the final fields. The only mutable state is
 * mainRouteData, which getMainRouteData fills lazily by finding the entry of navRoutes whose route
 * id equals mainRouteId. getOverSpeedType turns the raw int overSpeedType into the nested
 * NavOverSpeedType enum.
 */
package com.tencent.navix.api.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.List;

public class NavDriveDataInfo extends NavRouteDataInfo {
    public final String mainRouteId;
    public final String origRouteId;
    public final int speedKMH;
    public final boolean isOverSpeed;
    public final int overSpeedType;
    public final String highwayExitName;
    public final String highwayEntranceName;
    public final NavEnlargedMapInfo navEnlargedMapInfo;
    public final NavSpeedMonitorZoneInfo navSpeedMonitorZoneInfo;
    public final List<NavHighwayFacility> highwayFacilities;
    public final List<NavDriveRouteData> navRoutes;
    public final List<NavWaypoint> waypoints;
    public final int passedDistance; //已经走过的距离
    public final int passedTime; //走过的时间
    public final NavRestrictionInfo restrictionInfo;
    public final List<String> guardianIds;
    public final NavSpEnhanceInfo navSpEnhanceInfo;
    /**
     * Cache for getMainRouteData, which stays null until a lookup succeeds. Because it is public
     * and non-final, a value assigned from outside is returned as is, without checking it against
     * mainRouteId.
     */
    public NavDriveRouteData mainRouteData;

    public NavDriveDataInfo(String mainRouteId,
                            String origRouteId,
                            int speedKMH,
                            boolean isOverSpeed,
                            int overSpeedType,
                            String highwayExitName,
                            String highwayEntranceName,
                            NavEnlargedMapInfo navEnlargedMapInfo,
                            NavSpeedMonitorZoneInfo navSpeedMonitorZoneInfo,
                            List<NavHighwayFacility> highwayFacilities,
                            List<NavDriveRouteData> navRoutes,
                            List<NavWaypoint> waypoints,
                            int passedDistance, //已经走过的距离
                            int passedTime, //走过的时间
                            NavRestrictionInfo restrictionInfo,
                            List<String> guardianIds,
                            NavSpEnhanceInfo navSpEnhanceInfo) {
        this.mainRouteId = mainRouteId;
        this.origRouteId = origRouteId;
        this.speedKMH = speedKMH;
        this.isOverSpeed = isOverSpeed;
        this.overSpeedType = overSpeedType;
        this.highwayExitName = highwayExitName;
        this.highwayEntranceName = highwayEntranceName;
        this.navEnlargedMapInfo = navEnlargedMapInfo;
        this.navSpeedMonitorZoneInfo = navSpeedMonitorZoneInfo;
        this.highwayFacilities = highwayFacilities;
        this.navRoutes = navRoutes;
        this.waypoints = waypoints;
        this.passedDistance = passedDistance;
        this.passedTime = passedTime;
        this.restrictionInfo = restrictionInfo;
        this.guardianIds = guardianIds;
        this.navSpEnhanceInfo = navSpEnhanceInfo;
    }

    /**
     * Later calls return the cached route. A lookup that finds nothing leaves the cache null, so
     * the scan of navRoutes is repeated on every call until a match appears.
     */
    public NavDriveRouteData getMainRouteData() {
        if (mainRouteData == null) {
            // With a null or empty main id there is nothing to match, so null is returned before
            // navRoutes is touched.
            if (TextUtils.isEmpty(mainRouteId)) {
                return null;
            }
            // Linear scan in which the first route whose id equals mainRouteId wins and the loop
            // stops. Calling equals on mainRouteId, which is known non-empty here, means a route
            // with a null id does not throw.
            for (NavDriveRouteData data : navRoutes) {
                if (mainRouteId.equals(data.getRouteId())) {
                    mainRouteData = data;
                    break;
                }
            }
        }
        return mainRouteData;
    }

    public List<String> getGuardianIds() {
        return guardianIds;
    }

    public String getHighwayEntranceName() {
        return highwayEntranceName;
    }

    public String getHighwayExitName() {
        return highwayExitName;
    }

    public List<NavHighwayFacility> getHighwayFacilities() {
        return highwayFacilities;
    }

    public String getMainRouteId() {
        return mainRouteId;
    }

    public NavEnlargedMapInfo getNavEnlargedMapInfo() {
        return navEnlargedMapInfo;
    }

    public NavSpEnhanceInfo getNavSpEnhanceInfo() {
        return navSpEnhanceInfo;
    }

    public NavSpeedMonitorZoneInfo getNavSpeedMonitorZoneInfo() {
        return navSpeedMonitorZoneInfo;
    }

    public String getOriginalRouteId() {
        return origRouteId;
    }

    /**
     * Decodes the stored int on each call: 2 gives TIPS and 3 gives DANGEROUS. The public field
     * overSpeedType still holds the raw number.
     */
    public NavOverSpeedType getOverSpeedType() {
        return NavOverSpeedType.convert(overSpeedType);
    }

    public int getPassedDistance() {
        return passedDistance;
    }

    public int getPassedTime() {
        return passedTime;
    }

    public NavRestrictionInfo getRestrictionInfo() {
        return restrictionInfo;
    }

    public List<NavDriveRouteData> getRouteDataList() {
        return navRoutes;
    }

    public int getSpeedKMH() {
        return speedKMH;
    }

    public List<NavWaypoint> getWaypoints() {
        return waypoints;
    }

    public boolean isOverSpeed() {
        return isOverSpeed;
    }

    @NonNull
    @Override
    public String toString() {
        return "NavDriveDataInfo{" +
                "mainRouteId='" + mainRouteId + '\'' +
                ", origRouteId='" + origRouteId + '\'' +
                ", speedKMH=" + speedKMH +
                ", isOverSpeed=" + isOverSpeed +
                ", overSpeedType=" + overSpeedType +
                ", highwayExitName='" + highwayExitName + '\'' +
                ", highwayEntranceName='" + highwayEntranceName + '\'' +
                ", navEnlargedMapInfo=" + navEnlargedMapInfo +
                ", navSpeedMonitorZoneInfo=" + navSpeedMonitorZoneInfo +
                ", highwayFacilities=" + highwayFacilities +
                ", navRoutes=" + navRoutes +
                ", waypoints=" + waypoints +
                ", passedDistance=" + passedDistance +
                ", passedTime=" + passedTime +
                ", restrictionInfo=" + restrictionInfo +
                '}';
    }

    /**
     * Over-speed levels with the numbers used by the overSpeedType field: 1 for none, 2 for a tip
     * and 3 for dangerous.
     */
    public enum NavOverSpeedType implements NavEnum<Integer> {
        NO(1),

        TIPS(2),

        DANGEROUS(3);

        public final int type;

        NavOverSpeedType(int type) {
            this.type = type;
        }

        // Falls back to NO for unknown values
        public static NavOverSpeedType convert(int value) {
            // Compares the value with each constant's number in declaration order, so a value such
            // as 0 or 7 falls through the loop.
            for (NavOverSpeedType type : values()) {
                if (type.type == value)
                    return type;
            }
            return NO;
        }

        /**
         * Exposes the same number stored in type, which is the value convert accepts back.
         */
        @Override
        public Integer asValue() {
            return type;
        }
    }
}
