/* Stand-in for CrashReportHelper of the navigation SDK (not in the first commit): the crash reporter's marks, kept
   here so a crash report would tell what the SDK was doing; there is no crash-report service. */
package com.tencent.navix.core.crashreport;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class CrashReportHelper {
    private static final CrashReportHelper INSTANCE = new CrashReportHelper();
    private final Set<String> marks = new CopyOnWriteArraySet<>();

    public static CrashReportHelper getInstance() {
        return INSTANCE;
    }

    public void addMark(String mark) {
        marks.add(mark);
    }

    public void removeMark(String mark) {
        marks.remove(mark);
    }
}
