/* Stand-in for Constants of the navigation SDK's pangu map-base library (the tree holds part of it). */
package com.tencent.pangu.mapbase.common;

/** Obstacle type and status codes. */
public final class Constants {
    private Constants() {
    }

    public static final class ObstacleConstants {
        public static final int ObsType_None = 0;
    }

    public static final class ObstacleStatus {
        public static final int ObsStatus_Normal = 0;
    }
}
