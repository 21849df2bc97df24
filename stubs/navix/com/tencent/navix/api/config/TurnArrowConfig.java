/* Stand-in for TurnArrowConfig of the navigation SDK (not in the first commit). */
package com.tencent.navix.api.config;

/** Style of the turn arrows drawn on the route; the SDK default only. */
public class TurnArrowConfig {
    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        public TurnArrowConfig build() {
            return new TurnArrowConfig();
        }
    }
}
