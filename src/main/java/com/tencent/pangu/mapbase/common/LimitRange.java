/*
 * Pairs a start RoutePos and an end RoutePos as a range, with null-safe equality and hashing on
 * both ends. Neither the constructors nor the setters check order or null.
 */
package com.tencent.pangu.mapbase.common;

import java.util.Objects;

public class LimitRange {
    private RoutePos start;
    private RoutePos end;

    public LimitRange() {
    }

    /**
     * Either end may be null. equals and hashCode accept that, and no check is made that start
     * comes before end.
     */
    public LimitRange(RoutePos start, RoutePos end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        LimitRange that = (LimitRange) o;
        return Objects.equals(start, that.start) &&
                Objects.equals(end, that.end);
    }

    @Override
    public int hashCode() {
        // The hash depends on order, so a range with start and end swapped is a different value
        // and usually hashes differently.
        return Objects.hash(start, end);
    }

    public RoutePos getEnd() {
        return end;
    }

    public RoutePos getStart() {
        return start;
    }

    public void setEnd(RoutePos end) {
        this.end = end;
    }

    public void setStart(RoutePos start) {
        this.start = start;
    }
}
