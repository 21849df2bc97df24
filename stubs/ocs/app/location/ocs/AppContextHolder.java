/* Stand-in for AppContextHolder of the location SDK's app.location.ocs helpers (the tree holds 4 files of this package). */
package app.location.ocs;

import com.tencent.map.fusionlocation.*;
import com.tencent.map.geolocation.*;
import com.tencent.map.geolocation.routematch.bean.init.*;

import android.content.Context;

import com.tencent.navix.api.NavigatorZygote;

public final class AppContextHolder {
    private AppContextHolder() {
    }

    public static Context getContext() {
        return NavigatorZygote.applicationContext;
    }
}
