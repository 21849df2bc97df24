/* Stand-in for NavigatorObserverHub of the navigation SDK (not in the first commit): the observers of navigation
   events. Every navigator makes its own hub, but all hubs share one registry, as only one navigation runs at a time
   and the SDK's shared parts (the enlarged-map controller, route-plan results) register and notify through
   getInstance(). Dispatch goes through the tree's ObserverRegistry (each observer on its own looper). */
package com.tencent.navix.core;

import android.os.Looper;

import com.tencent.gaya.framework.tools.Streams;
import com.tencent.navix.core.common.observers.ObserverRegistry;

public class NavigatorObserverHub implements NavBizContext {
    private static final ObserverRegistry<Object> REGISTRY = new ObserverRegistry<>();
    private static final NavigatorObserverHub INSTANCE = new NavigatorObserverHub();

    public static NavigatorObserverHub getInstance() {
        return INSTANCE;
    }

    /** Adds an observer whose callbacks run on the main looper. */
    public static boolean addObserver(Object observer) {
        return REGISTRY.register(observer);
    }

    public boolean addObserver(Object observer, Looper looper) {
        return REGISTRY.register(observer, looper);
    }

    public boolean removeObserver(Object observer) {
        return REGISTRY.unregister(observer);
    }

    public ObserverRegistry<Object> dispatcher() {
        return REGISTRY;
    }

    public <T> void notifyObservers(Class<T> cls, Streams.Callback<T> callback) {
        REGISTRY.dispatch(cls, callback);
    }

    @Override
    public NavigatorObserverHub getObserverManager() {
        return this;
    }
}
