/*
 * Holds one lane-matching result: a timestamp, a work mode, the current lane and total lane count
 * with their confidences, a list of LocLane and a display-type byte. equals and hashCode cover all
 * eight fields. clone copies the list and clones each LocLane, which in turn clones its LocLine
 * list and each line's array, so the copy shares no mutable element with the source.
 */
package com.tencent.pangu.mapbase.common;

import java.util.ArrayList;
import java.util.List;

/**
 * 匹配到的车道结果
 */
public class LaneMatchResult implements Cloneable {

	/**
	 * 时间戳
	 */
	public long timestamp;

	/**
	 * 工作模式
	 */
	public byte workMode;

	/**
	 * 车所在的车道
	 */
	public byte curLaneNum;

	/**
	 * 车所在车道的置信度
	 */
	public float curLaneNumConf;

	/**
	 * 总车道数
	 */
	public byte totalLaneCnt;

	/**
	 * 总车道数的置信度
	 */
	public float totalLaneCntConf;

	/**
	 * 车道信息
	 */
	public List<LocLane> locLane;

	/**
	 * 车道LOGO 显示类型
	 */
	public byte posLogoDisplayTypeForHD;

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		LaneMatchResult that = (LaneMatchResult) o;
		if (timestamp != that.timestamp) return false;
		if (workMode != that.workMode) return false;
		if (posLogoDisplayTypeForHD != that.posLogoDisplayTypeForHD) return false;
		if (curLaneNum != that.curLaneNum) return false;
		if (Float.compare(that.curLaneNumConf, curLaneNumConf) != 0) return false;
		if (totalLaneCnt != that.totalLaneCnt) return false;
		if (Float.compare(that.totalLaneCntConf, totalLaneCntConf) != 0) return false;
		// When both lists are null the results match; when only one is null they do not.
		return locLane != null ? locLane.equals(that.locLane) : that.locLane == null;
	}

	@Override
	public int hashCode() {
		// Folds the timestamp by XOR of its upper and lower 32 bits. For example, 2^32+1 gives 1
		// XOR 1 = 0.
		int result = (int) (timestamp ^ (timestamp >>> 32));
		result = 31 * result + (int) workMode;
		result = 31 * result + curLaneNum;
		// -0.0f == +0.0f holds in Java, so both zeros hash to 0 even though Float.compare in
		// equals tells them apart. Unequal objects may share a hash, so this stays consistent.
		result = 31 * result + (curLaneNumConf != +0.0f ? Float.floatToIntBits(curLaneNumConf) : 0);
		result = 31 * result + (int) totalLaneCnt;
		result = 31 * result + (totalLaneCntConf != +0.0f ? Float.floatToIntBits(totalLaneCntConf) : 0);
		result = 31 * result + (int) posLogoDisplayTypeForHD;
		result = 31 * result + (locLane != null ? locLane.hashCode() : 0);
		return result;
	}

	@Override
	public LaneMatchResult clone() {
		try {
			// super.clone copies the primitives and the list reference. The next step replaces
			// that reference so the copy gets its own list, and a null list stays null.
			LaneMatchResult cloned = (LaneMatchResult) super.clone();
			if (locLane != null) {
				cloned.locLane = new ArrayList<>();
				for (LocLane loc : locLane) {
					// Each entry is cloned, so editing a LocLane in the copy leaves the source
					// unchanged.
					cloned.locLane.add(loc.clone());
				}
			}
			return cloned;
		} catch (CloneNotSupportedException e) {
			throw new AssertionError();
		}
	}

	@Override
	public String toString() {
		// locLane is left out of the text, and posLogoDisplayTypeForHD is printed under the key
		// logoDisplayHd.
		return "LaneMatchResult{" +
				"timestamp=" + timestamp +
				", workMode=" + workMode +
				", curLaneNum=" + curLaneNum +
				", curLaneNumConf=" + curLaneNumConf +
				", totalLaneCnt=" + totalLaneCnt +
				", totalLaneCntConf=" + totalLaneCntConf +
				", logoDisplayHd=" + posLogoDisplayTypeForHD +
				'}';
	}

	public byte getCurLaneNum() {
		return curLaneNum;
	}

	public float getCurLaneNumConf() {
		return curLaneNumConf;
	}

	public List<LocLane> getLocLane() {
		return locLane;
	}

	public byte getPosLogoDisplayTypeForHD() {
		return posLogoDisplayTypeForHD;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public byte getTotalLaneCnt() {
		return totalLaneCnt;
	}

	public float getTotalLaneCntConf() {
		return totalLaneCntConf;
	}

	public byte getWorkMode() {
		return workMode;
	}

	public void setCurLaneNum(byte curLaneNum) {
		this.curLaneNum = curLaneNum;
	}

	public void setCurLaneNumConf(float curLaneNumConf) {
		this.curLaneNumConf = curLaneNumConf;
	}

	/**
	 * Stores the caller's list without copying, so later changes the caller makes to it show up
	 * here.
	 */
	public void setLocLane(List<LocLane> locLane) {
		this.locLane = locLane;
	}

	public void setPosLogoDisplayTypeForHD(byte posLogoDisplayTypeForHD) {
		this.posLogoDisplayTypeForHD = posLogoDisplayTypeForHD;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public void setTotalLaneCnt(byte totalLaneCnt) {
		this.totalLaneCnt = totalLaneCnt;
	}

	public void setTotalLaneCntConf(float totalLaneCntConf) {
		this.totalLaneCntConf = totalLaneCntConf;
	}

	public void setWorkMode(byte workMode) {
		this.workMode = workMode;
	}
}
