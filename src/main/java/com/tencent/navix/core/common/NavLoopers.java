/*
 * Supplies two lazily created background loopers, each backed by its own named HandlerThread. The
 * first call to a getter starts the thread and waits in getLooper() until that looper is ready.
 * Later calls return the cached Looper.
 */
package com.tencent.navix.core.common;

import android.os.HandlerThread;
import android.os.Looper;

public class NavLoopers
{
    private static Looper asyncLooper;
    private static Looper hiAsyncLooper;

    public static Looper getHiAsyncLooper()
    {
        if (hiAsyncLooper == null) {
            HandlerThread thread = new HandlerThread("nav_hi_async");
            thread.start();
            hiAsyncLooper = thread.getLooper();
        }
        return hiAsyncLooper;
    }

    public static Looper getAsyncLooper()
    {
        if (asyncLooper == null) {
            HandlerThread thread = new HandlerThread("nav_async");
            thread.start();
            asyncLooper = thread.getLooper();
        }
        return asyncLooper;
    }

}
