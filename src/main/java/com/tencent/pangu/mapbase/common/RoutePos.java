/*
 * Extends a coordinate with height by coorStart, the index of the route shape point where the
 * position's segment starts, and by a public offsetLength along that segment.
 */
package com.tencent.pangu.mapbase.common;

import java.util.Objects;

public class RoutePos extends GeoCoordinateZ {
    private int coorStart; //第几个到第几个点之间，有可能等于最大值-1
    public int offsetLength; //到两个点之间的位置，则为第一个点之间的位置

    /**
     * Leaves coorStart and offsetLength at 0.
     */
    public RoutePos() {

    }

    /**
     * Requires equal coorStart, then defers to the coordinate comparison in GeoCoordinateZ;
     * offsetLength takes no part.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        RoutePos routePos = (RoutePos) o;
        return coorStart == routePos.coorStart && super.equals(o);
    }

    /**
     * Hashes coorStart alone, which stays consistent with equals because equal positions share
     * coorStart; all positions on one segment share a bucket.
     */
    @Override
    public int hashCode() {
        return Objects.hash(coorStart);
    }

    public RoutePos(int coorStart, double lng, double lat) {
        super(lng, lat, 0.0f);
        this.coorStart = coorStart;
    }

    public RoutePos(int coorStart, double lng, double lat, float z) {
        super(lng, lat, z);
        this.coorStart = coorStart;
    }

    public int getCoorStart() {
        return coorStart;
    }

    public void setCoorStart(int coorStart) {
        this.coorStart = coorStart;
    }

    @Override
    public String toString() {
        return "RoutePos{" +
                "coordstart=" + coorStart +
                ", offset=" + offsetLength +
                ", lng=" + lng +
                ", lat=" + lat +
                ", z=" + z +
                '}';
    }
}
