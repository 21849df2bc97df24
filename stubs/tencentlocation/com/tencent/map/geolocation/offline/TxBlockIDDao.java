/* Stand-in for TxBlockIDDao of the Tencent location SDK (offline data): one stored block row. */
package com.tencent.map.geolocation.offline;

public class TxBlockIDDao {
    private String blockId;
    private long freshTime;

    public void setBlockId(String blockId) {
        this.blockId = blockId;
    }

    public void setFreshTime(long freshTime) {
        this.freshTime = freshTime;
    }
}
