/* Stand-in for Config of the gaya SDK framework the navigation SDK runs on (a host framework: plain stand-in). */
package com.tencent.gaya.foundation.api.comps.tools;

import java.util.Map;

/** One cloud-control config: named values, each read with the caller's default. */
public final class Config {
    private final Map<String, Object> values;

    public Config(Map<String, Object> values) {
        this.values = values;
    }

    public int getInt(String key, int def) {
        Object v = values.get(key);
        return v instanceof Integer ? (Integer) v : def;
    }

    public boolean getBoolean(String key, boolean def) {
        Object v = values.get(key);
        return v instanceof Boolean ? (Boolean) v : def;
    }
}
