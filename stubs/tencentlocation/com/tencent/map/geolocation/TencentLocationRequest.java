/* Stand-in for TencentLocationRequest of the Tencent location SDK (location device and fusion layer: plain stand-in). */
package com.tencent.map.geolocation;

public final class TencentLocationRequest {
    private int requestLevel;
    private String qq = "";
    private int gnssSource;
    private boolean enableAntiMock;
    private boolean backgroundMode;

    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }

    public TencentLocationRequest setInterval(long intervalMs) {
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
