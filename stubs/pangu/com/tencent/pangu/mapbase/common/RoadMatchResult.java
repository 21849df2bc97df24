/* Stand-in for RoadMatchResult of the navigation SDK's pangu map-base library (the tree holds part of it). */
package com.tencent.pangu.mapbase.common;

/** The road a fix was matched to: the matched point, road class and kind, road direction, match status. */
public class RoadMatchResult {
    private PosPoint matchPos;
    private int funcClass;
    private int roadKind;
    private double roadDir;
    private int roadMatchedStatus;

    public RoadMatchResult() {
    }

    public RoadMatchResult(PosPoint matchPos, int funcClass, int roadKind, double roadDir, int roadMatchedStatus) {
        this.matchPos = matchPos;
        this.funcClass = funcClass;
        this.roadKind = roadKind;
        this.roadDir = roadDir;
        this.roadMatchedStatus = roadMatchedStatus;
    }

    public PosPoint getMatchPos() {
        return matchPos;
    }

    public int getFuncClass() {
        return funcClass;
    }

    public int getRoadKind() {
        return roadKind;
    }

    public double getRoadDir() {
        return roadDir;
    }

    public int getRoadMatchedStatus() {
        return roadMatchedStatus;
    }
}
