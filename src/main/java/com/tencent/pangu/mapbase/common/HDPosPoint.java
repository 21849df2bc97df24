/*
 * Carries one positioned point: a GeoCoordinateZ, timestamp, motion and accuracy values, a matched
 * HADLaneID with its match index, route and guide-area strings, a work mode and a confidence. The
 * constructor gives every reference field a non-null value. equals relies on that, because it
 * calls equals directly on those fields without null checks.
 */
package com.tencent.pangu.mapbase.common;

import java.util.Objects;

/**
 * 高精度点位信息
 */
public class HDPosPoint {

	/**
	 * 地理位置，高精度点
	 */
	public GeoCoordinateZ geoCoordinate;

	/**
	 * 海拔数据是否为相对海拔
	 */
	public boolean isRelativeAltitude;

	/**
	 * 时间戳
	 */
	public long timestamp;

	/**
	 * 运动速度
	 */
	public float speed;
	/**
	 * 航向角
	 */
	public float course;

	/**
	 * 俯仰角
	 */
	public float pitch;

	/**
	 * 精度估计
	 */
	public float accuracy;
	/**
	 * 匹配到的车道id
	 */
	public HADLaneID laneId;
	/**
	 * 车道匹配索引
	 */
	public int laneMatchIdx;
	/**
	 * 方向是否异常
	 */
	public byte dangerousDirection;

	/**
	 * 路线ID
	 */
	public String routeID;

	/**
	 * 导引区域ID
	 */
	public String guideAreaID;

	/**
	 * 当前高精度工作方式
	 */
	public int locWorkMode;

	/**
	 * 当前车道数置信度
	 */
	public float curLaneNumConf;


	/**
	 * Most numbers default to zero. locWorkMode starts at -1 and curLaneNumConf at 1, so a fresh
	 * point is not all zeros.
	 */
	public HDPosPoint() {
		this.geoCoordinate = new GeoCoordinateZ();
		this.isRelativeAltitude = false;
		this.timestamp = 0;
		this.speed = 0.f;
		this.course = 0.f;
		this.pitch = 0.f;
		this.accuracy = 0.f;
		this.laneId = new HADLaneID();
		this.laneMatchIdx = 0;
		this.dangerousDirection = 0;
		this.routeID = "";
		this.guideAreaID = "";
		this.locWorkMode = -1;
		this.curLaneNumConf = 1.f;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		// This uses instanceof rather than a class comparison, so an instance of a subclass can
		// equal a plain HDPosPoint.
		if (!(o instanceof HDPosPoint)) return false;
		HDPosPoint that = (HDPosPoint) o;
		// Float.compare treats NaN as equal to NaN and tells 0.0f apart from -0.0f. That agrees
		// with the boxed Float hashing used in hashCode. If any of the four object fields has been
		// set to null, the direct equals calls below throw NullPointerException.
		return Float.compare(that.curLaneNumConf, curLaneNumConf) == 0 &&
				locWorkMode == that.locWorkMode &&
				isRelativeAltitude == that.isRelativeAltitude &&
				timestamp == that.timestamp &&
				Float.compare(that.speed, speed) == 0 &&
				Float.compare(that.course, course) == 0 &&
				Float.compare(that.pitch, pitch) == 0 &&
				Float.compare(that.accuracy, accuracy) == 0 &&
				laneMatchIdx == that.laneMatchIdx &&
				dangerousDirection == that.dangerousDirection &&
				geoCoordinate.equals(that.geoCoordinate) &&
				laneId.equals(that.laneId) &&
				routeID.equals(that.routeID) &&
				guideAreaID.equals(that.guideAreaID);
	}

	@Override
	public int hashCode() {
		// Boxes all fourteen fields that equals checks. Their order differs from equals, which
		// does not matter for consistency, but changing the order changes the hash values.
		return Objects.hash(geoCoordinate, isRelativeAltitude, timestamp, speed, course, pitch, accuracy,
				laneId, laneMatchIdx, dangerousDirection, routeID, locWorkMode, guideAreaID, curLaneNumConf);
	}

	@Override
	public String toString() {
		return "HDPosPoint{" +
				"geoCoordinate=" + geoCoordinate +
				", isRelativeAltitude=" + isRelativeAltitude +
				", timestamp=" + timestamp +
				", speed=" + speed +
				", course=" + course +
				", pitch=" + pitch +
				", accuracy=" + accuracy +
				", laneId=" + laneId +
				", laneMatchIdx=" + laneMatchIdx +
				", dangerousDirection=" + dangerousDirection +
				", routeID='" + routeID + '\'' +
				", guideAreaID='" + guideAreaID + '\'' +
				", locWorkMode=" + locWorkMode +
				", curLaneNumConf=" + curLaneNumConf +
				'}';
	}
}
