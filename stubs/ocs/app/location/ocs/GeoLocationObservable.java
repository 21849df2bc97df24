/* Stand-in for GeoLocationObservable of the location SDK's app.location.ocs helpers (the tree holds 4 files of this package). */
package app.location.ocs;

import com.tencent.map.fusionlocation.model.TencentGeoLocation;
import com.tencent.map.fusionlocation.model.TencentGnssInfo;

import java.util.Observable;

/** Sends fused fixes, NMEA sentences and GNSS info to its observers. */
public class GeoLocationObservable extends Observable {
    private void send(Object o) {
        setChanged();
        notifyObservers(o);
    }

    public void notifyLocation(TencentGeoLocation location) {
        send(location);
    }

    public void notifyNmeaMsg(String nmea) {
        send(nmea);
    }

    public void notifyGnssInfo(TencentGnssInfo info) {
        send(info);
    }
}
