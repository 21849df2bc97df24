/* Stand-in for OptionsModel of the gaya SDK framework the navigation SDK runs on (a host framework: plain stand-in). */
package com.tencent.gaya.foundation.api.comps.models;

import java.util.HashMap;
import java.util.Map;

/** An options object backed by a key-value bundle. */
public class OptionsModel {
    private final Bundle bundle = new Bundle();

    public Bundle asBundle() {
        return bundle;
    }

    public static final class Bundle {
        private final Map<String, Object> values = new HashMap<>();

        public boolean has(String key) {
            return values.containsKey(key);
        }

        @SuppressWarnings("unchecked")
        public <T> T get(String key, T def) {
            Object v = values.get(key);
            return v == null ? def : (T) v;
        }

        @SuppressWarnings("unchecked")
        public <T> T getObj(String key) {
            return (T) values.get(key);
        }

        public Bundle set(String key, Object value) {
            values.put(key, value);
            return this;
        }

        public Bundle setObj(String key, Object value) {
            values.put(key, value);
            return this;
        }
    }
}
