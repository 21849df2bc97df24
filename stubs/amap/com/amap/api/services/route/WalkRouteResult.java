// Stand-in for AMap Search's WalkRouteResult (com.amap.api:search, not served here): a type the route listener
// names; only ride routes are searched.
package com.amap.api.services.route;

public class WalkRouteResult {
}
