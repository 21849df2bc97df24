/*
 * Wraps android.util.Log with five static level methods, each forwarding its tag and message only
 * while the LOG_ENABLE switch is true.
 */
package com.weltavel.runnering.receiver;

import android.util.Log;

public class Logger {


    /**
     * Since this is a static final constant, setting it to false turns every call into a no-op
     * without touching any call site.
     */
    private static final boolean LOG_ENABLE = true;// 如果需要关闭日志，就将其改为false
 

    //信息级别日志
    public static void i(String tag, String msg) {
        if (LOG_ENABLE) {
            Log.i(tag, msg);
        }
    }

    public static void v(String tag, String msg) {
        if (LOG_ENABLE) {
            Log.v(tag, msg);
        }
    }
    //调试级别日志
    public static void d(String tag, String msg) {
        if (LOG_ENABLE) {
            Log.d(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (LOG_ENABLE) {
            Log.w(tag, msg);
        }
    }
        //错误级别日志
    public static void e(String tag, String msg) {
        if (LOG_ENABLE) {
            Log.e(tag, msg);
        }
    }
}
