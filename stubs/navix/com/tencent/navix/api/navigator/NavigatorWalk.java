/* Stand-in for NavigatorWalk of the navigation SDK (not in the first commit). */
package com.tencent.navix.api.navigator;

import com.tencent.navix.internal.InternalNavigator;

public interface NavigatorWalk extends InternalNavigator {
}
