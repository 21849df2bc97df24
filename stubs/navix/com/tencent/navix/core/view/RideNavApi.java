/* Stand-in for RideNavApi of the navigation SDK (not in the first commit): the riding navigation view. */
package com.tencent.navix.core.view;

import com.tencent.navix.api.layer.NavigatorLayerRootRide;

public interface RideNavApi extends NavigatorLayerRootRide {
}
