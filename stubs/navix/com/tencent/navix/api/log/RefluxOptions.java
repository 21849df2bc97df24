/* Stand-in for RefluxOptions of the navigation SDK (not in the first commit). */
package com.tencent.navix.api.log;

public final class RefluxOptions {
    private final long beginTime;
    private final long endTime;

    public RefluxOptions(long beginTime, long endTime) {
        this.beginTime = beginTime;
        this.endTime = endTime;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public long getEndTime() {
        return endTime;
    }
}
