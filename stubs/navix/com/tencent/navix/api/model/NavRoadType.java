/* Stand-in for NavRoadType of the navigation SDK (not in the first commit). */
package com.tencent.navix.api.model;

public enum NavRoadType implements NavEnum<Integer> {
    MAIN_ROAD(0),
    SIDE_ROAD(1),
    ON_BRIDGE(2),
    UNDER_BRIDGE(3);

    private final int value;

    NavRoadType(int value) {
        this.value = value;
    }

    @Override
    public Integer asValue() {
        return value;
    }
}
