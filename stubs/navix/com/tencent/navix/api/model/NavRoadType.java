/* Stand-in for NavRoadType of the navigation SDK (not in the first commit): where the traveller is against a
   parallel road (the guidance layer's road-switch buttons show each). */
package com.tencent.navix.api.model;

public enum NavRoadType implements NavEnum<Integer> {
    NONE(0),
    ON_BRIDGE_TOP(1),
    ON_BRIDGE_BOTTOM(2),
    ON_MAIN(3),
    ON_SIDE(4),
    ON_OPPOSITE(5),
    MAIN_ROAD(6),
    SIDE_ROAD(7);

    private final int value;

    NavRoadType(int value) {
        this.value = value;
    }

    @Override
    public Integer asValue() {
        return value;
    }

    static NavRoadType of(int value) {
        NavRoadType t = NavEnum.fromValue(values(), value);
        return t == null ? NONE : t;
    }
}
