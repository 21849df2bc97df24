/*
 * Describes one lane with a match confidence, a type int and a list of LocLine. It offers value
 * equality and a clone that gives the copy its own list of cloned lines.
 */
package com.tencent.pangu.mapbase.common;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 当前车道的信息结构
 */
public class LocLane implements Cloneable {
	/**
	 * 当前车道的匹配置信度
	 */
	public float curLaneMatchConf;

	/**
	 * 当前车道的类型
	 */
	public int type;

	/**
	 * 当前车道的线
	 */
	public List<LocLine> lines;

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		LocLane locLane = (LocLane) o;
		return Float.compare(locLane.curLaneMatchConf, curLaneMatchConf) == 0 &&
				type == locLane.type &&
				Objects.equals(lines, locLane.lines);
	}

	@Override
	public int hashCode() {
		// Objects.hash boxes the confidence as a Float, and Float's hash agrees with the
		// Float.compare used in equals.
		return Objects.hash(curLaneMatchConf, type, lines);
	}

	@Override
	public LocLane clone() {
		try {
			LocLane cloned = (LocLane) super.clone();
			// A null list stays null in the copy. Otherwise each line is cloned, so the copy's
			// line arrays are independent of the source.
			if (lines != null) {
				cloned.lines = new ArrayList<>();
				for (LocLine line : lines) {
					cloned.lines.add(line.clone());
				}
			}
			return cloned;
		} catch (CloneNotSupportedException e) {
			throw new AssertionError();
		}
	}

	@Override
	public String toString() {
		return "LocLane{" +
				"curLaneMatchConf=" + curLaneMatchConf +
				", type=" + type +
				", lines=" + lines +
				'}';
	}

	public float getCurLaneMatchConf() {
		return curLaneMatchConf;
	}

	/**
	 * Although the accessor is named getLaneType, it reads the field type.
	 */
	public int getLaneType() {
		return type;
	}

	public java.util.List<LocLine> getLocLines() {
		return lines;
	}

	public void setCurLaneMatchConf(float curLaneMatchConf) {
		this.curLaneMatchConf = curLaneMatchConf;
	}

	public void setLaneType(int type) {
		this.type = type;
	}

	/**
	 * Keeps the caller's list as it is; the list is copied only when clone runs.
	 */
	public void setLocLines(java.util.List<LocLine> lines) {
		this.lines = lines;
	}
}
