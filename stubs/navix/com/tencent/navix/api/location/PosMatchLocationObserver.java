/* Stand-in for PosMatchLocationObserver of the navigation SDK (not in the first commit). */
package com.tencent.navix.api.location;

import com.tencent.navix.api.model.NavPosMatchLocation;

/** A location observer that also gets the road-matched position. */
public abstract class PosMatchLocationObserver extends GeoLocationObserver {
    public abstract void onPostMatchLocationUpdate(NavPosMatchLocation location);
}
