/* Stand-in for TencentRouteMatcher of the Tencent location SDK's route matcher: a plain stand-in; calls are accepted and do nothing. */
package com.tencent.map.geolocation.routematch;

import com.tencent.map.geolocation.*;

import android.content.Context;

import com.tencent.map.fusionlocation.model.TencentGeoLocation;
import com.tencent.map.geolocation.routematch.bean.callback.MatchLocation;
import com.tencent.map.geolocation.routematch.bean.init.*;
import com.tencent.map.geolocation.routematch.api.*;
import com.tencent.map.fusionlocation.*;
import com.tencent.pangu.mapbase.common.guidance.GuideAreaCenterLineData;
import com.tencent.pangu.mapbase.common.GuideLineInfo;
import com.tencent.pangu.mapbase.GreenTravelRoutePlan;
import android.os.Looper;

public final class TencentRouteMatcher {
    private static final long ENGINE_HANDLE = 1L;
    private volatile TencentGeoLocation lastLocation;

    private static final TencentRouteMatcher INSTANCE = new TencentRouteMatcher();

    public static TencentRouteMatcher getInstance() {
        return INSTANCE;
    }

    public void addHighFreqLocInfoListener(HighFreqLocInfoListener a0, Looper a1) {
    }

    public void addMapMatchFeedbackObserver(MapMatchFeedbackObserver a0, Looper a1) {
    }

    public void addMatchResultListener(PosMatchResultListener a0, Looper a1) {
    }

    public void addMatchResultListener_10hz(PosMatchResultListener_10hz a0, Looper a1) {
    }

    public void deleteGuideArea(String a0) {
    }

    public void destroy() {
    }

    public String getCachedLocationStream() {
        return null;
    }

    public MatchLocation getLastMatchLocation() {
        return lastLocation == null ? null : new MatchLocation(lastLocation);
    }

    /** Starts matching; returns the fusion engine's handle and the matcher's. */
    public long[] init(Context a0, LocationConfig a1) {
        return new long[]{ENGINE_HANDLE, ENGINE_HANDLE + 1};
    }

    public boolean isCurrentDeviceSupportRTK() {
        return false;
    }

    public void removeHighFreqLocInfoListener(HighFreqLocInfoListener a0) {
    }

    public void removeMapMatchFeedbackObserver(MapMatchFeedbackObserver a0) {
    }

    public void removeMatchResultListener(PosMatchResultListener a0) {
    }

    public void removeMatchResultListener_10hz(PosMatchResultListener_10hz a0) {
    }

    public void resetIRouteMatch() {
    }

    public void setCityLaneSwitch(boolean a0) {
    }

    public void setClientClickEvent(int a0, String a1) {
    }

    public void setDataPreference(int a0) {
    }

    public void setDisplayFormatType(int a0) {
    }

    public void setGuideArea(GuideAreaCenterLineData a0) {
    }

    public void setGuideLineInfo(GuideLineInfo a0) {
    }

    public void setIfNpdUseNetwork(boolean a0) {
    }

    public void setNaviType(int a0) {
    }

    public void setRouteData(GreenTravelRoutePlan a0, String a1) {
    }

    public void setRouteMatchConfig(RouteMatchConfig a0) {
    }

    public void setRouteMode(int a0) {
    }

    public void setTencentGeoLocation(TencentGeoLocation a0) {
        lastLocation = a0;
    }

    public void startSimulator(String a0, int a1, int a2, boolean a3, boolean a4, boolean a5) {
    }

    public void stopSimulator() {
    }
}
