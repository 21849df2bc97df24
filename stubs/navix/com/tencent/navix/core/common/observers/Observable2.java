/* Stand-in for Observable2 of the navigation SDK (not in the first commit): the observer-registry contract that the
   tree's ObserverRegistry implements. */
package com.tencent.navix.core.common.observers;

import android.os.Looper;

import com.tencent.gaya.framework.tools.Streams;

import java.util.List;

public interface Observable2<O> {
    boolean register(O observer);

    boolean register(O observer, Looper looper);

    boolean unregister(O observer);

    <T extends O> void dispatch(Class<T> cls, Streams.Callback<T> callback);

    <T extends O, R> List<R> collect(Class<T> cls, Class<R> elementClazz, Streams.ReturnCallback<R, T> callback);

    <T extends O, R> int indexOf(Class<T> cls, Class<R> elementClazz, R element, Streams.ReturnCallback<R, T> callback);

    void clear();

    boolean isEmpty();

    int size();
}
