/*
 * Collects JSON report records in a memory queue and uploads them in batches to the log report URL
 * from the service config, gzip-compressed when possible. The report methods build a record, post
 * it to a Handler on the async looper, and schedule a flush. The handler thread appends records to
 * the queue and runs uploads, so those steps are serialized on that looper. Flushes are coalesced
 * into one pending message and spaced at least 5 seconds apart. A failed upload requeues its batch
 * and retries after a delay that grows with the failure count, capped at 60 seconds.
 */
package com.tencent.navix.core.common.reporter;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.gaya.foundation.api.comps.service.net.NetResponse;
import com.tencent.navix.api.NavigatorZygote;
import com.tencent.navix.core.NavigatorContext;
import com.tencent.navix.core.common.NavLoopers;
import com.tencent.navix.core.common.jce.navcore.RequestBody;
import com.tencent.navix.core.common.network.HttpRequests;
import com.tencent.navix.core.common.network.processor.ResponseCallback;
import com.tencent.navix.core.util.GzipUtil;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Batches report logs and uploads them to the configured log report URL.
 */
public class LogReporter {
    private static final String TAG                 = "LogReport";
    private static final int    MSG_ADD_LOG         = 0x100; // 256
    private static final int    MSG_FLUSH           = 0x101; // 257
    private static final int    MAX_PENDING_LOGS    = 64;    // Maximum pending logs to avoid memory overflow
    private static final int    MIN_FLUSH_INTERVAL  = 5 * 1000; // Minimum flush interval (ms)
    private static final int    RETRY_DELAY         = 30000; // Retry delay (ms)
    private static final int    MAX_RETRY_DELAY     = 60000; // Maximum retry delay (ms)
    /**
     * Counts consecutive failed uploads. A successful response resets it to 0, and each failure
     * lengthens the next retry delay.
     */
    private              int    retryCount          = 0;     // Retry counter

    private final Handler handler;

    /**
     * Start time of the last upload. 0 means none has run yet, so the first flush is never held
     * back.
     */
    private long                               lastFlushTime = 0;
    private final LinkedList<JSONObject> pendingLogs = new LinkedList<>();
    private String packageName = "";
    private String appVersion  = "";
    private String sdkVersion  = "";

