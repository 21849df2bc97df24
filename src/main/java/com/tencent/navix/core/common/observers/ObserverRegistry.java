/*
 * Keeps a set of observers and calls them by runtime type. Each registration becomes an
 * ObserverEntry that owns a Handler when a looper is given. dispatch posts each call to that
 * handler or to a shared main-looper handler, while collect and indexOf call observers directly on
 * the caller's thread. All type filtering goes through listenersOf, which returns a new HashSet,
 * so calls do not follow registration order.
 */
package com.tencent.navix.core.common.observers;

import android.os.Handler;
import android.os.Looper;

import com.tencent.gaya.framework.tools.Streams;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class ObserverRegistry<O> implements Observable2<O> {

    /**
     * The copy-on-write set lets unregister remove entries while looping over them. ObserverEntry
     * keeps identity equality, so registering the same observer twice adds two entries and it is
     * called twice.
     */
    private final Set<ObserverEntry<O>> listeners = new CopyOnWriteArraySet<>();

    private Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public boolean unregister(O listener) {

        if (listener == null) {
            return false;
        }

        boolean ret = false;

        // Every entry holding this exact instance is removed, and the result is true when a
        // matching entry was removed.
        for (ObserverEntry<O> entry : listeners) {
            if (entry.observer == listener) {
                ret = listeners.remove(entry);
                if (ret && entry.handler != null) {
                    // Drops callbacks still queued on this entry's own handler. Calls already
                    // queued on the shared main handler, for entries without a looper, are not
                    // cancelled and still run.
                    entry.handler.removeCallbacksAndMessages(null);
                    entry.handler = null;
                }
            }
        }

        return ret;
    }

    @Override
    public boolean register(O listener) {

        if (listener == null) {
            return false;
        }

        return listeners.add(new ObserverEntry<>(listener, null));
    }

    @Override
    public boolean register(O listener, Looper onLooper) {

        if (listener == null) {
            return false;
        }

        return listeners.add(new ObserverEntry<>(listener, onLooper));
    }

    public <T extends O> Set<ObserverEntry<T>> listenersOf(Class<T> cls) {
        Set<ObserverEntry<T>> entries = new HashSet<>();
        for (ObserverEntry<O> listener : listeners) {
            // Matching uses the observer's runtime class, so an observer that implements a subtype
            // T is included when dispatching for T.
            if (listener.observer != null && cls.isAssignableFrom(listener.observer.getClass())) {
                entries.add((ObserverEntry<T>) listener);
            }
        }

        return entries;
    }

    @Override
    public <T extends O> void dispatch(Class<T> cls, final Streams.Callback<T> callback) {
        if (callback == null) {
            return;
        }

        Set<ObserverEntry<T>> entries = listenersOf(cls);
        for (final ObserverEntry<T> entry : entries) {

            // Delivery is always posted and never run inline, so callbacks run after dispatch
            // returns.
            if (entry.handler != null) {
                entry.handler.post(() -> {
                    invokeOnHandler(callback, entry);
                });
            } else {
                mainHandler.post(() -> {
                    invokeOnMainHandler(callback, entry);
                });
            }

        }
    }

    private static <T> void invokeOnHandler(final Streams.Callback<T> callback, ObserverEntry<T> entry) {
        callback.callback(entry.observer);
    }

    private static <T> void invokeOnMainHandler(final Streams.Callback<T> callback, ObserverEntry<T> entry) {
        callback.callback(entry.observer);
    }

    @Override
    public <T extends O, R> List<R> collect(Class<T> cls, Class<R> elementClazz, Streams.ReturnCallback<R, T> callback) {
        List<R> collection = new ArrayList<>();
        if (callback == null) {
            return collection;
        }

        Set<ObserverEntry<T>> entries = listenersOf(cls);
        for (ObserverEntry<T> entry : entries) {
            // Runs on the caller's thread, even for entries registered with a looper.
            collection.add(callback.callback(entry.observer));
        }
        return collection;
    }

    @Override
    public <T extends O, R> int indexOf(Class<T> cls, Class<R> elementClazz, R element, Streams.ReturnCallback<R, T> callback) {
        if (callback == null) {
            return -1;
        }
        // Starting at -1 gives the first entry index 0. The index follows HashSet iteration order,
        // and the match uses == rather than equals.
        int idx = -1;

        Set<ObserverEntry<T>> entries = listenersOf(cls);
        for (ObserverEntry<T> entry : entries) {
            idx += 1;
            if (callback.callback(entry.observer) == element) {
                return idx;
            }
        }

        return -1;
    }

    @Override
    public void clear() {
        listeners.clear();
    }

    @Override
    public boolean isEmpty() {
        return listeners.isEmpty();
    }

    @Override
    public int size() {
        return listeners.size();
    }

    /**
     * An observer together with the handler its callbacks are posted to, if any.
     */
    public static class ObserverEntry<O> {
        public O observer;

        public Handler handler;

        /**
         * With a null looper no handler is created, and dispatch then falls back to the main
         * looper.
         */
        public ObserverEntry(O observer, Looper onLooper) {
            this.observer = observer;
            if (onLooper != null) {
                this.handler = new Handler(onLooper);
            }
        }

    }

}
