/* Stand-in for TruckOptionsBuilder of the navigation SDK (not in the first commit): truck options with every
   property unset (no size or weight, so no truck restrictions apply). */
package com.tencent.navix.core.common.builders;

import com.tencent.navix.api.plan.DriveRoutePlanOptions.TruckOptions;

public class TruckOptionsBuilder implements TruckOptions.Builder {
    @Override
    public TruckOptions build() {
        return new TruckOptions() {
            public float getLength() { return 0; }
            public float getWidth() { return 0; }
            public float getHeight() { return 0; }
            public float getWeight() { return 0; }
            public float getLoad() { return 0; }
            public float getAxisLoad() { return 0; }
            public int getAxisCount() { return 0; }
            public Kind getPlateColor() { return Kind.Unknown; }
            public Kind getTrailerType() { return Kind.Unknown; }
            public Kind getTruckType() { return Kind.Unknown; }
            public Kind getEnergyType() { return Kind.Unknown; }
            public Kind getFunctionType() { return Kind.Unknown; }
            public Kind getEmissionStandard() { return Kind.Unknown; }
            public Kind getPassType() { return Kind.Unknown; }
            public boolean ignoreWeight() { return false; }
            public boolean needExperienceRoute() { return false; }
        };
    }
}
