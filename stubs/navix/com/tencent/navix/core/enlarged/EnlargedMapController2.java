/* Stand-in for EnlargedMapController2 of the navigation SDK (not in the first commit): hands the driving navigator's enlarged-map events to the attached views, each on its looper. */
package com.tencent.navix.core.enlarged;

import android.os.Handler;
import android.os.Looper;

import com.tencent.navix.api.observer.SimpleNavigatorDriveObserver;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class EnlargedMapController2 extends SimpleNavigatorDriveObserver {
    private final Config config;
    private final Map<EnlargedMapListener, Handler> listeners = new ConcurrentHashMap<>();

    public EnlargedMapController2(Config config) {
        this.config = config;
    }

    public void attach(EnlargedMapListener listener, Looper looper) {
        if (listener != null && config.enable) {
            listeners.put(listener, new Handler(looper));
        }
    }

    public void detach(EnlargedMapListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    @Override
    public void onHideEnlargedMap() {
        for (Map.Entry<EnlargedMapListener, Handler> e : listeners.entrySet()) {
            e.getValue().post(e.getKey()::onHideEnlargedMap);
        }
    }

    /** Whether enlarged maps are shown, and where their pictures are found. */
    public static class Config {
        final boolean enable;
        final String resourcePath;

        public Config(boolean enable, String resourcePath) {
            this.enable = enable;
            this.resourcePath = resourcePath;
        }

        public interface Builder {
            Builder setEnable(boolean enable);

            Builder setResourcePath(String resourcePath);

            Config build();
        }
    }
}
