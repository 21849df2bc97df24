/* Stand-in for GeoCoordinate of the navigation SDK's pangu map-base library (the tree holds part of it). */
package com.tencent.pangu.mapbase.common;

import java.util.Objects;

/** A longitude/latitude pair. */
public class GeoCoordinate implements Cloneable {
    public double lng;
    public double lat;

    public GeoCoordinate() {
    }

    public GeoCoordinate(double lng, double lat) {
        this.lng = lng;
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public double getLat() {
        return lat;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof GeoCoordinate)) return false;
        GeoCoordinate that = (GeoCoordinate) o;
        return Double.compare(that.lng, lng) == 0 && Double.compare(that.lat, lat) == 0;
    }

    @Override
    public int hashCode() {
        return Objects.hash(lng, lat);
    }
}
