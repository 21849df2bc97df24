/* Stand-in for TurnRestrictionType of the navigation SDK's wire enum (not in the first commit). */
package com.tencent.navix.core.common.jce.navcore;

public enum TurnRestrictionType {
    TurnRestrictionTypeNone(0);

    private final int value;

    TurnRestrictionType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
