/*
 * Carries the result of matching a position onto a road: the matched point, the lane group it
 * falls in, road direction, relative height and a status code. Equality and hashing cover all five
 * fields. clone copies the two object fields, so a cloned result can be edited without touching
 * the original.
 */
package com.tencent.pangu.mapbase.common;

import java.util.Objects;

public class OnemapRoadMatchResult implements Cloneable {
    private PosPoint matchPos;
    private PosLaneGroupId posLaneGroupId;
    private float roadDir;
    private float relativeZ;
    private int roadMatchStatus;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        OnemapRoadMatchResult that = (OnemapRoadMatchResult) o;
        // Objects.equals treats two null object fields as equal. The two floats and the status are
        // compared with ==.
        return Objects.equals(matchPos, that.matchPos)
                && Objects.equals(posLaneGroupId, that.posLaneGroupId)
                && roadDir == that.roadDir
                && relativeZ == that.relativeZ
                && roadMatchStatus == that.roadMatchStatus;
    }

    @Override
    public int hashCode() {
        // Objects.hash boxes the two floats and the int and folds them in with the two object
        // fields, the same five values that equals compares.
        return Objects.hash(matchPos, posLaneGroupId, roadDir, relativeZ, roadMatchStatus);
    }

    @Override
    public OnemapRoadMatchResult clone() {
        try {
            // super.clone leaves matchPos and posLaneGroupId shared with the original. Each
            // non-null one is then replaced by its own clone, and a null stays null.
            OnemapRoadMatchResult o = (OnemapRoadMatchResult) super.clone();
            if (matchPos != null) {
                o.matchPos = matchPos.clone();
            }
            if (posLaneGroupId != null) {
                o.posLaneGroupId = posLaneGroupId.clone();
            }
            return o;
        } catch (CloneNotSupportedException e) {
            // will not happen
            throw new AssertionError();
        }
    }

    public PosPoint getMatchPos() {
        return matchPos;
    }

    public PosLaneGroupId getPosLaneGroupId() {
        return posLaneGroupId;
    }

    public float getRelativeZ() {
        return relativeZ;
    }

    public float getRoadDir() {
        return roadDir;
    }

    public int getRoadMatchStatus() {
        return roadMatchStatus;
    }

    public void setMatchPos(PosPoint matchPos) {
        this.matchPos = matchPos;
    }

    public void setPosLaneGroupId(PosLaneGroupId posLaneGroupId) {
        this.posLaneGroupId = posLaneGroupId;
    }

    public void setRelativeZ(float relativeZ) {
        this.relativeZ = relativeZ;
    }

    public void setRoadDir(float roadDir) {
        this.roadDir = roadDir;
    }

    public void setRoadMatchStatus(int roadMatchStatus) {
        this.roadMatchStatus = roadMatchStatus;
    }

    @Override
    public String toString() {
        return "OnemapRoadMatchResult{" +
                "matchPos=" + matchPos +
                ", posLaneGroupId=" + posLaneGroupId +
                ", roadDir=" + roadDir +
                ", relativeZ=" + relativeZ +
                ", roadMatchStatus=" + roadMatchStatus +
                '}';
    }
}
