/* Stand-in for DriveRouteExplainType of the navigation SDK's wire enum (not in the first commit). */
package com.tencent.navix.core.common.jce.navcore;

public enum DriveRouteExplainType {
    DriveRouteExplainType_Unknown(0);

    private final int value;

    DriveRouteExplainType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
