/* Stand-in for NavigatorLayerRootDrive of the navigation SDK (not in the first commit): the driving navigation view. */
package com.tencent.navix.api.layer;

import com.tencent.navix.api.config.MapAutoScaleConfig;
import com.tencent.navix.api.config.RouteElementConfig;
import com.tencent.navix.api.config.RouteStyleConfig;
import com.tencent.navix.api.navigator.NavigatorDrive;

import java.util.List;

public interface NavigatorLayerRootDrive extends NavigatorLayerRoot<NavigatorDrive> {
    void addActionCallback(ActionCallback callback);

    void removeActionCallback(ActionCallback callback);

    MapAutoScaleConfig getMapAutoScaleConfig();

    void setAutoScaleConfig(MapAutoScaleConfig config);

    long getMapBizHandle();

    RouteElementConfig getRouteElementConfig();

    void setRouteElementConfig(RouteElementConfig config);

    RouteStyleConfig getRouteStyleConfig();

    void setRouteStyleConfig(RouteStyleConfig config);

    void setBackupRoutesHidden(List<String> routeIds, boolean hidden);

    /** Hears actions on the routes drawn on the map (none are reported by this build's map). */
    interface ActionCallback {
    }
}
