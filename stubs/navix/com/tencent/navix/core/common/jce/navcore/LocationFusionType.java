/* Stand-in for LocationFusionType of the navigation SDK's wire enum (not in the first commit). */
package com.tencent.navix.core.common.jce.navcore;

public enum LocationFusionType {
    LocationFusionType_Unknown(0);

    private final int value;

    LocationFusionType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
