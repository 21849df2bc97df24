/* Stand-in for LocatorStyleConfig of the navigation SDK (not in the first commit): how the traveller's locator is drawn. */
package com.tencent.navix.api.config;

public class LocatorStyleConfig {
    private final boolean compassEnable;

    public LocatorStyleConfig(boolean compassEnable) {
        this.compassEnable = compassEnable;
    }

    public boolean isCompassEnable() {
        return compassEnable;
    }
}
