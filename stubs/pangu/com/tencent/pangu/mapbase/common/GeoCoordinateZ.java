/* Stand-in for GeoCoordinateZ of the navigation SDK's pangu map-base library (the tree holds part of it). */
package com.tencent.pangu.mapbase.common;

/** A longitude/latitude pair with a height. */
public class GeoCoordinateZ extends GeoCoordinate {
    public float z;

    public GeoCoordinateZ() {
    }

    public GeoCoordinateZ(double lng, double lat, float z) {
        super(lng, lat);
        this.z = z;
    }

    @Override
    public boolean equals(Object o) {
        return super.equals(o) && (!(o instanceof GeoCoordinateZ) || Float.compare(((GeoCoordinateZ) o).z, z) == 0);
    }

    @Override
    public int hashCode() {
        return super.hashCode() * 31 + Float.hashCode(z);
    }
}
