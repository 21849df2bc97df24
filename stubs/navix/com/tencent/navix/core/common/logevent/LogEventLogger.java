/* Stand-in for LogEventLogger of the navigation SDK (not in the first commit): the SDK's logger. Lines are kept
   until flush() writes them to the system log; it also observes the navigator's log events. */
package com.tencent.navix.core.common.logevent;

import android.util.Log;

import com.tencent.navix.api.observer.NavigatorLogObserver;

import java.util.ArrayList;
import java.util.List;

public class LogEventLogger implements NavigatorLogObserver {
    private static final int MAX_PENDING = 200;
    private final List<String[]> pending = new ArrayList<>();

    public synchronized void log(String level, String tag, String msg) {
        pending.add(new String[]{level, tag, msg});
        if (pending.size() >= MAX_PENDING) {
            flush();
        }
    }

    public synchronized void flush() {
        for (String[] line : pending) {
            int priority = "E".equals(line[0]) ? Log.ERROR : "W".equals(line[0]) ? Log.WARN : "I".equals(line[0]) ? Log.INFO : Log.DEBUG;
            Log.println(priority, line[1], String.valueOf(line[2]));
        }
        pending.clear();
    }
}
