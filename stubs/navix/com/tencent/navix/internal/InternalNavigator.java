/* Stand-in for InternalNavigator of the navigation SDK (not in the first commit): a walking or riding navigator,
   whose guidance data its map views read. */
package com.tencent.navix.internal;

import com.tencent.navix.api.Navigator;
import com.tencent.navix.api.model.NavNonMotorDataInfo;

public interface InternalNavigator extends Navigator {
    NavNonMotorDataInfo getNavRouteDataInfo_2();
}
