/* Stand-in for RouteStyleConfig of the navigation SDK (not in the first commit): how the routes are drawn on the map (the SDK's default look). */
package com.tencent.navix.api.config;

public class RouteStyleConfig {
}
