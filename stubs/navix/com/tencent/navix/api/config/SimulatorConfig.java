/* Stand-in for SimulatorConfig of the navigation SDK (not in the first commit). */
package com.tencent.navix.api.config;

import java.io.File;

public final class SimulatorConfig {
    private final Type type;
    private final int simulateSpeed;
    private final File replayFile;

    public SimulatorConfig(Type type, int simulateSpeed, File replayFile) {
        this.type = type;
        this.simulateSpeed = simulateSpeed;
        this.replayFile = replayFile;
    }

    public Type getType() {
        return type;
    }

    public int getSimulateSpeed() {
        return simulateSpeed;
    }

    public File getReplayFile() {
        return replayFile;
    }

    public enum Type {
        SIMULATE_LOCATIONS_ALONG_ROUTE, SIMULATE_LOCATIONS_ALWAYS_ALONG_MAIN_ROUTE, REPLAY_LOCATIONS_FROM_FILE,
        USE_EXTERNAL_LOCATIONS
    }
}
