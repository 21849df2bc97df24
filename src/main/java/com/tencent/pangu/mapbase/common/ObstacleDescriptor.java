/*
 * Holds one perceived obstacle: its identity, class and tracking status, orientation, size,
 * relative and absolute motion in three-slot arrays, and the lane it was matched to. Fields are
 * public and are also reached through getters and setters that pass references, so a caller
 * editing an array from a getter changes this object directly. clone is the way to get an
 * independent copy. It duplicates every array and both lane identifiers, while uid, type, flags
 * and the other primitives come across by value.
 */
package com.tencent.pangu.mapbase.common;

import java.util.Arrays;

public class ObstacleDescriptor implements Cloneable{
    /**
     * 唯一标识
     */
    public int uid = 0;

    /**
     * 障碍物类型: 0 未知 1 小型车 2 大型车 3 骑行车 4 行人 5 三轮车 6 塑料雨布
     */
    public int type = Constants.ObstacleConstants.ObsType_None;

    /**
     * 状态:0 正常1 过期丢失2 不关注 -- 丢失：3 微丢失：4
     */
    public int status = Constants.ObstacleStatus.ObsStatus_Normal;

    /**
     * 角点状态:0 未知 1 好 2 差 3 较好未知
     */
    public int cornerStatus = 0;

    /**
     * 偏航角 前正0，后正180，左负，右正，范围-180°-180°
     */
    public float yaw = 0;

    /**
     * 俯仰角以地平面为基准，范围是-89.999°-90°
     */
    public float pitch = 0;

    /**
     * 障碍物尺寸 0 长（m） 1 宽（m） 2 高（m）
     */
    public double[] dimension = new double[3];

    /**
     * 三维相对速度
     */
    public double[] offsetVelocity = new double[3];

    /**
     * 三维相对位置
     */
    public double[] offsetPosition = new double[3];

    /**
     * 三维绝对位置
     */
    public double[] globalPosition = new double[3];

    /**
     * 地图匹配后的位置
     */
    public double[] matchedPosition = new double[3];

    /**
     * 障碍物车道
     */
    public HADLaneID laneID = new HADLaneID();

    /**
     * 车道TPID
     */
    public PosTpid laneTpId = new PosTpid();

    /**
     * 车道点匹配索引,0代表第一个点
     */
    public int laneMatchIdx = 0;

    /**
     * Lane count kept in a byte, so values above 127 wrap to negative. getLaneNum widens it to
     * int, and setLaneNum takes a byte, so int callers must cast.
     */
    public byte laneNum = 0;;

    /**
     * 可信度 1-10
     */
    public byte confidence = 0;;

    /**
     * 是否最近目标
     */
    public boolean isNearest = false;

    /**
     * 是否危险
     */
    public boolean isDanger = false;

    @Override
    public String toString() {
        // The label reads ObstacleInfo, and cornerStatus and matchedPosition are not printed.
        // laneID is written as its laneId and tileId fields rather than through its own toString.
        return "ObstacleInfo{" +
                "uid=" + uid +
                ", type=" + type +
                ", status=" + status +
                ", yaw=" + yaw +
                ", pitch=" + pitch +
                ", offsetVelocity=" + Arrays.toString(offsetVelocity) +
                ", offsetPosition=" + Arrays.toString(offsetPosition) +
                ", globalPosition=" + Arrays.toString(globalPosition) +
                ", dimension=" + Arrays.toString(dimension) +
                ", laneId=" + laneID.laneId +
                ", tileId=" + laneID.tileId +
                ", laneTpId=" + laneTpId +
                ", laneMatchIdx=" + laneMatchIdx +
                ", laneNum=" + laneNum +
                ", confidence=" + confidence +
                ", isNearest=" + isNearest +
                ", isDanger=" + isDanger +
                '}';
    }

