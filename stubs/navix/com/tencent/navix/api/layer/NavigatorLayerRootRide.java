/* Stand-in for NavigatorLayerRootRide of the navigation SDK (not in the first commit): the riding navigation view. */
package com.tencent.navix.api.layer;

import com.tencent.navix.api.navigator.NavigatorRide;

public interface NavigatorLayerRootRide extends NavigatorLayerRoot<NavigatorRide> {
}
