/* Stand-in for SDKJobs of the gaya SDK framework the navigation SDK runs on (a host framework: plain stand-in). */
package com.tencent.gaya.foundation.api.comps.multitask;

import com.tencent.gaya.foundation.api.comps.multitask.job.JobWorker;

import java.util.concurrent.Executors;

public class SDKJobs {
    private final JobWorker concurrent = new JobWorker(Executors.newCachedThreadPool());
    private final JobWorker serial = new JobWorker(Executors.newSingleThreadExecutor());

    public JobWorker get(JobWorker.Type type) {
        return type == JobWorker.Type.Serial ? serial : concurrent;
    }

    public Job newJob(Runnable body) {
        return new Job(body);
    }

    public static final class Job {
        private final Runnable body;

        Job(Runnable body) {
            this.body = body;
        }

        public void postTo(JobWorker worker) {
            worker.run(body);
        }
    }
}
