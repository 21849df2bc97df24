/* Stand-in for NavRestrictionInfo of the navigation SDK (not in the first commit). */
package com.tencent.navix.api.model;

import java.util.ArrayList;
import java.util.List;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class NavRestrictionInfo extends BaseModel {
    private List<NavTruckRestrictionInfo> truckRestrictionInfos;
    private List<NavTurnRestrictionInfo> turnRestrictionInfos;

    public NavRestrictionInfo(List<NavTruckRestrictionInfo> truckRestrictionInfos, List<NavTurnRestrictionInfo> turnRestrictionInfos) {
        this.truckRestrictionInfos = truckRestrictionInfos;
        this.turnRestrictionInfos = turnRestrictionInfos;
    }
}
