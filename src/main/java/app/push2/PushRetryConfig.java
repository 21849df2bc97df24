/*
 * Holds fixed retry delays; the next interval itself comes from PushRetryPolicy.
 */
package app.push2;

import pushcore.PushRetryPolicy;

public class PushRetryConfig {
    /**
     * 重试间隔（毫秒）：2、4、8 秒。
     */
    public static final int[] retryIntervals = new int[]{2000, 4000, 8000};

    public static int getNextInterval() {
        return PushRetryPolicy.nextInterval();
    }
}
