/*
 * A travel mode is read from an Android Bundle and turned into a requester that owns a route plan
 * of the matching kind. The builder keeps a reference to that plan, so start, end, way points and
 * options are written straight into the object the requester will later return. build only returns
 * the requester built in the constructor.
 */
package com.tencent.navix.core.common.builders;

import android.os.Bundle;

import com.tencent.navix.api.model.NavDriveRoutePlan;
import com.tencent.navix.api.model.NavEnum;
import com.tencent.navix.api.model.NavNonMotorRoutePlan;
import com.tencent.navix.api.model.NavRoutePlan;
import com.tencent.navix.api.model.NavRouteReqParam;
import com.tencent.navix.api.model.NavSearchPoint;
import com.tencent.navix.api.plan.RoutePlanOptions;
import com.tencent.navix.api.plan.RoutePlanRequester;

import java.util.List;

public class RoutePlanRequesterBuilder implements RoutePlanRequester.Builder {

    /**
     * Holds the travel mode and the route plan created for it. Both fields are final and set once
     * in the constructor.
     */
    public static final class RoutePlanRequesterImpl implements RoutePlanRequester {

        public final NavRouteReqParam.TravelMode travelMode;
        public final NavRoutePlan<?> routePlan;

        public RoutePlanRequesterImpl(NavRouteReqParam.TravelMode travelMode) {
            this.travelMode = travelMode;
            // Driving gets a drive plan. Walking and riding share the non-motor plan type,
            // distinguished by the mode passed in. Any other mode leaves routePlan null.
            switch (travelMode) {
                case TravelModeDriving:
                    routePlan = new NavDriveRoutePlan();
                    break;
                case TravelModeWalking:
                    routePlan = new NavNonMotorRoutePlan(NavRouteReqParam.TravelMode.TravelModeWalking);
                    break;
                case TravelModeRiding:
                    routePlan = new NavNonMotorRoutePlan(NavRouteReqParam.TravelMode.TravelModeRiding);
                    break;
                default:
                    routePlan = null;
                    break;
            }
        }

        @Override
        public NavRoutePlan<?> obtainRoutePlan() {
            return routePlan;
        }

    }


    /**
     * Same object as requester.routePlan, cached so each setter writes into the plan the requester
     * hands out.
     */
    private final NavRoutePlan<?> routePlan;

    private final RoutePlanRequesterImpl requester;

    public RoutePlanRequesterBuilder(Bundle args) {
        // With no arguments the mode stays driving; the Bundle is consulted only when it is
        // non-null.
        NavRouteReqParam.TravelMode travelMode = NavRouteReqParam.TravelMode.TravelModeDriving;
        if (args != null) {
            // A missing "travel_mode" entry reads as 0, which NavEnum.fromValue then maps onto a
            // TravelMode constant.
            int intTM = args.getInt("travel_mode", 0);
            travelMode = NavEnum.fromValue(NavRouteReqParam.TravelMode.values(), intTM);
        }
        requester = new RoutePlanRequesterImpl(travelMode);
        // The requester must be created first, because the plan is taken from it rather than built
        // separately.
        routePlan = requester.obtainRoutePlan();
    }


    @Override
    public RoutePlanRequesterBuilder end(NavSearchPoint point) {
        routePlan.setEndPoi(point);
        return this;
    }

    @Override
    public RoutePlanRequesterBuilder start(NavSearchPoint point) {
        routePlan.setStartPoi(point);
        return this;
    }

    @Override
    public RoutePlanRequesterBuilder options(RoutePlanOptions options) {
        routePlan.setOptions(options);
        return this;
    }

    @Override
    public RoutePlanRequesterBuilder wayPoints(List<NavSearchPoint> wayPoints) {
        routePlan.setWayPoints(wayPoints);
        return this;
    }

    @Override
    public RoutePlanRequester build() {
        // Returns the requester created in the constructor, so repeated build calls share one plan
        // and later setter calls still change it.
        return requester;
    }

}
