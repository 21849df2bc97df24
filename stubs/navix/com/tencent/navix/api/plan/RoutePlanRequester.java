/* Stand-in for RoutePlanRequester of the navigation SDK (not in the first commit). */
package com.tencent.navix.api.plan;

import android.os.Bundle;

import com.tencent.navix.api.model.NavRoutePlan;
import com.tencent.navix.api.model.NavRouteReqParam;
import com.tencent.navix.api.model.NavSearchPoint;
import com.tencent.navix.core.common.NavComponentFactory;

import java.util.List;

public interface RoutePlanRequester {
    NavRoutePlan<?> obtainRoutePlan();

    /** A builder for this travel mode, made by the SDK's component factory. */
    static Builder newBuilder(NavRouteReqParam.TravelMode travelMode) {
        Bundle args = new Bundle();
        args.putInt("travel_mode", travelMode.asValue());
        return NavComponentFactory.createInstance(Builder.class, args);
    }

    interface Builder {
        Builder start(NavSearchPoint point);

        Builder end(NavSearchPoint point);

        Builder options(RoutePlanOptions options);

        Builder wayPoints(List<NavSearchPoint> wayPoints);

        RoutePlanRequester build();
    }
}
