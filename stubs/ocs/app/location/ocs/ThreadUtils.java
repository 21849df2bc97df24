/* Stand-in for ThreadUtils of the location SDK's app.location.ocs helpers (the tree holds 4 files of this package): worker threads. */
package app.location.ocs;

import android.os.HandlerThread;

public final class ThreadUtils {
    private ThreadUtils() {
    }

    public static HandlerThread startHandlerThread(String name) {
        HandlerThread thread = new HandlerThread(name);
        thread.start();
        return thread;
    }
}
