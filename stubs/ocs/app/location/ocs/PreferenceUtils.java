/* Stand-in for PreferenceUtils of the location SDK's app.location.ocs helpers (the tree holds 4 files of this package). */
package app.location.ocs;

import android.content.Context;
import com.tencent.map.fusionlocation.*;
import com.tencent.map.geolocation.*;
import com.tencent.map.geolocation.routematch.bean.init.*;

public class PreferenceUtils {

    public static android.content.SharedPreferences getPreferences() {
        return AppContextHolder.getContext().getSharedPreferences("location_sdk", android.content.Context.MODE_PRIVATE);
    }

    public static void put(android.content.SharedPreferences p, String key, Object value) {
        p.edit().putString(key, String.valueOf(value)).apply();
    }
}
