/* Stand-in for BicyclingParam of the map SDK's search client (not in the first commit): a cycling route search's endpoints. */
package com.tencent.lbssearch.object.param;

public class BicyclingParam extends RoutePlanningParam {
}
