/* Stand-in for WalkNavApi of the navigation SDK (not in the first commit): the walking navigation view. */
package com.tencent.navix.core.view;

import com.tencent.navix.api.layer.NavigatorLayerRootWalk;

public interface WalkNavApi extends NavigatorLayerRootWalk {
}
