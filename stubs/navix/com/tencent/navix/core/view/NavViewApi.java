/* Stand-in for NavViewApi of the navigation SDK (not in the first commit): the driving navigation view. */
package com.tencent.navix.core.view;

import com.tencent.navix.api.layer.NavigatorLayerRootDrive;
import com.tencent.navix.api.navigator.NavigatorDrive;

public interface NavViewApi extends NavigatorLayerRootDrive, LayerRootDrive<NavigatorDrive> {
}
