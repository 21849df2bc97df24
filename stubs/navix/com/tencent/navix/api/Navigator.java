/* Stand-in for Navigator of the navigation SDK (not in the first commit). */
package com.tencent.navix.api;

import android.os.Looper;

import com.tencent.navix.api.layer.NavigatorLayerRoot;
import com.tencent.navix.api.location.LocationApi;
import com.tencent.navix.api.model.NavDayNightMode;
import com.tencent.navix.api.model.NavDayNightStatus;
import com.tencent.navix.api.model.NavRerouteReqParam;
import com.tencent.navix.api.model.NavRouteDataInfo;
import com.tencent.navix.api.model.NavTTSMode;
import com.tencent.navix.api.observer.BaseNavigatorObserver;
import com.tencent.navix.api.observer.NavigatorLogObserver;
import com.tencent.navix.api.plan.RoutePlanRequestCallback;
import com.tencent.navix.api.plan.RoutePlanRequester;
import com.tencent.navix.api.simulate.Simulator;
import com.tencent.navix.api.tts.NavigatorTTSPlayer;

/** A navigator of one travel mode: plans routes, guides along one, reports through observers. */
public interface Navigator {
    void searchRoute(RoutePlanRequester requester, RoutePlanRequestCallback callback);

    void startNavigation(String routeId);

    void stopNavigation();

    boolean isNavigating();

    LocationApi locationApi();

    /** The current guidance data; each travel mode answers its own type (drive or walk/ride). */
    <D extends NavRouteDataInfo> D getNavRouteDataInfo();

    boolean rerouteOn(NavRerouteReqParam params);

    void reroute(NavRerouteReqParam params);

    void setTTSMode(NavTTSMode mode);

    NavTTSMode getTTSMode();

    void repeatTTS();

    void setTTSPlayer(NavigatorTTSPlayer player);

    NavigatorTTSPlayer getTTSPlayer();

    void bindView(NavigatorLayerRoot root);

    void unbindView(NavigatorLayerRoot root);

    boolean registerObserver(BaseNavigatorObserver observer);

    boolean registerObserver(BaseNavigatorObserver observer, Looper looper);

    boolean registerObserver(NavigatorLogObserver observer, Looper looper);

    boolean unregisterObserver(BaseNavigatorObserver observer);

    boolean unregisterObserver(NavigatorLogObserver observer);

    Simulator simulator();

    void setDayNightMode(NavDayNightMode mode);

    NavDayNightMode getNavDayNightMode();

    NavDayNightStatus getNavDayNightStatus();
}
