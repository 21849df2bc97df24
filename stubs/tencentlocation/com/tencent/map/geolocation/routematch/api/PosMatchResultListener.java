/* Stand-in for PosMatchResultListener of the Tencent location SDK's route matcher. */
package com.tencent.map.geolocation.routematch.api;

import com.tencent.map.geolocation.routematch.bean.callback.MatchLocation;

/** Gets each road-matched position. */
public interface PosMatchResultListener {
    void onMatchResultUpdate(MatchLocation matchLocation);
}
