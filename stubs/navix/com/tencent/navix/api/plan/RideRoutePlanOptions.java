/* Stand-in for RideRoutePlanOptions of the navigation SDK (not in the first commit): the riding route options. */
package com.tencent.navix.api.plan;

import com.tencent.navix.api.model.NavRouteReqParam;

public interface RideRoutePlanOptions extends RoutePlanOptions {
    boolean isMultiRoute();

    NavRouteReqParam.VehicleType getVehicleType();

    enum Attribute {
        MultiRoute, VehicleType;

        public String keyName() {
            return "ride_" + name();
        }
    }

    interface Builder {
        Builder multiRoute(boolean multiRoute);

        Builder vehicleType(NavRouteReqParam.VehicleType vehicleType);

        RideRoutePlanOptions build();
    }
}
