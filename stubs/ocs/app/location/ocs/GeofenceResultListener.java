/* Stand-in for GeofenceResultListener of the location SDK's app.location.ocs helpers (the tree holds 4 files of this package): the binder listener of the geofence results (AIDL style). */
package app.location.ocs;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

import java.util.List;

public interface GeofenceResultListener extends IInterface {
    void onGeofencingResult(List<FenceResult> changes, int errcode, String extInfo);

    abstract class Stub extends Binder implements GeofenceResultListener {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
