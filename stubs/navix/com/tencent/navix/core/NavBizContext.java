/* Stand-in for NavBizContext of the navigation SDK (not in the first commit): what a navigation component is handed
   to reach the navigator's observers. */
package com.tencent.navix.core;

public interface NavBizContext {
    NavigatorObserverHub getObserverManager();
}
