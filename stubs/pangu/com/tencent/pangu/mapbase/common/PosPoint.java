/* Stand-in for PosPoint of the navigation SDK's pangu map-base library (the tree holds part of it). */
package com.tencent.pangu.mapbase.common;

import java.util.Objects;

/** A positioned fix: coordinate, height, time, course, speed, accuracy and the source it came from. */
public class PosPoint implements Cloneable {
    private GeoCoordinate geoCoordinate = new GeoCoordinate();
    private double alt;
    private long timestamp;
    private double course;
    private double speed;
    private double posAcc;
    private int sourceType;

    public PosPoint() {
    }

    public PosPoint(GeoCoordinate geoCoordinate, double alt, long timestamp, double course, double speed, double posAcc, int sourceType) {
        this.geoCoordinate = geoCoordinate;
        this.alt = alt;
        this.timestamp = timestamp;
        this.course = course;
        this.speed = speed;
        this.posAcc = posAcc;
        this.sourceType = sourceType;
    }

    public GeoCoordinate getGeoCoordinate() {
        return geoCoordinate;
    }

    public double getAlt() {
        return alt;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public double getCourse() {
        return course;
    }

    public double getSpeed() {
        return speed;
    }

    public double getPosAcc() {
        return posAcc;
    }

    public int getSourceType() {
        return sourceType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PosPoint that = (PosPoint) o;
        return Double.compare(that.alt, alt) == 0 && timestamp == that.timestamp && Double.compare(that.course, course) == 0
                && Double.compare(that.speed, speed) == 0 && Double.compare(that.posAcc, posAcc) == 0
                && sourceType == that.sourceType && Objects.equals(geoCoordinate, that.geoCoordinate);
    }

    @Override
    public int hashCode() {
        return Objects.hash(geoCoordinate, alt, timestamp, course, speed, posAcc, sourceType);
    }

    @Override
    public PosPoint clone() {
        try {
            PosPoint p = (PosPoint) super.clone();
            if (geoCoordinate != null) p.geoCoordinate = new GeoCoordinate(geoCoordinate.lng, geoCoordinate.lat);
            return p;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
