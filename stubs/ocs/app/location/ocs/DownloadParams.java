/* Stand-in for DownloadParams of the location SDK's app.location.ocs helpers (the tree holds 4 files of this package). */
package app.location.ocs;

import android.content.Context;
import com.tencent.map.fusionlocation.*;
import com.tencent.map.geolocation.*;
import com.tencent.map.geolocation.routematch.bean.init.*;

public class DownloadParams {

    public static void getInstance(Context a0) {
    }
}
