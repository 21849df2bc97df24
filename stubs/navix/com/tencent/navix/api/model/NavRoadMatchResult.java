/* Stand-in for NavRoadMatchResult of the navigation SDK (not in the first commit). */
package com.tencent.navix.api.model;

public class NavRoadMatchResult extends BaseModel {
    public final NavPosPoint matchPos;
    public final int funcClass;
    public final int roadKind;
    public final double roadDir;
    public final int matchedStatus;

    public NavRoadMatchResult(NavPosPoint matchPos, int funcClass, int roadKind, double roadDir, int matchedStatus) {
        this.matchPos = matchPos;
        this.funcClass = funcClass;
        this.roadKind = roadKind;
        this.roadDir = roadDir;
        this.matchedStatus = matchedStatus;
    }
}
