/* Stand-in for GeoLocationObserver of the navigation SDK (not in the first commit). */
package com.tencent.navix.api.location;

import android.os.Looper;

import com.tencent.navix.internal.PosLocationObserver;

/** An observer of fused locations, called on the main thread at its interval. */
public class GeoLocationObserver extends PosLocationObserver {
    public GeoLocationObserver() {
        super(Looper.getMainLooper());
    }
}
