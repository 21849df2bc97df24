/* Stand-in for TencentGeoLocation of the Tencent location SDK (location device and fusion layer: plain stand-in). */
package com.tencent.map.fusionlocation.model;

import com.tencent.map.fusionlocation.LocationSignal;
import com.tencent.map.geolocation.TencentLocation;

import java.io.Serializable;

/** A fused fix: the location, its status and reason, and when it was made. */
public class TencentGeoLocation implements Serializable {
    private final TencentLocation location;
    private final int status;
    private final String reason;
    private final long time;

    public TencentGeoLocation(TencentLocation location, int status, String reason, long time) {
        this.location = location;
        this.status = status;
        this.reason = reason;
        this.time = time;
    }

    public TencentGeoLocation(LocationSignal signal) {
        this(signal == null ? null : signal.getLocation(), 0, "", System.currentTimeMillis());
    }

    public TencentLocation getLocation() {
        return location;
    }

    public int getStatus() {
        return status;
    }

    public String getReason() {
        return reason;
    }

    public long getTime() {
        return time;
    }
}
