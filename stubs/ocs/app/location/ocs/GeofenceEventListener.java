/* Stand-in for GeofenceEventListener of the location SDK's app.location.ocs helpers (the tree holds 4 files of this package): the binder listener of the geofence events (AIDL style). */
package app.location.ocs;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface GeofenceEventListener extends IInterface {
    void onGeofenceEvent(String response);

    abstract class Stub extends Binder implements GeofenceEventListener {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
