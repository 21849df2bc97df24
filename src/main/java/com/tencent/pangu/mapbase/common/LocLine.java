/*
 * Describes one lane line: a float array c, type and color ints, a width and two quality scores.
 * equals compares c element by element, and hashCode folds the same six fields. clone copies c, so
 * the copy's array is independent of the source.
 */
package com.tencent.pangu.mapbase.common;

import java.util.Arrays;

/**
 * 车道线信息
 */
public class LocLine implements Cloneable {
	/**
	 * Starts as four zeros. setC can replace it with an array of any length.
	 */
	public float[] c = new float[4];

	/**
	 * 该车道线的线类型
	 */
	public int type;

	/**
	 * 线颜色
	 */
	public int color;

	/**
	 * 线宽度
	 */
	public float width;

	/**
	 * 车道线几何质量打分
	 */
	public float geometryQuality;

	/**
	 * 车道线属性置信度
	 */
	public float typeQuality;

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		LocLine locLine = (LocLine) o;
		// Float.compare counts NaN as equal to NaN and 0.0f as different from -0.0f. Arrays.equals
		// compares c by content, so two distinct arrays with the same values match.
		return type == locLine.type &&
				color == locLine.color &&
				Float.compare(locLine.width, width) == 0 &&
				Float.compare(locLine.geometryQuality, geometryQuality) == 0 &&
				Float.compare(locLine.typeQuality, typeQuality) == 0 &&
				Arrays.equals(c, locLine.c);
	}

	@Override
	public int hashCode() {
		int result = type;
		result = 31 * result + color;
		result = 31 * result + Arrays.hashCode(c);
		// A width of 0.0f or -0.0f adds 0. Any other value adds its bit pattern, so a width of
		// 1.0f adds 0x3F800000.
		result = 31 * result + (width != +0.0f ? Float.floatToIntBits(width) : 0);
		result = 31 * result + (geometryQuality != +0.0f ? Float.floatToIntBits(geometryQuality) : 0);
		result = 31 * result + (typeQuality != +0.0f ? Float.floatToIntBits(typeQuality) : 0);
		return result;
	}

	@Override
	public String toString() {
		return "LocLine{" +
				"type=" + type +
				", color=" + color +
				", c=" + Arrays.toString(c) +
				", width=" + width +
				", geometryQuality=" + geometryQuality +
				", typeQuality=" + typeQuality +
				'}';
	}

	@Override
	public LocLine clone() {
		try {
			LocLine cloned = (LocLine) super.clone();
			// Requires c to be non-null. The copy keeps whatever length c has.
			cloned.c = c.clone();
			return cloned;
		} catch (CloneNotSupportedException e) {
			throw new AssertionError();
		}
	}

	/**
	 * Returns the live array, so writes through it change this line's equality and hash.
	 */
	public float[] getC() {
		return c;
	}

	public int getColor() {
		return color;
	}

	public float getGeometryQuality() {
		return geometryQuality;
	}

	public int getType() {
		return type;
	}

	public float getTypeQuality() {
		return typeQuality;
	}

	public float getWidth() {
		return width;
	}

	public void setC(float[] c) {
		this.c = c;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public void setGeometryQuality(float geometryQuality) {
		this.geometryQuality = geometryQuality;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setTypeQuality(float typeQuality) {
		this.typeQuality = typeQuality;
	}

	public void setWidth(float width) {
		this.width = width;
	}
}
