/* Stand-in for NavDataInfoListener of the navigation SDK's guidance UI (not in the first commit): a widget that shows the guidance data, from start to stop of navigation. */
package com.tencent.navix.ui.internal;

import com.tencent.navix.api.model.NavRouteDataInfo;

public interface NavDataInfoListener<D extends NavRouteDataInfo> {
    void onViewBound();

    void onViewUnBound();

    void onNavigationStartReal();

    void onNavigationStopReal();

    void onNavDataInfoUpdate(D info);
}
