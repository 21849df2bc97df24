/* Stand-in for VehicleType of the navigation SDK's wire enum (not in the first commit). */
package com.tencent.navix.core.common.jce.navcore;

public enum VehicleType {
    VehicleTypeCar(0),
    VehicleTypeLegs(1),
    VehicleTypeBike(2);

    private final int value;

    VehicleType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
