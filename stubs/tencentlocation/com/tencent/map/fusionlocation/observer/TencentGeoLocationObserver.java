/* Stand-in for TencentGeoLocationObserver of the Tencent location SDK (location device and fusion layer: plain stand-in). */
package com.tencent.map.fusionlocation.observer;

import com.tencent.map.fusionlocation.model.TencentGeoLocation;
import com.tencent.map.fusionlocation.model.TencentGnssInfo;

import java.util.Observable;
import java.util.Observer;

/** Gets the fused fixes, NMEA sentences and GNSS info that the location observable sends. */
public class TencentGeoLocationObserver implements Observer {
    @Override
    public void update(Observable observable, Object arg) {
        if (arg instanceof TencentGeoLocation) onGeoLocationChanged((TencentGeoLocation) arg);
        else if (arg instanceof String) onNmeaMsgChanged((String) arg);
        else if (arg instanceof TencentGnssInfo) onGNSSInfoChanged((TencentGnssInfo) arg);
    }

    public void onGeoLocationChanged(TencentGeoLocation location) {
    }

    public void onNmeaMsgChanged(String nmea) {
    }

    public void onGNSSInfoChanged(TencentGnssInfo info) {
    }
}
