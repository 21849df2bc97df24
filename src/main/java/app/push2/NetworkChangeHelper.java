/*
 * Registers the COS push channel when the network changes, but only while the static enabled flag
 * is set, and at most once per five-minute cooldown measured on the elapsed-realtime clock.
 */
package app.push2;

import android.content.Context;
import android.os.SystemClock;

public class NetworkChangeHelper {
    public static volatile boolean enabled;
    /**
     * 记录最近一次网络变化引发的主动 COS 注册时间，用于 5 分钟冷却避免频繁请求。
     */
    public static long lastRegisterTime = 0L;
    private static final long REGISTER_COOLDOWN_MS = 5 * 60 * 1000L;

    public static boolean isEnabled() {
        return enabled;
    }

    public static void onNetworkChanged(Context context) {
        long now = SystemClock.elapsedRealtime();
        if (!isEnabled()) {
            return;
        }
        // Zero means no registration yet. For example, with last at 1,000,000 ms and now at
        // 1,200,000 ms, 1,300,000 is greater than now, so the call is skipped. The time is stored
        // before registerCos runs, so the cooldown starts even when no channel exists.
        if (lastRegisterTime <= 0L || (lastRegisterTime + REGISTER_COOLDOWN_MS) <= now) {
            lastRegisterTime = now;
            registerCos(context);
        }
    }

    public static void registerCos(Context context) {
        PushChannel channel = PushChannelManager.getInstance(context).getChannel(PushChannelType.ASSEMBLE_PUSH_COS);
        if (channel != null) {
            logging.PushLog.log("ASSEMBLE_PUSH :  register cos when network change!");
            channel.register();
        }
    }
}
