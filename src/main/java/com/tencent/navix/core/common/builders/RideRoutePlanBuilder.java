/*
 * Cycling and riding options use one bundle-backed model, with keys taken directly from each
 * Attribute's keyName rather than through a Companion helper. Unset values read as multi-route
 * enabled and the bike vehicle type, and build returns the same model the setters write into.
 */
package com.tencent.navix.core.common.builders;

import com.tencent.gaya.foundation.api.comps.models.OptionsModel;
import com.tencent.navix.api.model.NavRouteReqParam;
import com.tencent.navix.api.plan.RideRoutePlanOptions;

public class RideRoutePlanBuilder implements RideRoutePlanOptions.Builder {

    public static class RideRoutePlanModel extends OptionsModel
            implements RideRoutePlanOptions {

        @Override
        public boolean isMultiRoute() {
            return asBundle().get(Attribute.MultiRoute.keyName(), true);
        }

        @Override
        public NavRouteReqParam.VehicleType getVehicleType() {
            // The VehicleType enum is stored as an object and read back unchanged; an unset key
            // reads as VehicleTypeBike.
            return asBundle().get(Attribute.VehicleType.keyName(), NavRouteReqParam.VehicleType.VehicleTypeBike);
        }
    }


    private final RideRoutePlanModel options = new RideRoutePlanModel();

    @Override
    public RideRoutePlanOptions.Builder multiRoute(boolean val) {
        options.asBundle().set(RideRoutePlanOptions.Attribute.MultiRoute.keyName(), val);
        return this;
    }

    @Override
    public RideRoutePlanOptions.Builder vehicleType(NavRouteReqParam.VehicleType vehicleType) {
        options.asBundle().set(RideRoutePlanOptions.Attribute.VehicleType.keyName(), vehicleType);
        return this;
    }

    @Override
    public RideRoutePlanOptions build() {
        return options;
    }

}
