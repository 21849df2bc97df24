/* Stand-in for IdleSectionType of the navigation SDK's wire enum (not in the first commit). */
package com.tencent.navix.core.common.jce.navcore;

public enum IdleSectionType {
    UNDEFINED(0);

    private final int value;

    IdleSectionType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
