/*
 * Holds one guidance segment as plain values: eight int attributes, an int array, two strings, a
 * Roundabout and three lists. equals and hashCode both cover all fourteen fields, so segments with
 * equal contents hash alike. The class offers getters only, and they return the stored array and
 * lists themselves without copying.
 */
package com.tencent.pangu.mapbase.common;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

/**
 * @ClassName GuidanceSegment
 */
public class GuidanceSegment {
    private int intersection;
	private int roadClass;
	private int[] roadKind;
	private int length;
	private int lightCount;
	private int coorStart;
	private int coorNum;
	private int actionLength;
	private String mainRoadName;
	private String text;
	private ArrayList<LaneSection> laneSections;
	private Roundabout roundabout;
	private ArrayList<LinkInfo> linkInfos;
	private ArrayList<Integer> accessorialInfoType;

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		GuidanceSegment that = (GuidanceSegment) o;
		// roadKind is compared element by element through Arrays.equals, not by reference. The
		// reference fields go through Objects.equals, so two nulls match. The lists match when
		// their elements match in order, using each element's own equals.
		return intersection == that.intersection &&
				roadClass == that.roadClass &&
				length == that.length &&
				lightCount == that.lightCount &&
				coorStart == that.coorStart &&
				coorNum == that.coorNum &&
				actionLength == that.actionLength &&
				Arrays.equals(roadKind, that.roadKind) &&
				Objects.equals(mainRoadName, that.mainRoadName) &&
				Objects.equals(text, that.text) &&
				Objects.equals(laneSections, that.laneSections) &&
				Objects.equals(roundabout, that.roundabout) &&
				Objects.equals(linkInfos, that.linkInfos) &&
				Objects.equals(accessorialInfoType, that.accessorialInfoType);
	}

	@Override
	public int hashCode() {
		// Folds the same fields as equals, multiplying by 31 at each step. For example,
		// intersection 1 and roadClass 2 give 31*1+2 = 33 before roadKind is added. A null array
		// or a null reference field adds 0.
		int result = intersection;
		result = 31 * result + roadClass;
		result = 31 * result + Arrays.hashCode(roadKind);
		result = 31 * result + length;
		result = 31 * result + lightCount;
		result = 31 * result + coorStart;
		result = 31 * result + coorNum;
		result = 31 * result + actionLength;
		result = 31 * result + (mainRoadName != null ? mainRoadName.hashCode() : 0);
		result = 31 * result + (text != null ? text.hashCode() : 0);
		result = 31 * result + (laneSections != null ? laneSections.hashCode() : 0);
		result = 31 * result + (roundabout != null ? roundabout.hashCode() : 0);
		result = 31 * result + (linkInfos != null ? linkInfos.hashCode() : 0);
		result = 31 * result + (accessorialInfoType != null ? accessorialInfoType.hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		// Only the sizes of laneSections and linkInfos are printed, not their elements; a list
		// that is null is printed as null.
		return "GuidanceSegment{" +
				"intersection=" + intersection +
				", roadClass=" + roadClass +
				", roadKind=" + Arrays.toString(roadKind) +
				", length=" + length +
				", lightCount=" + lightCount +
				", coorStart=" + coorStart +
				", coorNum=" + coorNum +
				", actionLength=" + actionLength +
				", mainRoadName='" + mainRoadName + '\'' +
				", text='" + text + '\'' +
				", laneSections.size=" + (laneSections == null ? "null" : String.valueOf(laneSections.size())) +
				", roundabout=" + roundabout +
				", linkInfos.size=" + (linkInfos == null ? "null" : String.valueOf(linkInfos.size())) +
				", accessorialInfoType='" + accessorialInfoType + '\'' +
				'}';
	}

	public int getActionLength() {
		return actionLength;
	}

	public int getCoorNum() {
		return coorNum;
	}

	public int getCoorStart() {
		return coorStart;
	}

	public int getIntersection() {
		return intersection;
	}

	/**
	 * Returns the live list. Adding or removing lane sections through it changes this segment's
	 * equals and hashCode, which matters while the segment is held in a hash-based collection.
	 */
	public ArrayList<LaneSection> getLaneSections() {
		return laneSections;
	}

	public int getLength() {
		return length;
	}

	public int getLightCount() {
		return lightCount;
	}

	public ArrayList<LinkInfo> getLinkInfos() {
		return linkInfos;
	}

	public String getMainRoadName() {
		return mainRoadName;
	}

	public int getRoadClass() {
		return roadClass;
	}

	/**
	 * Returns the array itself, so writing into it changes this object's equality and hash.
	 */
	public int[] getRoadKind() {
		return roadKind;
	}

	public Roundabout getRoundabout() {
		return roundabout;
	}

	public String getText() {
		return text;
	}
}
