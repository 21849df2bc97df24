/*
 * A value type naming a lane group by two ints. equals and hashCode use both ids. clone needs no
 * field copying because both fields are primitives.
 */
package com.tencent.pangu.mapbase.common;

import java.util.Objects;

public class PosLaneGroupId implements Cloneable {
    private int primaryId;
    private int secondaryId;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PosLaneGroupId that = (PosLaneGroupId) o;
        return primaryId == that.primaryId
                && secondaryId == that.secondaryId;
    }

    @Override
    public int hashCode() {
        // Objects.hash starts from 1 and folds each value in with the factor 31. For example,
        // primaryId 1 and secondaryId 2 give 31*(31*1+1)+2 = 994.
        return Objects.hash(primaryId, secondaryId);
    }

    @Override
    public PosLaneGroupId clone() {
        try {
            return (PosLaneGroupId) super.clone();
        } catch (CloneNotSupportedException e) {
            // will not happen
            throw new AssertionError();
        }
    }

    public int getPrimaryId() {
        return primaryId;
    }

    public int getSecondaryId() {
        return secondaryId;
    }

    public void setPrimaryId(int primaryId) {
        this.primaryId = primaryId;
    }

    public void setSecondaryId(int secondaryId) {
        this.secondaryId = secondaryId;
    }

    @Override
    public String toString() {
        return "PosLaneGroupId{" +
                "primaryId=" + primaryId +
                ", secondaryId=" + secondaryId +
                '}';
    }
}
