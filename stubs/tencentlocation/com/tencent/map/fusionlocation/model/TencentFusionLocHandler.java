/* Stand-in for TencentFusionLocHandler of the Tencent location SDK (location device and fusion layer: plain stand-in). */
package com.tencent.map.fusionlocation.model;

/** The handles of the fusion engine that the route matcher returned. */
public class TencentFusionLocHandler {
    private final long engineHandle;
    private final long matcherHandle;

    public TencentFusionLocHandler(long engineHandle, long matcherHandle) {
        this.engineHandle = engineHandle;
        this.matcherHandle = matcherHandle;
    }

    public long getFusionLocationEngineHandler() {
        return engineHandle;
    }
}
