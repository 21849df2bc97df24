/*
 * Starts a log reflux for a time range after checking it. The constructor takes the job system
 * from the shared navigator context. reflux() rejects null options, -1 times, empty or reversed
 * ranges and ranges starting in the future. It then runs LogReflux for this SDK's name on a
 * concurrent worker.
 */
package com.tencent.navix.core.log;

import android.util.Log;

import com.tencent.gaya.foundation.api.comps.multitask.SDKJobs;
import com.tencent.gaya.foundation.api.comps.multitask.job.JobWorker;
import com.tencent.navix.api.log.LogManagement;
import com.tencent.navix.api.log.RefluxOptions;
import com.tencent.navix.core.NavigatorContext;

import logreflux.LogReflux;
import sdk.SdkInfo;

public class NavLogManagement implements LogManagement {

    private static final String TAG = "LogManagementX";

    private final SDKJobs jobs;

    public NavLogManagement() {
        Log.d(TAG, "LogManagementX: initialized");
        // Depends on NavigatorContext.share() being set up before this is constructed.
        jobs = NavigatorContext.share().getBizContext().getComponent(SDKJobs.class);
    }

    @Override
    public void reflux(RefluxOptions options) {
        // -1 marks an unset begin or end time; either one left unset cancels the request.
        if (options == null || options.getBeginTime() == -1 || options.getEndTime() == -1) {
            Log.d(TAG, "reflux: options is null or invalid");
            return;
        }
        final long begin = options.getBeginTime();
        final long end = options.getEndTime();
        if (begin >= end) {
            Log.d(TAG, "reflux: begin >= end");
            return;
        }
        // Only the start must be in the past; an end time after now is accepted.
        if (begin > System.currentTimeMillis()) {
            Log.d(TAG, "reflux: begin > now");
            return;
        }
        // The reflux runs asynchronously, so the log line below can appear before it finishes.
        jobs.newJob(() -> doReflux(begin, end)).postTo(jobs.get(JobWorker.Type.Concurrent));
        Log.d(TAG, "reflux: " + begin + " - " + end);
    }

    private static void doReflux(long begin, long end) {
        LogReflux.reflux(SdkInfo.SDK_NAME, begin, end);
    }
}
