/* Stand-in for LogUtil of the navigation SDK (not in the first commit): its log front; every line goes to the
   SDK's logger (LogEventLogger), tagged with the categories the caller gives. */
package com.tencent.navix.core.util;

import com.tencent.navix.core.common.jce.navcore.LogEvent;
import com.tencent.navix.core.common.logevent.LogEventLogger;

import java.util.Arrays;

public final class LogUtil {
    private static final LogEventLogger LOGGER = new LogEventLogger();

    private LogUtil() {
    }

    public static LogEventLogger getLogger() {
        return LOGGER;
    }

    private static String tags(LogEvent... events) {
        return events == null || events.length == 0 ? "" : Arrays.toString(events) + " ";
    }

    public static void log(String tag, String msg) {
        LOGGER.log("D", tag, msg);
    }

    public static void logEvent(String msg, LogEvent... events) {
        LOGGER.log("I", "NavEvent", tags(events) + msg);
    }

    public static void d(LogEvent event, String msg) {
        LOGGER.log("D", event.name(), msg);
    }

    public static void debug(LogEvent event, String msg, LogEvent... events) {
        LOGGER.log("D", event.name(), tags(events) + msg);
    }

    public static void debug(String msg, LogEvent... events) {
        LOGGER.log("D", "Nav", tags(events) + msg);
    }

    public static void debug(String tag, String msg, LogEvent... events) {
        LOGGER.log("D", tag, tags(events) + msg);
    }

    public static void info(LogEvent event, String msg, LogEvent... events) {
        LOGGER.log("I", event.name(), tags(events) + msg);
    }

    public static void info(String tag, String msg, LogEvent... events) {
        LOGGER.log("I", tag, tags(events) + msg);
    }

    public static void warn(LogEvent event, String msg) {
        LOGGER.log("W", event.name(), msg);
    }

    public static void error(String msg, LogEvent... events) {
        LOGGER.log("E", "Nav", tags(events) + msg);
    }

    public static void error(String tag, Exception e, LogEvent... events) {
        LOGGER.log("E", tag, tags(events) + e);
    }

    public static void error(String tag, String msg, LogEvent... events) {
        LOGGER.log("E", tag, tags(events) + msg);
    }

    public static void error(String tag, String msg, Exception e, LogEvent... events) {
        LOGGER.log("E", tag, tags(events) + msg + ": " + e);
    }
}
