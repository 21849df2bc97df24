/* Stand-in for PublicObserver of the navigation SDK (not in the first commit). */
package com.tencent.navix.api.observer;

/** Marks an observer that may be registered with a navigator. */
public interface PublicObserver {
}
