/* Stand-in for ReportData of the gaya SDK framework the navigation SDK runs on (a host framework: plain stand-in). */
package com.tencent.gaya.foundation.api.comps.monitor;

import java.util.HashMap;
import java.util.Map;

/**
 * An immutable report built through Companion.newBuilder(), with an empty code and Type.Event as
 * defaults; type and realtime are stored but only code and params can be read back, and params is
 * the builder's own map.
 */
public final class ReportData {
    public static final Companion Companion = new Companion();
    private final String code;
    private final Type type;
    private final boolean realtime;
    private final Map<String, String> params;

    private ReportData(String code, Type type, boolean realtime, Map<String, String> params) {
        this.code = code;
        this.type = type;
        this.realtime = realtime;
        this.params = params;
    }

    public String code() {
        return code;
    }

    public Map<String, String> params() {
        return params;
    }

    public enum Type {
        Event, Log
    }

    public static final class Companion {
        public Builder newBuilder() {
            return new Builder();
        }
    }

    public static final class Builder {
        private String code = "";
        private Type type = Type.Event;
        private boolean realtime;
        private final Map<String, String> params = new HashMap<>();

        public Builder code(String code) {
            this.code = code;
            return this;
        }

        public Builder type(Type type) {
            this.type = type;
            return this;
        }

        public Builder realtime(boolean realtime) {
            this.realtime = realtime;
            return this;
        }

        public Builder params(String key, String value) {
            params.put(key, value);
            return this;
        }

        public ReportData build() {
            return new ReportData(code, type, realtime, params);
        }
    }
}
