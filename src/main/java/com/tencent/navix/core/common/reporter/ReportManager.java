/*
 * Sends monitoring reports through the SDKReport component taken from the navigator's BizContext
 * and adds a shared map of common parameters. setAppInfo fills that map and also pushes separate
 * common parameters to the component; reports sent before that call find the map empty. Reports
 * reach the component three ways. onReportEvent converts a JCReportEvent. The static factories
 * return a ReportEvent whose send goes through addCommonParamsAndReport. logCoreEvent passes a
 * NaiveEventData builder through reportEvent. The instance is a lazily created singleton.
 */
package com.tencent.navix.core.common.reporter;

import android.util.Log;

import com.tencent.gaya.foundation.api.comps.monitor.NaiveEventData;
import com.tencent.gaya.foundation.api.comps.monitor.ReportData;
import com.tencent.gaya.foundation.api.comps.monitor.SDKReport;
import com.tencent.gaya.framework.BizContext;
import com.tencent.navix.core.NavigatorContext;
import com.tencent.navix.core.common.jce.navcore.AppInfo;
import com.tencent.navix.core.common.jce.navcore.JCReportEvent;
import com.tencent.navix.core.common.jce.navcore.LogEvent;
import com.tencent.navix.core.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class ReportManager implements ReportEventListener {

    /**
     * Cached component, set by setAppInfo or on first use in reportEvent. onReportEvent and
     * addCommonParamsAndReport look it up again each time instead.
     */
    private        SDKReport         sdkReport;
    /**
     * Written by setAppInfo and read on each report. Keys keep their values until setAppInfo
     * overwrites them.
     */
    private final Map<String, String> commonParams = new HashMap<>();

    public static ReportManager getInstance() {
        return ReportManagerLazy.INSTANCE;
    }

    @Override
    public void onReportEvent(JCReportEvent event) {
        BizContext ctx = NavigatorContext.share().getBizContext();
        // Without a BizContext, the event is dropped and nothing is logged.
        if (ctx != null) {
            // An event_type_ of 1 marks the report as realtime, and any other value sends it as a
            // normal event.
            SDKReport sdkReport = ctx.getComponent(SDKReport.class);
            // 构建上报数据
            ReportData.Builder builder = ReportData.Companion.newBuilder()
                    .code(event.code_)
                    .type(ReportData.Type.Event)
                    .realtime(event.event_type_ == 1);
            // 添加参数
            if (event.params_ != null) {
                for (Map.Entry<String, String> data : event.params_.entrySet()) {
                    builder.params(data.getKey(), data.getValue());
                }
            }
            // 添加公共参数
            for (Map.Entry<String, String> data : commonParams.entrySet()) {
                // Common parameters are added after the event's own parameters, and the timestamp
                // comes last as a decimal millisecond string.
                builder.params(data.getKey(), data.getValue());
            }
            builder.params("timestamp", "" + System.currentTimeMillis());
            ReportData reportData = builder.build();

            // 上报
            sdkReport.report(reportData);

            LogUtil.d(LogEvent.Reporter, "Send to Beacon success : [" + reportData.code() + "]");
        }
    }

    public void setAppInfo(AppInfo appInfo) {
        // 核心公参
        commonParams.put("apiKey", appInfo.getDeveloper_key_()); // 开发者key
        commonParams.put("osPlatform", "2");          // platform
        commonParams.put("deviceID", appInfo.getDevice_id_());

        commonParams.put("nav_cm_key", appInfo.getDeveloper_key_());
        commonParams.put("nav_cm_ver", appInfo.getSdk_ver_());
        commonParams.put("nav_uid", appInfo.getDevice_id_());

        // 尝试设置上报插件的公共参数
        try {
            BizContext ctx = NavigatorContext.share().getBizContext();
            if (ctx != null) {
                // Caches the component so reportEvent can use it without another lookup.
                sdkReport = ctx.getComponent(SDKReport.class);
                // This local map shadows the field. The three nav_ keys therefore go only to the
                // component's own common parameters, not into the map added to each report.
                HashMap<String, String> commonParams = new HashMap<>();
                commonParams.put("nav_key", appInfo.getDeveloper_key_());
                commonParams.put("nav_ver", appInfo.getSdk_ver_());
                commonParams.put("nav_device_id", appInfo.getDevice_id_());
                sdkReport.updateCommonParams(commonParams);
            }
        } catch (Exception e) {
            // Any exception while updating the component is printed and swallowed. The field map
            // filled above is kept.
            e.printStackTrace();
        }
    }

    /**
     * 上报事件
     *
     * @param success       检测是否成功
     * @param timeOut       是否超时
     * @param errCode       错误码
     * @param statusCode    状态码
     * @param timeCost      耗时
     * @param ext           其他信息
     * @param isCarAuth     是否车辆认证
     * @param isTruckAtuth  是否卡车认证
     */
    public static ReportEvent keyCheckEvent(
            int success, int timeOut, int errCode, int statusCode,
            long timeCost, String ext, int isCarAuth, int isTruckAtuth) {
        // Every value is sent as a string, so an int flag such as success 1 becomes "1". The event
        // only goes out when the caller invokes send.
        ReportData reportData = ReportData.Companion.newBuilder()
                .code("naviKeyChecking")
                .params("success", success + "")
                .params("errorCode", errCode + "")
                .params("timeOut", timeOut + "") // 超时
                .params("statusCode", statusCode + "")
                .params("timeCost", timeCost + "")
                .params("ext", ext)
                .params("car", isCarAuth + "")// 车辆
                .params("truck", isTruckAtuth + "")// 卡车
                .build();

        return new ReportEvent(reportData);
    }


    /**
     * 上报事件
     *
     * @param agreed_privacy 是否同意隐私协议
     */
    public static ReportEvent initEvent(boolean agreed_privacy) {
        ReportData reportData = ReportData.Companion.newBuilder()
                .code("naviInit")
                .params("agreedPrivacy", agreed_privacy ? "1" : "0")
                .build();
        return new ReportEvent(reportData);
    }


    public static ReportEvent userActionEvent(String action, String sessionId, String params) {
        ReportData reportData = ReportData.Companion.newBuilder()
                .code("naviUserAction")
                .params("action", action)
                .params("sessionID", sessionId)
                .params("ext", params)
                .build();
        return new ReportEvent(reportData);
    }


    /**
     * 网络请求上报
     *
     * @param upSize    上行流量
     * @param downSize  下行流量
     * @param startTime 请求开始时间
     * @param endTime   请求结束时间
     * @param err       错误码
     * @param url       请求URL
     */
    public static ReportEvent networkEvent(long upSize, long downSize, long startTime, long endTime, int err, String url) {
        // rt is the duration computed here. For example, a start of 1000 and an end of 1350 give
        // "350", and both timestamps are also sent as given.
        ReportData reportData = ReportData.Companion.newBuilder()
                .code("cm_nf")
                .params("up", upSize + "")
                .params("dw", downSize + "")
                .params("rt", (endTime - startTime) + "")
                .params("up_time", startTime + "")
                .params("dw_time", endTime + "")
                .params("biz_type", "loc_nf")
                .params("url", url)
                .params("err", err + "")
                .build();
        return new ReportEvent(reportData);
    }


    /**
     * 退出事件
     */
    public static ReportEvent exitEvent(String sessionId, int reason, String ext, int passTime) {
        ReportData reportData = ReportData.Companion.newBuilder()
                .code("naviExit")
                .params("sessionID", sessionId)
                .params("reason", reason + "")
                .params("passedTime", passTime + "")
                .build();
        return new ReportEvent(reportData);
    }

    public void logCoreEvent(String level, String tag, String msg) {
        NaiveEventData.Builder builder = NaiveEventData.logEventBuilder("nav_core_log")
                .bizType("nav")
                .withData("level", level)
                .withData("tag", tag)
                .withData("msg", msg);
        // Goes through reportEvent, which does not add the common parameters.
        reportEvent(builder);
        Log.d("alex" , "clsCoreLog: level=" + level + ", tag=" + tag + ", msg=" + msg);
    }

    public void reportEvent(NaiveEventData.Builder builder){
        try {
            // Without setAppInfo, the component is looked up here on first use. A missing
            // BizContext or component throws, and the catch below prints the exception and
            // swallows it.
            if(sdkReport == null){
                sdkReport = NavigatorContext.share().getBizContext().getComponent(SDKReport.class);
            }
            sdkReport.report(builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addCommonParamsAndReport(ReportData reportData) {
        BizContext ctx = NavigatorContext.share().getBizContext();
        if (ctx != null) {
            SDKReport sdkReport = ctx.getComponent(SDKReport.class);
            // 如果没有key，则添加公共参数
            if (!reportData.params().containsKey("apiKey")) {
                for (Map.Entry<String, String> data : commonParams.entrySet()) {
                    reportData.params().put(data.getKey(), data.getValue());
                }
                reportData.params().put("timestamp", "" + System.currentTimeMillis());
            }
            // 上报
            sdkReport.report(reportData);
            LogUtil.d(LogEvent.Reporter, "Send to Beacon success : [" + reportData.code() + "]");
        }
    }

    public static void sendReport(ReportManager reportManager, ReportData reportData) {
        reportManager.addCommonParamsAndReport(reportData);
    }

    private static class ReportManagerLazy {
        private static final ReportManager INSTANCE = new ReportManager();
    }

    /**
     * Wraps a built report so callers can create it with a factory and send it later. send routes
     * it through the singleton's addCommonParamsAndReport.
     */
    public static class ReportEvent {
        public final ReportData report;

        public ReportEvent(ReportData report) {
            this.report = report;
        }

        public void send() {
            sendReport(getInstance(), report);
        }
    }
}
