/* Stand-in for FileSharePrefer of the gaya SDK framework the navigation SDK runs on (a host framework: plain stand-in). */
package com.tencent.gaya.foundation.api.comps.tools.files;

import java.util.concurrent.ConcurrentHashMap;

/** A small key-value store kept in memory. */
public class FileSharePrefer {
    private final ConcurrentHashMap<String, String> values = new ConcurrentHashMap<>();

    public String getShareValue(String key) {
        return values.get(key);
    }

    public void saveShareValue(String key, String value) {
        values.put(key, value);
    }
}
