/* Stand-in for RouteSearchReason of the navigation SDK's wire enum (not in the first commit). */
package com.tencent.navix.core.common.jce.navcore;

public enum RouteSearchReason {
    Unknown(0),
    OffCourse(1),
    ChangeDest(2),
    ChangeWaypoints(3),
    RestoreRoute(4);

    private final int value;

    RouteSearchReason(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
