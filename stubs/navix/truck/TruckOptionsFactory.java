/* Stand-in for truck.TruckOptionsFactory of the navigation SDK (not in the first commit). */
package truck;

import com.tencent.navix.api.plan.DriveRoutePlanOptions;
import com.tencent.navix.core.common.NavComponentFactory;

public final class TruckOptionsFactory {
    private TruckOptionsFactory() {
    }

    public static DriveRoutePlanOptions.TruckOptions.Builder newBuilder() {
        return NavComponentFactory.createInstance(DriveRoutePlanOptions.TruckOptions.Builder.class, null);
    }
}
