/*
 * Gives an empty body to each NavigationListener callback it overrides, so an instance can be
 * passed wherever a listener is required while all navigation events it receives are dropped. It
 * holds no state, and a subclass can override only the callbacks it needs.
 */
package com.tencent.navix.internal;

import com.tencent.navix.api.model.NavDayNightStatus;
import com.tencent.navix.api.model.NavError;
import com.tencent.navix.api.model.NavGpsStatusInfo;
import com.tencent.navix.api.model.NavLocationInfo;
import com.tencent.navix.api.model.NavNavigationStartFail;
import com.tencent.navix.api.model.NavNonMotorDataInfo;
import com.tencent.navix.api.model.NavNonMotorRoutePlan;
import com.tencent.navix.api.model.NavTTSInfo;
import com.tencent.navix.api.model.NavTTSMode;

/**
 * Not final and stateless, so a subclass may override just the events it cares about; any callback
 * left alone simply returns.
 */
public class NoOpNavigationListener implements NavigationListener {
    /**
     * GPS status changes are ignored and the status object is not kept.
     */
    @Override
    public void onGPSStatusChanged(NavGpsStatusInfo gpsStatusInfo) {

    }

    /**
     * 规划路线成功回调
     */
    @Override
    public void onRouteRequestDidSucceed(NavNonMotorRoutePlan nonMotorRoutePlan) {

    }


    /**
     * 开始导航回调
     *
     */
    @Override
    public void onDidStartNavigation() {

    }

    /**
     * 开始导航失败回调
     *
     */
    @Override
    public void onDidStartNavigationFail(String msg, NavNavigationStartFail navNavigationStartFail) {

    }

    /**
     * 停止导航回调
     *
     */
    @Override
    public void onDidStopNavigation() {

    }

    /**
     * 实时导航信息回调
     *
     */
    @Override
    public void onNavLocationInfoUpdate(NavLocationInfo navLocationInfo) {

    }

    /**
     * Non-motor guidance data updates are dropped here, like the other events in this class.
     */
    @Override
    public void onNavDataInfoUpdate(NavNonMotorDataInfo navDataInfo) {

    }

    /**
     * 导航数据准备就绪回调
     *
     */
    @Override
    public void onNavigationDataReady(String route, boolean guideReady) {

    }

    /**
     * 播报TTS回调
     *
     */
    @Override
    public void onPlayTTS(NavTTSInfo navTTSInfo) {

    }

    /**
     * A successful reroute is ignored; neither the request id nor the new plan is stored.
     */
    @Override
    public void onRerouteDidSucceed(int requestId, NavNonMotorRoutePlan nonMotorRoutePlan) {

    }

    /**
     * 偏航重算失败回调
     */
    @Override
    public void onRerouteDidFail(int requestId, NavError error) {

    }

    /**
     * 偏航重算开始通知
     */
    @Override
    public void onStartRerouting(int requestId) {

    }

    /**
     * 白夜模式转换回调通知
     */
    @Override
    public void onDayNightStatusChange(NavDayNightStatus dayNightStatus) {

    }

    /**
     * 将要到达目的地
     */
    @Override
    public void onWillArriveDestination() {

    }

    /**
     * TTS 播放模式变化通知
     */
    @Override
    public void onTtsModeChange(NavTTSMode mode) {

    }
}
