/* Stand-in for NpdDownloadMgr of the Tencent location SDK (location device and fusion layer). */
package com.tencent.map.geolocation.npd;

public class NpdDownloadMgr {
}
