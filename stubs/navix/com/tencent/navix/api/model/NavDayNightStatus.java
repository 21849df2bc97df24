/* Stand-in for NavDayNightStatus of the navigation SDK (not in the first commit). */
package com.tencent.navix.api.model;

public enum NavDayNightStatus {
    DAY, NIGHT
}
