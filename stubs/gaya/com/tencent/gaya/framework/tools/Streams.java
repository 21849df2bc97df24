/* Stand-in for Streams of the gaya SDK framework the navigation SDK runs on (a host framework: plain stand-in). */
package com.tencent.gaya.framework.tools;

import java.io.Closeable;
import java.io.IOException;

public final class Streams {
    private Streams() {
    }

    public static void safeClose(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }

    public interface Callback<T> {
        void callback(T t);
    }

    public interface ReturnCallback<R, T> {
        R callback(T t);
    }
}
