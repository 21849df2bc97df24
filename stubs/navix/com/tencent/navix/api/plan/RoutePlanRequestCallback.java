/* Stand-in for RoutePlanRequestCallback of the navigation SDK (not in the first commit). */
package com.tencent.navix.api.plan;

import com.tencent.navix.api.model.NavError;
import com.tencent.navix.api.model.NavRoute;
import com.tencent.navix.api.model.NavRoutePlan;

/** Answers a route search: the plan (its routes filled) and an error, or null. */
public interface RoutePlanRequestCallback<R extends NavRoute> {
    void onResultCallback(NavRoutePlan<R> plan, NavError error);
}
