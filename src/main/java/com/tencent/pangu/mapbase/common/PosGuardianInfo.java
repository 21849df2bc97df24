/*
 * Collects positioning-guard state for one update: speed and match confidences, driving-area and
 * scene states, a motion classification, several display fields, a locTtsId string, a list of ids
 * and an optional pedestrian–vehicle separation record. The static ints give the code values for
 * vehicle motion, style type, driving-area state and scene state. equals and hashCode use the same
 * eleven scalar and string fields and ignore motionConf, both lists and the separation record.
 * Instances that differ only in those therefore compare equal. clone gives the lists and the
 * separation record their own copies, so the clone can be edited separately.
 */
package com.tencent.pangu.mapbase.common;

import java.util.ArrayList;
import java.util.Objects;

public class PosGuardianInfo implements Cloneable {
    /**
     * 静止
     */
    public static int MotionStates_Stationary = 0;
    /**
     * 刹停
     */
    public static int MotionStates_BreakingToStop = 1;
    /**
     * 减速
     */
    public static int MotionStates_Decelerate = 2;
    /**
     * 急刹车
     */
    public static int MotionStates_EmergencyBreaking = 3;
    /**
     * 低速巡航
     */
    public static int MotionStates_LowSpeedCruising = 4;
    /**
     * 高速巡航
     */
    public static int MotionStates_HighSpeedCruising = 5;
    /**
     * 平缓加速
     */
    public static int MotionStates_SmoothAcceleration = 6;
    /**
     * 急加速
     */
    public static int MotionStates_SuddenAcceleration = 7;
    /**
     * 倒车
     */
    public static int MotionStates_Reversing = 8;
    /**
     * 逆行
     */
    public static int MotionStates_DrivingAgainstTraffic = 9;
    /**
     * 车辆运动无效
     */
    public static int MotionStates_NULL = -1;

    // ----------------------------------------------------------------------------------------------------------------------------------

    /**
     * 无可用样式类型
     */
    public static int BizFreeStateStyleType_Null = -1;
    /**
     * 研究或定制场景引导样式
     */
    public static int BizFreeStateStyleType_SceneGuidance = 0;
    /**
     * 人车分离样式类型
     */
    public static int BizFreeStateStyleType_PedestrianVehicleSeparation = 1;

    // ----------------------------------------------------------------------------------------------------------------------------------

    public static int DrivingAreaState_In = 1;
    /**
     * The driving-area codes run Start 0, In 1, End 2, with -1 for none. These are not in numeric
     * order as declared.
     */
    public static int DrivingAreaState_Start = 0;
    public static int DrivingAreaState_End = 2;
    public static int DrivingAreaState_Null = -1;

    // ----------------------------------------------------------------------------------------------------------------------------------

    /**
     * 室内
     */
    public static int PosSceneState_Indoor = 0;
    /**
     * 隧道
     */
    public static int PosSceneState_Tunnel = 1;
    /**
     * 停车场
     */
    public static int PosSceneState_Parking = 2;
    /**
     * 电梯
     */
    public static int PosSceneState_Elevator = 3;
    /**
     * 主辅路
     */
    public static int PosSceneState_MSRoad = 4;
    /**
     * 交叉口
     */
    public static int PosSceneState_Intersection = 5;
    /**
     * 平行路
     */
    public static int PosSceneState_ParallelRoad = 6;
    /**
     * 景区边界
     */
    public static int PosSceneState_Boundary = 7;
    /**
     * 服务区
     */
    public static int PosSceneState_ServiceArea = 8;
    /**
     * 油站加油
     */
    public static int PosSceneState_OilStation = 9;
    /**
     * 收费站
     */
    public static int PosSceneState_Toll = 10;
    /**
     * 泊车中
     */
    public static int PosSceneState_ParkingMiddle = 11;
    /**
     * 阴影区
     */
    public static int PosSceneState_ShadowArea = 12;
    /**
     * 无效
     */
    public static int PosSceneState_Null = -1;

    // ----------------------------------------------------------------------------------------------------------------------------------
    private int speedConf = 2;
    /**
     * Like speedConf just above, matchedConf starts at 2 rather than Java's default 0. A fresh
     * instance is therefore not equal to one whose confidences were set to 0.
     */
    private int matchedConf = 2;
    /**
     * Has no initializer, so a fresh instance reports 0, which is DrivingAreaState_Start rather
     * than DrivingAreaState_Null.
     */
    private int drivingAreaState;
    /**
     * Defaults to 0, which is PosSceneState_Indoor, not PosSceneState_Null (-1). Code that means
     * "no scene" must set -1 explicitly.
     */
    private int posSceneState;
    /**
     * Starts empty rather than null, and is not part of equals or hashCode. The getter returns
     * this live list.
     */
    private ArrayList<Integer> posSceneStateList = new ArrayList<>();
    private int motion;
    /**
     * Printed by toString but left out of equals and hashCode, so two instances differing only in
     * motionConf are equal.
     */
    private double motionConf;
    /**
     * Defaults to 0, the value of BizFreeStateStyleType_SceneGuidance, not
     * BizFreeStateStyleType_Null (-1).
     */
    private int styleType;
    private int bizHideState;
    private String locTtsId;
    private int guidanceCardDisplayType;
    private int logoBreathStatus;
    /**
     * Starts at -1, the same value as MotionStates_NULL, so an unset instance reads as having no
     * valid vehicle motion.
     */
    private int vehicleMotionStates = -1;
    /**
     * Starts empty rather than null. clone copies it into a new ArrayList, and the String elements
     * themselves are shared because String is immutable.
     */
    private ArrayList<String> idsList = new ArrayList<>();

