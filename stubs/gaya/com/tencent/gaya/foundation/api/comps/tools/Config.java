/* Stand-in for Config of the gaya SDK framework the navigation SDK runs on (a host framework: plain stand-in). */
package com.tencent.gaya.foundation.api.comps.tools;

import java.util.Map;

/** One cloud-control config: named int values. */
public final class Config {
    private final Map<String, Integer> values;

    public Config(Map<String, Integer> values) {
        this.values = values;
    }

    public int getInt(String key, int def) {
        Integer v = values.get(key);
        return v == null ? def : v;
    }
}
