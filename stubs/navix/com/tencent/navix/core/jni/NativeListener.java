/* Stand-in for NativeListener of the navigation SDK (not in the first commit): the callbacks through which the
   navigation engine (NavigatorJNI) reports, in its wire structs. */
package com.tencent.navix.core.jni;

import com.qq.taf.jce.JceStruct;
import com.tencent.navix.core.common.jce.navcore.JCError;
import com.tencent.navix.core.common.jce.navcore.JCNavTTSInfo;

public interface NativeListener {
    void onDidStartNavigation();

    void onDidStartNavigationFail(String routeId, int code, String message);

    void onDidStopNavigation();

    void onNavigationDataReady(String routeId, boolean finished);

    /** A JCDriveNavDataInfo while driving, a JCNonMotorNavDataInfo while walking or riding. */
    void onNavDataInfoUpdate(JceStruct dataInfo);

    void onPlayTTS(JCNavTTSInfo ttsInfo);

    void onOffRoute();

    void onStartRerouting(int reason);

    /** A JCDriverRoutePlan or a JCNonMotorRoutePlan. */
    void onRerouteDidSucceed(int reason, JceStruct routePlan);

    void onRerouteDidFail(int reason, JCError error);

    void onWillArriveDestination();
}
