/* Stand-in for DestArriveConfig of the navigation SDK (not in the first commit). */
package com.tencent.navix.api.config;

public final class DestArriveConfig {
    private final int radiusOfDestArrive;
    private final int radiusOfDestOffRoute;

    public DestArriveConfig(int radiusOfDestArrive, int radiusOfDestOffRoute) {
        this.radiusOfDestArrive = radiusOfDestArrive;
        this.radiusOfDestOffRoute = radiusOfDestOffRoute;
    }

    public int getRadiusOfDestArrive() {
        return radiusOfDestArrive;
    }

    public int getRadiusOfDestOffRoute() {
        return radiusOfDestOffRoute;
    }
}
