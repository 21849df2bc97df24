/* Stand-in for NavWaypointArriveMode of the navigation SDK (not in the first commit). */
package com.tencent.navix.api.model;

public enum NavWaypointArriveMode implements NavEnum<Integer> {
    AUTO(0),
    MANUAL(1);

    private final int value;

    NavWaypointArriveMode(int value) {
        this.value = value;
    }

    @Override
    public Integer asValue() {
        return value;
    }
}
