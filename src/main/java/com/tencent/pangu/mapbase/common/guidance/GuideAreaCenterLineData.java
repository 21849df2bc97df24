/*
 * Carries the result for one guide area along a route: a status with an error message, route and
 * area ids, a center line of 3D points, and lane group mappings that tie lane groups to ranges of
 * the center line and the route line. It also holds an update batch id and an HD version
 * description. Each lane group mapping holds lists of boundary lanes, where each boundary lane is
 * a lane id within a tile plus a start and end ratio. All three classes here are plain data with
 * value equality and a readable toString. The lists and the version description stay null until
 * set.
 */
package com.tencent.pangu.mapbase.common.guidance;

import com.tencent.pangu.mapbase.common.GeoCoordinateZ;

import java.util.ArrayList;
import java.util.Objects;

public class GuideAreaCenterLineData {

    /**
     * One lane on a lane group's boundary, identified by tile and lane id and covering the part
     * between startRatio and endRatio. The no-argument constructor zeroes all four fields.
     */
    public static class BoundaryLane {
        public long tileId;
        public long laneId;
        public double startRatio;
        public double endRatio;

        public BoundaryLane() {
            this.tileId = 0L;
            this.laneId = 0L;
            this.startRatio = 0.0;
            this.endRatio = 0.0;
        }

        /**
         * Compares the ratios with Double.compare rather than ==, so NaN equals NaN and 0.0
         * differs from -0.0. This matches the boxed Double hashes that hashCode uses.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof BoundaryLane)) return false;
            BoundaryLane boundaryLane = (BoundaryLane) o;
            return tileId == boundaryLane.tileId &&
                    laneId == boundaryLane.laneId &&
                    Double.compare(boundaryLane.startRatio, startRatio) == 0 &&
                    Double.compare(boundaryLane.endRatio, endRatio) == 0;
        }

        @Override
        public int hashCode() {
            return Objects.hash(tileId, laneId, startRatio, endRatio);
        }

        @Override
        public String toString() {
            return "BoundaryLane{" +
                    "tileId=" + tileId +
                    ", laneId=" + laneId +
                    ", startRatio=" + startRatio +
                    ", endRatio=" + endRatio +
                    '}';
        }
    }

    /**
     * Ties one lane group, found by tile and laneGroupTpId, to index ranges on the center line and
     * on the route line, with offsets, a maximum width and its left and right boundary lanes.
     */
    public static class LaneGroupMapping {
        /**
         * The constructor reads GROUP_SOURCE_TYPE_UNKNOWN when it runs, so a new mapping starts
         * with whatever that static field holds at that moment, which is -1 unless reassigned.
         */
        public static int GROUP_SOURCE_TYPE_HD = 0;
        public static int GROUP_SOURCE_TYPE_4K = 1;
        public static int GROUP_SOURCE_TYPE_HD_AIR = 2;
        public static int GROUP_SOURCE_TYPE_UNKNOWN = -1;
        public long tileId;
        public int laneGroupTpId;
        public int groupSourceType;
        /** 通常为 startRouteLineIndex 对应的 routeLine的 coorStart. */
        public int startCenterIndex;
        /**
         * Holds -1 from construction until a caller assigns it, like the other index fields.
         */
        public int endCenterIndex;
        /** 在 routeLine 中的对应的索引 */
        public int startRouteLineIndex;
        /** 车道组起点在 routeLine中对应的 offset */
        public double startRouteLineOffset;
        /** 在 routeLine 中的对应的索引 */
        public int endRouteLineIndex;
        /** 车道组终点在 routeLine中对应的 offset */
        public double endRouteLineOffset;
        /** 最大值车道左右边界宽度 */
        public double maxGroupWidth;
        /**
         * Both lists stay null after construction. equals and hashCode accept null, but callers
         * must create a list before adding to it.
         */
        public ArrayList<BoundaryLane> leftBoundaryLanes;
        public ArrayList<BoundaryLane> rightBoundaryLanes;

        /**
         * Sets every index to -1, the source type to unknown, and offsets and width to 0, and
         * leaves the boundary lists null.
         */
        public LaneGroupMapping() {
            this.tileId = 0L;
            this.laneGroupTpId = 0;
            this.groupSourceType = GROUP_SOURCE_TYPE_UNKNOWN;
            this.startCenterIndex = -1;
            this.endCenterIndex = -1;
            this.startRouteLineIndex = -1;
            this.startRouteLineOffset = 0.0;
            this.endRouteLineIndex = -1;
            this.endRouteLineOffset = 0.0;
            this.maxGroupWidth = 0.0;
        }

