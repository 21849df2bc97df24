/* Stand-in for OcsLocationRequest of the location SDK's app.location.ocs helpers (the tree holds 4 files of this package): the binder interface of the vendor OS location service (AIDL style). The vendor service is not on this machine; only a local object can stand behind a binder here. */
package app.location.ocs;

import android.app.PendingIntent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface OcsLocationRequest extends IInterface {
    void notifyState(String id, int mode) throws RemoteException;

    int getStatus(String name) throws RemoteException;

    boolean isEnabled() throws RemoteException;

    Bundle sendBundle(Bundle status) throws RemoteException;

    int getCode(String packageName) throws RemoteException;

    List<String> queryList(String packageName) throws RemoteException;

    List<String> getItems(String packageName) throws RemoteException;

    List<String> getStringList(String packageName) throws RemoteException;

    int checkPermission(String packageName) throws RemoteException;

    String queryString(boolean authChecked, String packageName) throws RemoteException;

    void startReporting(ReportParams params, PendingIntent intent, String packageName, WifiFenceEventListener listener) throws RemoteException;

    void startLocationRequest(GeofenceRequest request, PendingIntent intent, String packageName, GeofenceEventListener listener) throws RemoteException;

    void startTracking(CellFenceRequest request, PendingIntent intent, String packageName, CellFenceEventListener listener) throws RemoteException;

    void registerStatusListener(CellFenceResultListener listener, String packageName) throws RemoteException;

    void registerCallback(GeofenceResultListener listener, String packageName) throws RemoteException;

    void registerResultListener(WifiFenceResultListener listener, String packageName) throws RemoteException;

    void addGeofences(PendingIntent intent, List<String> ids, String packageName) throws RemoteException;

    void removeGeofences(PendingIntent intent, List<String> ids, String packageName) throws RemoteException;

    void stopTracking(PendingIntent intent, List<String> ids, String packageName) throws RemoteException;

    void configure(int interval, int dwellTime, String packageName) throws RemoteException;

    void applyConfig(int interval, int duration, String packageName) throws RemoteException;

    /**
     * Unlike an AIDL-generated Stub, this one overrides no onTransact, so binder calls from
     * another process reach none of these methods.
     */
    abstract class Stub extends Binder implements OcsLocationRequest {
        public static OcsLocationRequest asInterface(IBinder binder) {
            // A binder that is not itself this interface, a remote proxy included, gives null,
            // where AIDL would wrap it in a proxy.
            return binder instanceof OcsLocationRequest ? (OcsLocationRequest) binder : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
