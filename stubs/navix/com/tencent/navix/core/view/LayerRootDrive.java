/* Stand-in for LayerRootDrive of the navigation SDK (not in the first commit): what the SDK's own layers and navigators use of a navigation view. */
package com.tencent.navix.core.view;

import com.tencent.navix.api.Navigator;
import com.tencent.navix.api.config.RouteElementConfig;
import com.tencent.navix.api.layer.NavigatorLayerRoot;
import com.tencent.navix.api.model.NavMode;
import com.tencent.navix.core.enlarged.EnlargedMapListener;
import com.tencent.navix.core.mapbiz.MapBizApi;

public interface LayerRootDrive<T extends Navigator> extends NavigatorLayerRoot<T> {
    MapBizApi getMapBizApi();

    void applyNavMode(NavMode navMode, boolean syncNow);

    void applyFollowed(boolean followed, boolean syncNow);

    RouteElementConfig getRouteElementConfig();

    void setRouteElementConfig(RouteElementConfig config);

    /** Where the enlarged junction maps of the route go; only the driving view shows them. */
    default EnlargedMapListener getEnlargedMapListener() {
        return null;
    }
}
