/* Stand-in for LocationProviderType of the navigation SDK's wire enum (not in the first commit). */
package com.tencent.navix.core.common.jce.navcore;

public enum LocationProviderType {
    GPS(0),
    NETWORK(1);

    private final int value;

    LocationProviderType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
