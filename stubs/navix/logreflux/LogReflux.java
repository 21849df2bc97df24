/* Stand-in for logreflux.LogReflux of the navigation SDK's native log library: uploads the logs of a time span to
   the maker's servers. Those are not here and nothing may leave this machine, so nothing is sent; the request is
   logged. */
package logreflux;

import android.util.Log;

public final class LogReflux {
    private LogReflux() {
    }

    public static void reflux(String sdkName, long begin, long end) {
        Log.i("LogReflux", sdkName + " logs " + begin + "-" + end + " kept on the device: no log server here");
    }
}
