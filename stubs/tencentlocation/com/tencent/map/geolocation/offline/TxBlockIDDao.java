/* Stand-in for TxBlockIDDao of the Tencent location SDK (location device and fusion layer). */
package com.tencent.map.geolocation.offline;

public class TxBlockIDDao {
}