    private LogReporter() {
        Context context = NavigatorContext.share().getApplicationContext();
        // A failure while reading package or SDK info leaves the affected fields at their
        // empty-string defaults.
        try {
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            if (!TextUtils.isEmpty(versionName)) {
                appVersion = versionName;
            }
            String name = context.getPackageName();
            if (!TextUtils.isEmpty(name)) {
                packageName = name;
            }
            String version = NavigatorZygote.with(context).context().getVersion();
            sdkVersion = version;
        } catch (Exception ignored) {

        }
        // Adds and flushes are both handled on this single looper, so queue changes and uploads do
        // not overlap when they arrive as messages.
        handler = new Handler(NavLoopers.getAsyncLooper()) {
            @Override
            public void handleMessage(@NonNull final Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                case MSG_ADD_LOG:
                    appendLog(LogReporter.this, (JSONObject) msg.obj);
                    break;
                case MSG_FLUSH:
                    flushLogs(LogReporter.this);
                    break;
                }
            }
        };
    }

    public static LogReporter getInstance() {
        return LogReporterLazy.INSTANCE;
    }

    /**
     * Uploads pending logs; on failure they are queued again and a retry is scheduled.
     */
    private void uploadLogs() {
        // The batch is copied and the queue cleared before sending. Records added while the
        // request is in flight go into the next batch.
        lastFlushTime = System.currentTimeMillis();
        final List<JSONObject> batch = new ArrayList<>(pendingLogs);
        pendingLogs.clear();
        JSONObject json   = buildLogPayload(batch);
        byte[]     body   = json.toString().getBytes(StandardCharsets.UTF_8);
        HashMap<String, String> header = new HashMap<>();
        // The body starts as plain UTF-8 JSON. When gzip succeeds, it is replaced and the
        // Content-Encoding header is added; otherwise the plain body goes out without that header.
        // An empty queue still sends a payload with an empty logs array.
        try {
            body = GzipUtil.gzip(json.toString());
            header.put("Content-Encoding", "gzip");
        } catch (Exception ignored) {
            // If compression fails, send uncompressed data
        }
        RequestBody reqBody = new RequestBody();
        HttpRequests.post(
                NavigatorContext.share().getConfig().getServiceConfig().getLogReportUrl(),
                body,
                new ResponseCallback(reqBody) {
                    @Override
                    public void onError(HttpRequests.Request request, Exception e) {
                        super.onError(request, e);
                        retryCount += 1;
                        // Requeued records go through the handler like new ones. They land at the
                        // tail after anything added meanwhile and are subject to the same size
                        // cap.
                        for (JSONObject api : batch) {
                            postLog(LogReporter.this, api);
                        }
                        // The delay grows with consecutive failures, and scheduleFlush caps it.
                        // The first failure waits 30000 ms, the second 60000 ms, and the third
                        // would be 90000 ms but is clamped to 60000 ms.
                        scheduleFlush(RETRY_DELAY * retryCount);
                    }

                    @Override
                    public void onResult(NetResponse response) {
                        super.onResult(response);
                        retryCount = 0;
                    }
                }
                                  ).headers(header).build().send();
    }

    /**
     * Cache log in memory.
     */
    private void cacheLog(JSONObject api) {
        // Check if pending queue exceeds maxPendingLogs
        if (pendingLogs.size() > MAX_PENDING_LOGS) {
            // The size check runs before the add, so the queue reaches 65 entries before the first
            // eviction. After that, each new record drops the oldest one and the size stays at 65.
            pendingLogs.removeFirst();
        }
        pendingLogs.addLast(api);
    }

    /**
     * Post authentication report.
     *
     * @param errCode Error code
     * @param msg     Error message
     * @param rt      Response time in milliseconds
     */
    public void reportAuth(int errCode, String msg, int rt) {
        postLogMessage(buildTimedReport(errCode, msg, "auth", rt));
        // A zero delay requests an immediate flush, which scheduleFlush may postpone to keep
        // uploads 5 seconds apart. The add message is sent first on the same handler, so the
        // record is queued before the flush runs.
        scheduleFlush(0);
    }

    /**
     * Post route planning report.
     *
     * @param errCode Error code
     * @param msg     Error message
     */
    public void reportRoutePlan(int errCode, String msg) {
        postLogMessage(buildReport(errCode, msg, "route_plan"));
        scheduleFlush(0);
    }


    /**
     * Add log to log queue (internal method).
     *
     * @param api JSONObject Log object
     */
    private void postLogMessage(JSONObject api) {
        handler.obtainMessage(MSG_ADD_LOG, api).sendToTarget();
    }

    /**
     * Schedule a flush of the pending logs.
     *
     * @param delay Delay time (ms) before flushing
     */
    private void scheduleFlush(long delay) {
        // For example, if the last upload started 2000 ms ago the flush waits 3000 ms. If it
        // started 5000 ms or more ago, or the clock now reads earlier than lastFlushTime, the
        // flush runs at once. Nonzero delays are clamped to 0..60000 ms.
        if (delay == 0) {
            long tDiff = System.currentTimeMillis() - lastFlushTime;
            if (tDiff > 0 && tDiff < MIN_FLUSH_INTERVAL) {
                delay = MIN_FLUSH_INTERVAL - tDiff;
            }
        } else {
            delay = Math.min(MAX_RETRY_DELAY, Math.max(0, delay));
        }
        // Only one flush is pending at a time. A new schedule replaces the previous one, so a
        // report arriving during a retry wait can move the upload earlier or later.
        handler.removeMessages(MSG_FLUSH);
        handler.sendMessageDelayed(handler.obtainMessage(MSG_FLUSH), delay);
    }

    /**
     * Construct log payload.
     *
     * @param logs List of log objects
     * @return JSONObject
     */
    private JSONObject buildLogPayload(List<JSONObject> logs) {
        JSONObject data = new JSONObject();
        try {
            JSONArray logArray = new JSONArray();
            for (JSONObject log : logs) {
                logArray.put(log);
            }
            // If building the array fails, the stack trace is printed and the object is returned
            // without a logs entry.
            data.put("logs", logArray);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Construct timed report JSON object.
     *
     * @param errCode Error code
     * @param msg     Error message
     * @param rt      Response time in milliseconds
     * @return JSONObject Formatted report JSON object
     */
    private JSONObject buildTimedReport(int errCode, String msg, String type, int rt) {
        JSONObject report = new JSONObject();
        try {
            // On a JSON error, the stack trace is printed and the partly filled object is
            // returned. suid and duid both carry the device ID. The rt field is the only
            // difference from buildReport.
            report.put("key", NavigatorContext.share().getConfig().getDeveloperKey());
            report.put("pid", packageName);
            report.put("suid", NavigatorContext.share().getConfig().getDeviceId());
            report.put("duid", NavigatorContext.share().getConfig().getDeviceId());
            report.put("os", "Android_" + Build.VERSION.RELEASE);
            report.put("psv", appVersion);
            report.put("pf", "android_navi_sdk");
            report.put("ver", sdkVersion);
            report.put("time", System.currentTimeMillis());
            JSONObject reportData = new JSONObject();
            reportData.put("type", type);
            reportData.put("err", errCode);
            reportData.put("msg", msg);
            reportData.put("rt", rt); // Add rt field
            report.put("report", reportData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return report;
    }

    /**
     * Construct report JSON object.
     *
     * @param errCode Error code
     * @param msg     Error message
     * @return JSONObject Formatted report JSON object
     */
    private JSONObject buildReport(int errCode, String msg, String type) {
        JSONObject report = new JSONObject();
        try {
            report.put("key", NavigatorContext.share().getConfig().getDeveloperKey());
            report.put("pid", packageName);
            report.put("suid", NavigatorContext.share().getConfig().getDeviceId());
            report.put("duid", NavigatorContext.share().getConfig().getDeviceId());
            report.put("os", "Android_" + Build.VERSION.RELEASE);
            report.put("psv", appVersion);
            report.put("pf", "android_navi_sdk");
            report.put("ver", sdkVersion);
            report.put("time", System.currentTimeMillis());
            JSONObject reportData = new JSONObject();
            reportData.put("type", type);
            reportData.put("err", errCode);
            reportData.put("msg", msg);
            report.put("report", reportData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return report;
    }

    /**
     * Holder class: the instance is built on the first getInstance call, and JVM class
     * initialization ensures that happens once.
     */
    private static class LogReporterLazy {
        private static final LogReporter INSTANCE = new LogReporter();
    }

    public static int getRetryCount(LogReporter logReporter) {
        return logReporter.retryCount;
    }

    /**
     * Runs the upload on the calling thread. The handler calls it from the async looper for
     * MSG_FLUSH.
     */
    public static void flushLogs(LogReporter logReporter) {
        logReporter.uploadLogs();
    }

    /**
     * Adds to the counter and returns the new total. For example, a count of 2 plus 1 stores and
     * returns 3.
     */
    public static int addRetryCount(LogReporter logReporter, int i) {
        int existed = logReporter.retryCount + i;
        logReporter.retryCount = existed;
        return existed;
    }

    public static int setRetryCount(LogReporter logReporter, int i) {
        logReporter.retryCount = i;
        return i;
    }

    public static void postLog(LogReporter logReporter, JSONObject api) {
        logReporter.postLogMessage(api);
    }

    public static void scheduleFlush(LogReporter logReporter, long time) {
        logReporter.scheduleFlush(time);
    }

    /**
     * Called by the handler for MSG_ADD_LOG, so records posted through postLog reach the queue on
     * the looper thread.
     */
    public static void appendLog(LogReporter logReporter, JSONObject data) {
        logReporter.cacheLog(data);
    }
}
