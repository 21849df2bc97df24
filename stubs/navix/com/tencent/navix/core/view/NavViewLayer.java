/* Stand-in for NavViewLayer of the navigation SDK (not in the first commit): a layer that gets the view's map and the view itself. */
package com.tencent.navix.core.view;

import com.tencent.navix.api.Navigator;
import com.tencent.navix.api.layer.NavigatorLayer;
import com.tencent.navix.core.map.NavMapControl;

public interface NavViewLayer<T extends Navigator> extends NavigatorLayer<T> {
    void onMapApiInjected(NavMapControl mapApi);

    void onLayerRootInjected(LayerRootDrive<T> layerRoot);
}
