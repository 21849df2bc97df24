/* Stand-in for NavigatorRide of the navigation SDK (not in the first commit). */
package com.tencent.navix.api.navigator;

import com.tencent.navix.internal.InternalNavigator;

public interface NavigatorRide extends InternalNavigator {
}
