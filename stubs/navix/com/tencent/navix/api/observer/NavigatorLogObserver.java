/* Stand-in for NavigatorLogObserver of the navigation SDK (not in the first commit). */
package com.tencent.navix.api.observer;

public interface NavigatorLogObserver extends PublicObserver {
}
