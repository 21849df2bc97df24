/*
 * A GeoCoordinate that also carries a list of PosPoint GPS samples. equals and hashCode defer to
 * GeoCoordinate, so two instances that differ only in gpsPoints compare equal and hash alike.
 */
package com.tencent.pangu.mapbase.common;

import java.util.ArrayList;
import java.util.Objects;

public class NdmPos extends GeoCoordinate {
    /**
     * Null until setGpsPoints is called. The setter stores the caller's list and the getter hands
     * it back, with no copy either way.
     */
    private ArrayList<PosPoint> gpsPoints = null;

    public NdmPos() {
        super();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        NdmPos gpsInfo = (NdmPos) o;
        return super.equals(gpsInfo);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    public ArrayList<PosPoint> getGpsPoints() {
        return gpsPoints;
    }

    public void setGpsPoints(ArrayList<PosPoint> gpsPoints) {
        this.gpsPoints = gpsPoints;
    }

    @Override
    public String toString() {
        return "NdmPos{" +
                ", lng=" + lng +
                ", lat=" + lat +
                ", gpsPoints=" + gpsPoints +
                '}';
    }
}
