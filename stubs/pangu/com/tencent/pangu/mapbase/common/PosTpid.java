/* Stand-in for PosTpid of the navigation SDK's pangu map-base library (the tree holds part of it). */
package com.tencent.pangu.mapbase.common;

/** A tile/lane-group/lane id triple. */
public class PosTpid implements Cloneable {
    public long tileId;
    public long laneGroupId;
    public long laneId;

    @Override
    public PosTpid clone() {
        try {
            return (PosTpid) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
