/* Stand-in for TencentLocationRequest of the Tencent location SDK (location device and fusion layer: plain stand-in). */
package com.tencent.map.geolocation;

public final class TencentLocationRequest {
    private int requestLevel;
    private String qq = "";
    private int gnssSource;
    private boolean enableAntiMock;
    private boolean backgroundMode;
    private long interval = 1000;
    private boolean allowGps = true;
    private boolean allowCache;
    private boolean allowDeflectGps;
    private boolean allowDirection;

    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }

    public TencentLocationRequest setInterval(long intervalMs) {
        this.interval = intervalMs;
        return this;
    }

    public long getInterval() {
        return interval;
    }

    public TencentLocationRequest setAllowGPS(boolean allow) {
        this.allowGps = allow;
        return this;
    }

    public boolean isAllowGPS() {
        return allowGps;
    }

    public TencentLocationRequest setAllowCache(boolean allow) {
        this.allowCache = allow;
        return this;
    }

    public TencentLocationRequest setAllowDeflectGPS(boolean allow) {
        this.allowDeflectGps = allow;
        return this;
    }

    public TencentLocationRequest setAllowDirection(boolean allow) {
        this.allowDirection = allow;
        return this;
    }

    public TencentLocationRequest setRequestLevel(int level) {
        this.requestLevel = level;
        return this;
    }

    public TencentLocationRequest setQQ(String qq) {
        this.qq = qq;
        return this;
    }

    public TencentLocationRequest setGnssSource(int gnssSource) {
        this.gnssSource = gnssSource;
        return this;
    }

    public TencentLocationRequest setEnableAntiMock(boolean enable) {
        this.enableAntiMock = enable;
        return this;
    }

    public boolean ismBackgroundMode() {
        return backgroundMode;
    }
}
