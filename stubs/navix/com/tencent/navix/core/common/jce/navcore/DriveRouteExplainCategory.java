/* Stand-in for DriveRouteExplainCategory of the navigation SDK's wire enum (not in the first commit). */
package com.tencent.navix.core.common.jce.navcore;

public enum DriveRouteExplainCategory {
    UnkonwExplanationInfo(0);

    private final int value;

    DriveRouteExplainCategory(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
