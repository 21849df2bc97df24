/* Stand-in for NavigatorLayerRootWalk of the navigation SDK (not in the first commit): the walking navigation view. */
package com.tencent.navix.api.layer;

import com.tencent.navix.api.navigator.NavigatorWalk;

public interface NavigatorLayerRootWalk extends NavigatorLayerRoot<NavigatorWalk> {
}
