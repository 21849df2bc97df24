/* Stand-in for NavDayNightMode of the navigation SDK (not in the first commit). */
package com.tencent.navix.api.model;

public enum NavDayNightMode {
    AUTO, DAY, NIGHT
}
