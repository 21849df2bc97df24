/* Stand-in for NavJniDelegate of the navigation SDK (not in the first commit): turns the engine's callbacks into
   the API's models and hands them to the navigator's observers; speech goes to the TTS player when one is set. */
package com.tencent.navix.core.jni;

import com.tencent.navix.api.model.NavNavigationStartFail;
import com.tencent.navix.api.model.NavTTSInfo;
import com.tencent.navix.api.observer.BaseNavigatorObserver;
import com.tencent.navix.api.tts.NavigatorTTSPlayer;
import com.tencent.navix.core.NavigatorObserverHub;
import com.tencent.navix.core.common.NavModelConverter;
import com.tencent.navix.core.common.jce.navcore.JCError;
import com.tencent.navix.core.common.jce.navcore.JCNavTTSInfo;

public abstract class NavJniDelegate implements NativeListener {
    protected final NavigatorObserverHub hub;
    private volatile NavigatorTTSPlayer ttsPlayer;

    protected NavJniDelegate(NavigatorObserverHub hub) {
        this.hub = hub;
    }

    public NativeListener getObserver() {
        return this;
    }

    public void setTtsPlayer(NavigatorTTSPlayer player) {
        this.ttsPlayer = player;
    }

    @Override
    public void onDidStartNavigation() {
        hub.notifyObservers(BaseNavigatorObserver.class, BaseNavigatorObserver::onDidStartNavigation);
    }

    @Override
    public void onDidStartNavigationFail(String routeId, int code, String message) {
        final NavNavigationStartFail fail = new NavNavigationStartFail(code, message);
        hub.notifyObservers(BaseNavigatorObserver.class, o -> o.onDidStartNavigationFail(routeId, fail));
    }

    @Override
    public void onDidStopNavigation() {
        hub.notifyObservers(BaseNavigatorObserver.class, BaseNavigatorObserver::onDidStopNavigation);
    }

    @Override
    public void onNavigationDataReady(String routeId, boolean finished) {
        hub.notifyObservers(BaseNavigatorObserver.class, o -> o.onNavigationDataReady(routeId, finished));
    }

    @Override
    public void onPlayTTS(JCNavTTSInfo ttsInfo) {
        final NavTTSInfo info = NavModelConverter.toTtsInfo(ttsInfo);
        NavigatorTTSPlayer player = ttsPlayer;
        if (player != null && !player.isMuted()) {
            player.broadcast(info);
        }
        hub.notifyObservers(BaseNavigatorObserver.class, o -> o.onPlayTTS(info));
    }

    @Override
    public void onStartRerouting(int reason) {
        hub.notifyObservers(BaseNavigatorObserver.class, o -> o.onStartRerouting(reason));
    }

    @Override
    public void onRerouteDidFail(int reason, JCError error) {
        hub.notifyObservers(BaseNavigatorObserver.class, o -> o.onRerouteDidFail(reason, NavModelConverter.toNavError(error)));
    }

    @Override
    public void onWillArriveDestination() {
        hub.notifyObservers(BaseNavigatorObserver.class, BaseNavigatorObserver::onWillArriveDestination);
    }

    @Override
    public void onOffRoute() {
    }
}
