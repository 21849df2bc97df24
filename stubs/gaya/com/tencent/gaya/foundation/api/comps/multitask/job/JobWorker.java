/* Stand-in for JobWorker of the gaya SDK framework the navigation SDK runs on (a host framework: plain stand-in). */
package com.tencent.gaya.foundation.api.comps.multitask.job;

import java.util.concurrent.Executor;

/** Runs posted jobs on a background thread. */
public final class JobWorker {
    private final Executor executor;

    public JobWorker(Executor executor) {
        this.executor = executor;
    }

    public void run(Runnable job) {
        executor.execute(job);
    }

    public enum Type {
        Concurrent, Serial
    }
}
