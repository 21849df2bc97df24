/* Stand-in for LogEvent of the navigation SDK's wire enums (not in the first commit): the log categories. */
package com.tencent.navix.core.common.jce.navcore;

public enum LogEvent {
    CarMode, EnlargedMap, Location, Reporter, RoutePlanService, TencentMap, User, ViewPanel
}
