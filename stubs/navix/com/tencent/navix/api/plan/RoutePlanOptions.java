/* Stand-in for RoutePlanOptions of the navigation SDK (not in the first commit). */
package com.tencent.navix.api.plan;

public interface RoutePlanOptions {
}