        /**
         * Checks every field except groupSourceType, so mappings from different sources with
         * identical geometry compare equal. hashCode skips the same field and stays consistent
         * with equals.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof LaneGroupMapping)) return false;
            LaneGroupMapping that = (LaneGroupMapping) o;
            return tileId == that.tileId && laneGroupTpId == that.laneGroupTpId && startCenterIndex == that.startCenterIndex && endCenterIndex == that.endCenterIndex && startRouteLineIndex == that.startRouteLineIndex && Double.compare(startRouteLineOffset, that.startRouteLineOffset) == 0 && endRouteLineIndex == that.endRouteLineIndex && Double.compare(endRouteLineOffset, that.endRouteLineOffset) == 0 && Double.compare(that.maxGroupWidth, maxGroupWidth) == 0 && Objects.equals(leftBoundaryLanes, that.leftBoundaryLanes) && Objects.equals(rightBoundaryLanes, that.rightBoundaryLanes);
        }

        @Override
        public int hashCode() {
            return Objects.hash(tileId, laneGroupTpId, startCenterIndex, endCenterIndex, startRouteLineIndex, startRouteLineOffset, endRouteLineIndex, endRouteLineOffset, maxGroupWidth, leftBoundaryLanes, rightBoundaryLanes);
        }

        /**
         * Prints laneGroupTpId under the label laneGroupId and leaves out groupSourceType.
         */
        @Override
        public String toString() {
            return "LaneGroupMapping{" +
                    "tileId=" + tileId +
                    ", laneGroupId=" + laneGroupTpId +
                    ", startCenterIndex=" + startCenterIndex +
                    ", endCenterIndex=" + endCenterIndex +
                    ", startRouteLineIndex=" + startRouteLineIndex +
                    ", startRouteLineOffset=" + startRouteLineOffset +
                    ", endRouteLineIndex=" + endRouteLineIndex +
                    ", endRouteLineOffset=" + endRouteLineOffset +
                    ", maxGroupWidth=" + maxGroupWidth +
                    ", leftBoundaryLanes=" + leftBoundaryLanes +
                    ", rightBoundaryLanes=" + rightBoundaryLanes +
                    '}';
        }

    }

    public int status;
    public String errorMsg;
    public String routeId;
    public String guideAreaId;
    public int guideAreaType;
    public ArrayList<GeoCoordinateZ> centerLine;

    public ArrayList<LaneGroupMapping> laneGroupMap;

    /** 引导线下发更新id */
    public int updateBatchId = -1;

    public HDVersionDes hdVersionDes;

    /**
     * Defaults to false. It has a getter, but code writes it directly as a public field.
     */
    public boolean isRouteDst = false;

    public boolean isRouteDst() {
        return isRouteDst;
    }

    /**
     * Leaves updateBatchId at -1 and every reference field null, so centerLine, laneGroupMap and
     * hdVersionDes need null checks before use.
     */
    public GuideAreaCenterLineData() {
        this.updateBatchId = -1;
    }

    public ArrayList<GeoCoordinateZ> getCenterLine() {
        return centerLine;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getGuideAreaId() {
        return guideAreaId;
    }

    public int getGuideAreaType() {
        return guideAreaType;
    }

    public HDVersionDes getHdVersionDes() {
        return hdVersionDes;
    }

    public ArrayList<LaneGroupMapping> getLaneGroupMap() {
        return laneGroupMap;
    }

    public String getRouteId() {
        return routeId;
    }

    public int getStatus() {
        return status;
    }

    public int getUpdateBatchId() {
        return updateBatchId;
    }

    public void setCenterLine(ArrayList<GeoCoordinateZ> centerLine) {
        this.centerLine = centerLine;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setGuideAreaId(String guideAreaId) {
        this.guideAreaId = guideAreaId;
    }

    public void setGuideAreaType(int guideAreaType) {
        this.guideAreaType = guideAreaType;
    }

    public void setHdVersionDes(HDVersionDes hdVersionDes) {
        this.hdVersionDes = hdVersionDes;
    }

    public void setLaneGroupMap(ArrayList<LaneGroupMapping> laneGroupMap) {
        this.laneGroupMap = laneGroupMap;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUpdateBatchId(int updateBatchId) {
        this.updateBatchId = updateBatchId;
    }

    /**
     * Compares every field, including isRouteDst and hdVersionDes, using null-safe Objects.equals
     * for references. Lists compare element by element through LaneGroupMapping.equals and the
     * coordinate equals.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof GuideAreaCenterLineData)) return false;
        GuideAreaCenterLineData that = (GuideAreaCenterLineData) o;
        return status == that.status &&
                Objects.equals(errorMsg, that.errorMsg) &&
                Objects.equals(routeId, that.routeId) &&
                Objects.equals(guideAreaId, that.guideAreaId) &&
                guideAreaType == that.guideAreaType &&
                updateBatchId == that.updateBatchId &&
                Objects.equals(hdVersionDes, that.hdVersionDes) &&
                Objects.equals(centerLine, that.centerLine) && (isRouteDst == that.isRouteDst) &&
                Objects.equals(laneGroupMap, that.laneGroupMap);
    }

    @Override
    public int hashCode() {
        return Objects.hash(status, errorMsg, routeId, guideAreaId, guideAreaType, centerLine, laneGroupMap, updateBatchId, hdVersionDes, isRouteDst);
    }

    /**
     * Prints list sizes instead of contents, with -1 for a null list so null can be told apart
     * from empty. hdVersionDes is appended through its own toString, or as null.
     */
    @Override
    public String toString() {
        return "GuideAreaCenterLineData{" +
                "status=" + status +
                ", errorMsg=" + errorMsg +
                ", routeId=" + routeId +
                ", guideAreaId=" + guideAreaId +
                ", guideAreaType=" + guideAreaType +
                " batchId:" + updateBatchId +
                ", centerLineSize=" + (centerLine == null ? -1 : centerLine.size()) +
                ", laneGroupMapSize=" + (laneGroupMap != null ? laneGroupMap.size() : -1) +
                ", dst=" + isRouteDst +
                ", " + hdVersionDes +
                '}';
    }
}