    @Override
    public ObstacleDescriptor clone() {
        try {
            // Object.clone copies every primitive and every reference as is. The steps below
            // replace the shared references with copies, so edits to the clone's arrays or lane
            // ids do not reach this object.
            ObstacleDescriptor o = (ObstacleDescriptor) super.clone();

            // A null array stays null in the copy instead of throwing, so clone still works after
            // a setter has stored null.
            o.dimension = (dimension != null) ? dimension.clone() : null;
            o.offsetVelocity = (offsetVelocity != null) ? offsetVelocity.clone() : null;
            o.offsetPosition = (offsetPosition != null) ? offsetPosition.clone() : null;
            o.globalPosition = (globalPosition != null) ? globalPosition.clone() : null;
            o.matchedPosition = (matchedPosition != null) ? matchedPosition.clone() : null;
            // laneID and laneTpId are copied through their own clone methods, so how deep the copy
            // goes depends on those classes.
            o.laneID = (laneID != null) ? laneID.clone() : null;
            o.laneTpId = (laneTpId != null) ? laneTpId.clone() : null;

            return o;
        } catch (CloneNotSupportedException e) {
            // will not happen
            throw new AssertionError();
        }
    }

    /**
     * Confidence is stored as a byte but returned widened to int, while setConfidence still takes
     * a byte.
     */
    public int getConfidence() {
        return confidence;
    }

    /**
     * Returns the live array, indexed 0 length, 1 width and 2 height in metres as the field
     * comment gives. Writing into it changes this obstacle.
     */
    public double[] getDimension() {
        return dimension;
    }

    public double[] getGlobalPosition() {
        return globalPosition;
    }

    public HADLaneID getLaneId() {
        return laneID;
    }

    public int getLaneMatchIdx() {
        return laneMatchIdx;
    }

    public int getLaneNum() {
        return laneNum;
    }

    public PosTpid getLaneTpId() {
        return laneTpId;
    }

    public double[] getMatchedPosition() {
        return matchedPosition;
    }

    public double[] getOffsetPosition() {
        return offsetPosition;
    }

    public double[] getOffsetVelocity() {
        return offsetVelocity;
    }

    public float getPitch() {
        return pitch;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public int getUid() {
        return uid;
    }

    public float getYaw() {
        return yaw;
    }

    public boolean isDanger() {
        return isDanger;
    }

    public boolean isNearest() {
        return isNearest;
    }

    public void setConfidence(byte confidence) {
        this.confidence = confidence;
    }

    public void setDanger(boolean danger) {
        isDanger = danger;
    }

    /**
     * Stores the caller's array itself, with no length check, so later edits by the caller show up
     * here. Use clone when an independent copy is needed.
     */
    public void setDimension(double[] dimension) {
        this.dimension = dimension;
    }

    public void setGlobalPosition(double[] globalPosition) {
        this.globalPosition = globalPosition;
    }

    /**
     * Stores the caller's HADLaneID instance in the field laneID, so the caller and this obstacle
     * share it until clone is used.
     */
    public void setLaneId(HADLaneID laneId) {
        this.laneID = laneId;
    }

    public void setLaneMatchIdx(int laneMatchIdx) {
        this.laneMatchIdx = laneMatchIdx;
    }

    public void setLaneNum(byte laneNum) {
        this.laneNum = laneNum;
    }

    public void setLaneTpId(PosTpid laneTpId) {
        this.laneTpId = laneTpId;
    }

    public void setMatchedPosition(double[] matchedPosition) {
        this.matchedPosition = matchedPosition;
    }

    public void setNearest(boolean nearest) {
        isNearest = nearest;
    }

    public void setOffsetPosition(double[] offsetPosition) {
        this.offsetPosition = offsetPosition;
    }

    public void setOffsetVelocity(double[] offsetVelocity) {
        this.offsetVelocity = offsetVelocity;
    }

    public void setPitch(float pitch) {
        this.pitch = pitch;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setYaw(float yaw) {
        this.yaw = yaw;
    }
}
