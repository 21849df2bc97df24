/*
 * Identifies a lane by a long tile id paired with an int lane id, and compares on both. Because
 * both fields are primitives, the shallow clone is a full copy.
 */
package com.tencent.pangu.mapbase.common;

/**
 * 车道id，瓦片ID、车道ID唯一确定一条车道
 */
public class HADLaneID implements Cloneable {

	public HADLaneID(long tileId, int laneId) {
		this.tileId = tileId;
		this.laneId = laneId;
	}

	public HADLaneID() {};

	public long tileId;

	/**
	 * 车道ID
	 */
	public int laneId;

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		HADLaneID hadLaneID = (HADLaneID) o;
		return tileId == hadLaneID.tileId &&
				laneId == hadLaneID.laneId;
	}

	@Override
	public int hashCode() {
		// The cast keeps only the low 32 bits of tileId. Tile ids that differ only above bit 31
		// therefore share a hash, but equals still tells them apart. For example, tileId 1 with
		// laneId 2 gives 31*1+2 = 33.
		int result = (int) tileId;
		result = 31 * result + laneId;
		return result;
	}

	@Override
	public HADLaneID clone() {
		try {
			return (HADLaneID) super.clone();
		} catch (CloneNotSupportedException e) {
			// The class implements Cloneable, so super.clone does not throw here and this branch
			// is not reached.
			throw new AssertionError();
		}
	}

	@Override
	public String toString() {
		return "HADLaneID{" +
				"tileId=" + tileId +
				", laneId=" + laneId +
				'}';
	}
}
