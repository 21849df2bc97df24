/* Stand-in for Simulator of the navigation SDK (not in the first commit). */
package com.tencent.navix.api.simulate;

import com.tencent.navix.api.config.SimulatorConfig;

public interface Simulator {
    boolean isActive();

    SimulatorConfig getConfig();
}
