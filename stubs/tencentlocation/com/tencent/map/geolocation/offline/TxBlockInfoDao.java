/* Stand-in for TxBlockInfoDao of the Tencent location SDK (offline data): one stored block row. */
package com.tencent.map.geolocation.offline;

public class TxBlockInfoDao {
    private String blockId;
    private String cellKey;
    private long freshTime;
    private String location;

    public void setBlockId(String blockId) {
        this.blockId = blockId;
    }

    public void setCellKey(String cellKey) {
        this.cellKey = cellKey;
    }

    public void setFreshTime(long freshTime) {
        this.freshTime = freshTime;
    }

    public void setLocation(String location) {
        this.location = location;
    }
}