    /**
     * Null until set. clone copies it when present, but equals and hashCode skip it.
     */
    private PedestrianVehicleSeparation pedestrianVehicleSeparation;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PosGuardianInfo that = (PosGuardianInfo) o;
        return speedConf == that.speedConf &&
                matchedConf == that.matchedConf &&
                drivingAreaState == that.drivingAreaState &&
                posSceneState == that.posSceneState  &&
                motion == that.motion &&
                styleType == that.styleType &&
                bizHideState == that.bizHideState &&
                Objects.equals(locTtsId, that.locTtsId) &&
                guidanceCardDisplayType == that.guidanceCardDisplayType &&
                vehicleMotionStates == that.vehicleMotionStates &&
                logoBreathStatus == that.logoBreathStatus;
    }

    @Override
    public int hashCode() {
        return Objects.hash(speedConf,
                matchedConf,
                drivingAreaState,
                posSceneState,
                motion,
                styleType,
                bizHideState,
                locTtsId,
                guidanceCardDisplayType,
                logoBreathStatus,
                vehicleMotionStates);
    }

    @Override
    public PosGuardianInfo clone() {
        try {
            PosGuardianInfo posguardianInfo = (PosGuardianInfo) super.clone();
            // A new ArrayList for each list means adding to or removing from the clone's lists
            // leaves the original's untouched. A list that was set to null stays null.
            if (posSceneStateList != null)posguardianInfo.posSceneStateList = new ArrayList<>(posSceneStateList);
            if (idsList != null)posguardianInfo.idsList = new ArrayList<>(idsList);
            // The separation record goes through its own clone, which also copies its two PosPoint
            // positions.
            if (pedestrianVehicleSeparation != null)posguardianInfo.pedestrianVehicleSeparation = pedestrianVehicleSeparation.clone();

            return posguardianInfo;
        } catch (CloneNotSupportedException e) {
            // will not happen
            throw new AssertionError();
        }
    }

    public int getBizHideState() {
        return bizHideState;
    }

    public int getDrivingAreaState() {
        return drivingAreaState;
    }

    public int getGuidanceCardDisplayType() {
        return guidanceCardDisplayType;
    }

    public ArrayList<String> getIdsList() {
        return idsList;
    }

    public String getLocTtsId() {
        return locTtsId;
    }

    public int getLogoBreathStatus() {
        return logoBreathStatus;
    }

    public int getMatchedConf() {
        return matchedConf;
    }

    public int getMotion() {
        return motion;
    }

    public double getMotionConf() {
        return motionConf;
    }

    public PedestrianVehicleSeparation getPedestrianVehicleSeparation() {
        return pedestrianVehicleSeparation;
    }

    public int getPosSceneState() {
        return posSceneState;
    }

    public ArrayList<Integer> getPosSceneStateList() {
        return posSceneStateList;
    }

    public int getSpeedConf() {
        return speedConf;
    }

    public int getStyleType() {
        return styleType;
    }

    public int getVehicleMotionStates() {
        return vehicleMotionStates;
    }

    public void setBizHideState(int bizHideState) {
        this.bizHideState = bizHideState;
    }

    public void setDrivingAreaState(int drivingAreaState) {
        this.drivingAreaState = drivingAreaState;
    }

    public void setGuidanceCardDisplayType(int guidanceCardDisplayType) {
        this.guidanceCardDisplayType = guidanceCardDisplayType;
    }

    /**
     * Stores the caller's list without copying, so the caller and this object share it until a
     * clone is made.
     */
    public void setIdsList(ArrayList<String> idsList) {
        this.idsList = idsList;
    }

    public void setLocTtsId(String locTtsId) {
        this.locTtsId = locTtsId;
    }

    public void setLogoBreathStatus(int logoBreathStatus) {
        this.logoBreathStatus = logoBreathStatus;
    }

    public void setMatchedConf(int matchedConf) {
        this.matchedConf = matchedConf;
    }

    public void setMotion(int motion) {
        this.motion = motion;
    }

    public void setMotionConf(double motionConf) {
        this.motionConf = motionConf;
    }

    public void setPedestrianVehicleSeparation(PedestrianVehicleSeparation pedestrianVehicleSeparation) {
        this.pedestrianVehicleSeparation = pedestrianVehicleSeparation;
    }

    public void setPosSceneState(int posSceneState) {
        this.posSceneState = posSceneState;
    }

    public void setPosSceneStateList(ArrayList<Integer> posSceneStateList) {
        this.posSceneStateList = posSceneStateList;
    }

    public void setSpeedConf(int speedConf) {
        this.speedConf = speedConf;
    }

    public void setStyleType(int styleType) {
        this.styleType = styleType;
    }

    public void setVehicleMotionStates(int vehicleMotionStates) {
        this.vehicleMotionStates = vehicleMotionStates;
    }

    @Override
    public String toString() {
        // The log labels are abbreviated, and "mc" appears twice: first for matchedConf, then for
        // motionConf. The two lists and the separation record are not printed.
        return "PosGuardianInfo{" +
                "sc=" + speedConf +
                "，mc=" + matchedConf +
                ", das=" + drivingAreaState +
                ", pss=" + posSceneState +
                ", m=" + motion +
                ", mc=" + motionConf +
                ", st=" + styleType +
                ", hhs=" + bizHideState +
                ", lti=" + locTtsId +
                ", gcdt=" + guidanceCardDisplayType +
                ", bs=" + logoBreathStatus +
                ", vms =" + vehicleMotionStates +
                '}';
    }
}
