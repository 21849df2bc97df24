/* Stand-in for ViewLifecycleListener of the navigation SDK's guidance UI (not in the first commit): a widget that draws on the map. */
package com.tencent.navix.ui.internal;

import com.tencent.navix.core.map.NavMapControl;

public interface ViewLifecycleListener {
    void onMapApiInjected(NavMapControl mapApi);
}
