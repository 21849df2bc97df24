/* Stand-in for HandlerUtils of the location SDK's app.location.ocs helpers (the tree holds 4 files of this package). */
package app.location.ocs;

import android.os.Handler;
import android.os.Message;

public final class HandlerUtils {
    private HandlerUtils() {
    }

    /** Sends what/arg1/arg2/obj to the handler; nothing when it is null. */
    public static void send(Handler handler, int what, int arg1, int arg2, Object obj) {
        if (handler != null) {
            Message.obtain(handler, what, arg1, arg2, obj).sendToTarget();
        }
    }
}
