/*
 * Describes a guide line as a list of lane entries, each wrapping one lane slice plus an int type
 * and optional lanes before and after a modification. A lane slice names a tile, a lane and a lane
 * group, and the part of the lane between two ratios. LaneType holds bit flag constants. Each
 * class keeps equals and hashCode consistent with each other.
 */
package com.tencent.pangu.mapbase.common.guidance;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

public class GuideLineInfo {
    public ArrayList<GuideLineLaneInfo> guideLineLanes;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GuideLineInfo that = (GuideLineInfo) o;
        return Objects.equals(guideLineLanes, that.guideLineLanes);
    }

    @Override
    public int hashCode() {
        return Objects.hash(guideLineLanes);
    }

    /**
     * A null lane list prints as [] just like an empty one, because toArray is skipped for null.
     */
    @Override
    public String toString() {
        return "GuideLineInfo{" +
                "guideLineLanes=" + Arrays.toString(guideLineLanes != null ? guideLineLanes.toArray() : new Object[]{}) +
                '}';
    }

    public ArrayList<GuideLineLaneInfo> getGuideLineLanes() {
        return guideLineLanes;
    }

    public void setGuideLineLanes(ArrayList<GuideLineLaneInfo> guideLineLanes) {
        this.guideLineLanes = guideLineLanes;
    }

    /**
     * Equality needs the same type and all three lanes equal under the null-safe check. The prev
     * and next modification lanes stay null until set.
     */
    public static class GuideLineLaneInfo {
        public GuideLineLane laneInfo;
        public int type;
        public GuideLineLane modificationPrevLane;
        public GuideLineLane modificationNextLane;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            GuideLineLaneInfo that = (GuideLineLaneInfo) o;
            return type == that.type &&
                    Objects.equals(laneInfo, that.laneInfo) &&
                    Objects.equals(modificationPrevLane, that.modificationPrevLane) &&
                    Objects.equals(modificationNextLane, that.modificationNextLane);
        }

        @Override
        public int hashCode() {
            return Objects.hash(laneInfo, type, modificationPrevLane, modificationNextLane);
        }

        public GuideLineLane getLaneInfo() {
            return laneInfo;
        }

        public GuideLineLane getModificationNextLane() {
            return modificationNextLane;
        }

        public GuideLineLane getModificationPrevLane() {
            return modificationPrevLane;
        }

        public int getType() {
            return type;
        }

        public void setLaneInfo(GuideLineLane laneInfo) {
            this.laneInfo = laneInfo;
        }

        public void setModificationNextLane(GuideLineLane modificationNextLane) {
            this.modificationNextLane = modificationNextLane;
        }

        public void setModificationPrevLane(GuideLineLane modificationPrevLane) {
            this.modificationPrevLane = modificationPrevLane;
        }

        public void setType(int type) {
            this.type = type;
        }

        @Override
        public String toString() {
            return "GuideLineLaneInfo{" +
                    "laneInfo=" + laneInfo +
                    ", type=" + type +
                    ", modificationPrevLane=" + modificationPrevLane +
                    ", modificationNextLane=" + modificationNextLane +
                    '}';
        }
    }

    /**
     * NORMAL is 0 and the others are distinct powers of two, so they combine with OR: CrossArea |
     * Straight = 0x1 | 0x4 = 5, and (5 & LANE_TYPE_Straight) != 0 tests one flag. NORMAL cannot be
     * tested that way because any value & 0 is 0, so compare the whole value to 0 instead.
     */
    public static class LaneType {
        public static final int LANE_TYPE_NORMAL = 0x0;
        public static final int LANE_TYPE_CrossArea = 0x1;
        public static final int LANE_TYPE_Modify = 0x2;
        public static final int LANE_TYPE_Straight = 0x4;
        public static final int LANE_TYPE_ChangeLane = 0x8;
    }

    /**
     * One lane slice, from startRatio to endRatio of a lane in a tile and lane group. The
     * constructor zeroes every field.
     */
    public static class GuideLineLane {
        public long tileId;
        public long laneId;
        public long laneGroupId;
        public double startRatio;
        public double endRatio;

        public GuideLineLane() {
            this.tileId = 0L;
            this.laneId = 0L;
            this.laneGroupId = 0L;
            this.startRatio = 0.0;
            this.endRatio = 0.0;
        }

        /**
         * Ignores laneGroupId, so the same lane and ratios under different lane groups compare
         * equal. hashCode skips laneGroupId too, and Double.compare makes NaN equal to NaN.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof GuideLineLane)) return false;
            GuideLineLane that = (GuideLineLane) o;
            return tileId == that.tileId && laneId == that.laneId && Double.compare(that.startRatio, startRatio) == 0 && Double.compare(that.endRatio, endRatio) == 0;
        }

        @Override
        public int hashCode() {
            return Objects.hash(tileId, laneId, startRatio, endRatio);
        }

        /**
         * Leaves out laneGroupId, so two printed slices can match while their lane groups differ.
         */
        @Override
        public String toString() {
            return "GuideLineLane{" +
                    "tileId=" + tileId +
                    ", laneId=" + laneId +
                    ", startRatio=" + startRatio +
                    ", endRatio=" + endRatio +
                    '}';
        }
    }
}
