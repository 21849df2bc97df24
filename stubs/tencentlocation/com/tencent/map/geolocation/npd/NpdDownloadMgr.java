/* Stand-in for NpdDownloadMgr of the Tencent location SDK's map data downloader: a plain stand-in; calls are accepted and do nothing. */
package com.tencent.map.geolocation.npd;

import com.tencent.map.fusionlocation.*;
import com.tencent.map.geolocation.*;
import com.tencent.map.geolocation.routematch.bean.init.*;

public final class NpdDownloadMgr {
    private static final NpdDownloadMgr INSTANCE = new NpdDownloadMgr();

    public static NpdDownloadMgr getInstance() {
        return INSTANCE;
    }

    public void setLocationConfig(LocationConfig a0) {
    }
}
