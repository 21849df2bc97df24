/* Stand-in for LocationApi of the navigation SDK (not in the first commit). */
package com.tencent.navix.api.location;

/** Location updates for the app: observers get fixes at their interval. */
public interface LocationApi {
    void addLocationObserver(GeoLocationObserver observer, int intervalTime);

    void removeLocationObserver(GeoLocationObserver observer);

    enum LocationMatchType {
        NORMAL, CRUISE
    }

    final class Config {
        private final int intervalTime;
        private final LocationMatchType matchType;

        private Config(int intervalTime, LocationMatchType matchType) {
            this.intervalTime = intervalTime;
            this.matchType = matchType;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public int getIntervalTime() {
            return intervalTime;
        }

        public LocationMatchType getMatchType() {
            return matchType;
        }

        public static final class Builder {
            private int intervalTime = 1000;
            private LocationMatchType matchType = LocationMatchType.NORMAL;

            public Builder setIntervalTime(int intervalTime) {
                this.intervalTime = intervalTime;
                return this;
            }

            public Builder setMatchType(LocationMatchType matchType) {
                this.matchType = matchType;
                return this;
            }

            public Config build() {
                return new Config(intervalTime, matchType);
            }
        }
    }
}
