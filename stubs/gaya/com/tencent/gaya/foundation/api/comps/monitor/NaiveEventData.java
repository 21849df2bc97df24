/* Stand-in for NaiveEventData of the gaya SDK framework the navigation SDK runs on (a host framework: plain stand-in). */
package com.tencent.gaya.foundation.api.comps.monitor;

import java.util.HashMap;
import java.util.Map;

public final class NaiveEventData extends HashMap<String, String> {
    private final String name;

    private NaiveEventData(String name, Map<String, String> data) {
        super(data);
        this.name = name;
    }

    public static Builder logEventBuilder(String name) {
        return new Builder(name);
    }

    public static final class Builder {
        private final String name;
        private final Map<String, String> data = new HashMap<>();

        Builder(String name) {
            this.name = name;
        }

        /** The business the event belongs to. */
        public Builder bizType(String bizType) {
            data.put("biz_type", bizType);
            return this;
        }

        public Builder withData(String key, String value) {
            data.put(key, value);
            return this;
        }

        public NaiveEventData build() {
            return new NaiveEventData(name, data);
        }
    }
}
