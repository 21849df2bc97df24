/* Stand-in for NavSimulator of the navigation SDK (not in the first commit). */
package com.tencent.navix.core.simulator;

import com.tencent.navix.api.config.SimulatorConfig;
import com.tencent.navix.api.simulate.Simulator;
import com.tencent.navix.core.NavigatorX;

/** The navigator's simulator; inactive until configured, so guidance follows real fixes. */
public final class NavSimulator implements Simulator {
    private final NavigatorX navigator;
    private SimulatorConfig config;

    public NavSimulator(NavigatorX navigator) {
        this.navigator = navigator;
    }

    @Override
    public boolean isActive() {
        return config != null;
    }

    @Override
    public SimulatorConfig getConfig() {
        return config;
    }
}
