/* Stand-in for logsdk.LogSdk of the navigation SDK's native log library: keeps the configuration of each native log
   (the native writers are not here). */
package logsdk;

import com.tencent.lbs.lib.jce.qmaplbs.LogConfig;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class LogSdk {
    private static final Map<Integer, LogConfig> CONFIGS = new ConcurrentHashMap<>();

    private LogSdk() {
    }

    public static void configure(int log, LogConfig config) {
        CONFIGS.put(log, config);
    }
}
