/* Stand-in for NavMode of the navigation SDK (not in the first commit). */
package com.tencent.navix.api.model;

public enum NavMode {
    MODE_3D_TOWARDS_UP, MODE_2D_TOWARDS_NORTH, MODE_OVERVIEW, MODE_REMAINING_OVERVIEW
}
