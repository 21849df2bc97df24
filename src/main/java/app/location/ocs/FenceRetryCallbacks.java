/*
 * Each method re-runs one fence query, listener registration, add, remove or interval request
 * against the shared LocationSdkClient. The outcome goes only through a ResultCallback, not a
 * return value. Every method has the same three-way shape. If client.isServiceBound() is true, it
 * calls the matching client method and passes its value (or null for Void) to the callback. A
 * RemoteException from that call goes to the callback instead, and an unbound service yields an
 * IllegalStateException. isServiceBound() requests a new bind when it returns false, so a failed
 * attempt also sets up a later retry; only binding is checked here, not the client's auth flag.
 */
package app.location.ocs;

import android.app.PendingIntent;
import android.os.RemoteException;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

// Runs fence operations on the client again once the service is bound
public final class FenceRetryCallbacks implements FenceRetryHelper.FenceRetryHandler {
    /**
     * Same tag string LocationSdkClient logs with, so both classes' messages show up under one
     * filter.
     */
    private static final String TAG = "LocationSdk";
    /**
     * Every method reads this client; LocationSdkClient.initialize() passes itself, so it is the
     * initialized client whose service field is checked and used.
     */
    public final LocationSdkClient client;

    public FenceRetryCallbacks(LocationSdkClient client) {
        this.client = client;
    }

    /**
     * For the query methods the callback is optional: each onResult is guarded, so a null callback
     * still runs the remote call and just drops the result. The return inside both try branches
     * keeps the bound paths from falling through to the unbound failure below.
     */
    @Override
    public void getIdFenceCapacity(ResultCallback<Integer> callback) {
        Log.d(TAG, "getIdFenceCapacity Internal retry");
        // When this is false, isServiceBound() has already asked for a new bind, so the error
        // reported below covers this attempt only and a later call may find the service connected.
        if (client.isServiceBound()) {
            try {
                int capacity = client.getIdFenceCapacity();
                if (callback != null) callback.onResult(capacity);
                return;
            } catch (RemoteException e) {
                Log.e(TAG, "getIdFenceCapacity Internal RemoteException ");
                if (callback != null) callback.onResult(e);
                return;
            }
        }
        // Reached only when the service was not bound, since both bound outcomes returned; the
        // callback is told before the error is logged.
        if (callback != null) callback.onResult(new IllegalStateException("ocs service is unavailable"));
        Log.e(TAG, "getIdFenceCapacity Internal retry fail ");

    }

    /**
     * The client copies the service's list into a new ArrayList, so the callback gets a list it
     * owns; ArrayList fits the List<String> callback type directly.
     */
    @Override
    public void getWifiFenceIds(ResultCallback<List<String>> callback) {
        Log.d(TAG, "getWifiFenceIds Internal retry");
        if (client.isServiceBound()) {
            try {
                ArrayList<String> results = client.getWifiFenceIds();
                if (callback != null) callback.onResult(results);
                return;
            } catch (RemoteException e) {
                Log.e(TAG, "getWifiFenceIds Internal RemoteException ");
                if (callback != null) callback.onResult(e);
                return;
            }
        }
        if (callback != null) callback.onResult(new IllegalStateException("ocs service is unavailable"));
        Log.e(TAG, "getWifiFenceIds Internal retry fail ");

    }

    /**
     * Same flow as the wifi query; only the client method, and so the remote list read for the
     * package, differs.
     */
    @Override
    public void getCellFenceIds(ResultCallback<List<String>> callback) {
        Log.d(TAG, "getCellFenceIds Internal retry");
        if (client.isServiceBound()) {
            try {
                ArrayList<String> resultValue = client.getCellFenceIds();
                if (callback != null) callback.onResult(resultValue);
                return;
            } catch (RemoteException e) {
                Log.e(TAG, "getCellFenceIds Internal RemoteException ");
                if (callback != null) callback.onResult(e);
                return;
            }
        }
        if (callback != null) callback.onResult(new IllegalStateException("ocs service is unavailable"));
        Log.e(TAG, "getCellFenceIds Internal retry fail ");

    }


    /**
     * When the callback is non-null it receives exactly one onResult per call: the id list, the
     * RemoteException, or the unbound IllegalStateException.
     */
    @Override
    public void getGeofenceIds(ResultCallback<List<String>> callback) {
        Log.d(TAG, "getGeofenceIds Internal retry");
        if (client.isServiceBound()) {
            try {
                ArrayList<String> results = client.getGeofenceIds();
                if (callback != null) callback.onResult(results);
                return;
            } catch (RemoteException e) {
                Log.e(TAG, "getGeofenceIds Internal RemoteException ");
                if (callback != null) callback.onResult(e);
                return;
            }
        }
        if (callback != null) callback.onResult(new IllegalStateException("ocs service is unavailable"));
        Log.e(TAG, "getGeofenceIds Internal retry fail ");

    }

    /**
     * The int from the client is autoboxed to Integer for the callback.
     */
    @Override
    public void getGeofenceCapacity(ResultCallback<Integer> callback) {
        Log.d(TAG, "getGeofenceCapacity Internal retry");
        if (client.isServiceBound()) {
            try {
                int capacity = client.getGeofenceCapacity();
                if (callback != null) callback.onResult(capacity);
                return;
            } catch (RemoteException e) {
                Log.e(TAG, "getGeofenceCapacity Internal RemoteException ");
                if (callback != null) callback.onResult(e);
                return;
            }
        }
        if (callback != null) callback.onResult(new IllegalStateException("ocs service is unavailable"));
        Log.e(TAG, "getGeofenceCapacity Internal retry fail ");

    }


    /**
     * Unlike the query methods, resultCallback has no null check and is called on every path, so
     * it must be non-null. The (Void) cast makes the null pick the value form of onResult rather
     * than the exception form.
     */
    @Override
    public void setCellFenceResultCallback(CellFenceResultCallback callback, ResultCallback<Void> resultCallback) {
        Log.d(TAG, "setCellFenceResultCallback Internal retry");
        if (client.isServiceBound()) {
            try {
                client.setCellFenceResultCallback(callback);
                resultCallback.onResult((Void) null);
                return;
            } catch (RemoteException e) {
                Log.e(TAG, "setCellFenceResultCallback Internal RemoteException ");
                resultCallback.onResult(e);
                return;
            }
        }
        resultCallback.onResult(new IllegalStateException("ocs service is unavailable"));
        Log.e(TAG, "setCellFenceResultCallback Internal retry fail ");

    }


    /**
     * Success here means only that the registration call returned. Later fencing results reach the
     * GeofenceResultCallback through the client's listener, never resultCallback.
     */
    @Override
    public void setGeofenceResultCallback(GeofenceResultCallback callback, ResultCallback<Void> resultCallback) {
        Log.d(TAG, "setGeofenceResultCallback Internal retry");
        if (client.isServiceBound()) {
            try {
                client.setGeofenceResultCallback(callback);
                resultCallback.onResult((Void) null);
                return;
            } catch (RemoteException e) {
                Log.e(TAG, "setGeofenceResultCallback Internal RemoteException ");
                resultCallback.onResult(e);
                return;
            }
        }
        resultCallback.onResult(new IllegalStateException("ocs service is unavailable"));
        Log.e(TAG, "setGeofenceResultCallback Internal retry fail ");

    }

    /**
     * resultCallback reports whether registration reached the service; wifi fencing results arrive
     * later through the listener the client builds around callback.
     */
    @Override
    public void setWifiFenceResultCallback(WifiFenceResultCallback callback, ResultCallback<Void> resultCallback) {
        Log.d(TAG, "setWifiFenceResultCallback Internal retry");
        if (client.isServiceBound()) {
            try {
                client.setWifiFenceResultCallback(callback);
                resultCallback.onResult((Void) null);
                return;
            } catch (RemoteException e) {
                Log.e(TAG, "setWifiFenceResultCallback Internal RemoteException ");
                resultCallback.onResult(e);
                return;
            }
        }
        resultCallback.onResult(new IllegalStateException("ocs service is unavailable"));
        Log.e(TAG, "setWifiFenceResultCallback Internal retry fail ");

    }

    /**
     * request, intent and callback are forwarded unchanged. The client wraps callback in a stub
     * that ignores null, so a null CellFenceCallback is accepted, but resultCallback must be
     * non-null.
     */
    @Override
    public void addCellFences(CellFenceRequest request, PendingIntent intent, CellFenceCallback callback, ResultCallback<Void> resultCallback) {
        Log.d(TAG, "addCellFences Internal retry");
        if (client.isServiceBound()) {
            try {
                client.addCellFences(request, intent, callback);
                resultCallback.onResult((Void) null);
                return;
            } catch (RemoteException e) {
                Log.e(TAG, "addCellFences Internal RemoteException ");
                resultCallback.onResult(e);
                return;
            }
        }
        resultCallback.onResult(new IllegalStateException("ocs service is unavailable"));
        Log.e(TAG, "addCellFences Internal retry fail ");

    }


    /**
     * onResult((Void) null) means the remote add call returned without a RemoteException;
     * individual geofence events go to the GeofenceCallback.
     */
    @Override
    public void addGeofences(GeofenceRequest request, PendingIntent intent, GeofenceCallback callback, ResultCallback<Void> resultCallback) {
        Log.d(TAG, "addGeofences Internal retry");

        if (client.isServiceBound()) {
            try {
                client.addGeofences(request, intent, callback);
                resultCallback.onResult((Void) null);
                return;
            } catch (RemoteException e) {
                Log.e(TAG, "addGeofences Internal RemoteException ");
                resultCallback.onResult(e);
                return;
            }
        }
        resultCallback.onResult(new IllegalStateException("ocs service is unavailable"));
        Log.e(TAG, "addGeofences Internal retry fail ");

    }


    /**
     * Takes a ReportParams instead of a request object, but follows the same bound check, forward
     * and report steps.
     */
    @Override
    public void addWifiFences(ReportParams params, PendingIntent intent, WifiFenceCallback callback, ResultCallback<Void> resultCallback) {
        Log.d(TAG, "addWifiFences Internal retry");

        if (client.isServiceBound()) {
            try {
                client.addWifiFences(params, intent, callback);
                resultCallback.onResult((Void) null);
                return;
            } catch (RemoteException e) {
                Log.e(TAG, "addWifiFences Internal RemoteException ");
                resultCallback.onResult(e);
                return;
            }
        }
        resultCallback.onResult(new IllegalStateException("ocs service is unavailable"));
        Log.e(TAG, "addWifiFences Internal retry fail ");

    }


    /**
     * intervalMs and dwellTimeMs pass straight through with no range check, so zero or negative
     * values reach the service as given.
     */
    @Override
    public void setLocationInterval(int intervalMs, int dwellTimeMs, ResultCallback<Void> resultCallback) {
        Log.d(TAG, "setLocationInterval Internal retry");

        if (client.isServiceBound()) {
            try {
                client.setLocationInterval(intervalMs, dwellTimeMs);
                resultCallback.onResult((Void) null);
                return;
            } catch (RemoteException e) {
                Log.e(TAG, "setLocationInterval Internal RemoteException ");
                resultCallback.onResult(e);
                return;
            }
        }
        resultCallback.onResult(new IllegalStateException("ocs service is unavailable"));
        Log.e(TAG, "setLocationInterval Internal retry fail ");

    }

    /**
     * Both values pass through unchecked to the client, which sends them with the package name.
     */
    @Override
    public void setWifiScanInterval(int intervalMs, int dwellTimeMs, ResultCallback<Void> resultCallback) {
        Log.d(TAG, "setWifiScanInterval Internal retry");
        if (client.isServiceBound()) {
            try {
                client.setWifiScanInterval(intervalMs, dwellTimeMs);
                resultCallback.onResult((Void) null);
                return;
            } catch (RemoteException e) {
                Log.e(TAG, "setWifiScanInterval Internal RemoteException ");
                resultCallback.onResult(e);
                return;
            }
        }
        resultCallback.onResult(new IllegalStateException("ocs service is unavailable"));
        Log.e(TAG, "setWifiScanInterval Internal retry fail ");

    }


    /**
     * This overload and the List overload below differ only in how the fences are named; the
     * client sends the given one and null for the other.
     */
    @Override
    public void removeGeofences(PendingIntent intent, ResultCallback<Void> resultCallback) {
        Log.d(TAG, "removeGeofences PendingIntent Internal retry");
        if (client.isServiceBound()) {
            try {
                client.removeGeofences(intent);
                resultCallback.onResult((Void) null);
                return;
            } catch (RemoteException e) {
                Log.e(TAG, "removeGeofences PendingIntent Internal RemoteException ");
                resultCallback.onResult(e);
                return;
            }
        }
        resultCallback.onResult(new IllegalStateException("ocs service is unavailable"));
        Log.e(TAG, "removeGeofences PendingIntent Internal retry fail ");

    }


    /**
     * An empty or null list is forwarded as is; nothing here inspects it.
     */
    @Override
    public void removeGeofences(List<String> list, ResultCallback<Void> resultCallback) {
        Log.d(TAG, "removeGeofences List Internal retry");
        if (client.isServiceBound()) {
            try {
                client.removeGeofences(list);
                resultCallback.onResult((Void) null);
                return;
            } catch (RemoteException e) {
                Log.e(TAG, "removeGeofences List Internal RemoteException ");
                resultCallback.onResult(e);
                return;
            }
        }
        resultCallback.onResult(new IllegalStateException("ocs service is unavailable"));
        Log.e(TAG, "removeGeofences List Internal retry fail ");

    }


    /**
     * The log text names the PendingIntent overload so the two removeWifiFences paths can be told
     * apart in the log.
     */
    @Override
    public void removeWifiFences(PendingIntent intent, ResultCallback<Void> resultCallback) {
        Log.d(TAG, "removeWifiFences PendingIntent Internal retry");
        if (client.isServiceBound()) {
            try {
                client.removeWifiFences(intent);
                resultCallback.onResult((Void) null);
                return;
            } catch (RemoteException e) {
                Log.e(TAG, "removeWifiFences PendingIntent Internal RemoteException ");
                resultCallback.onResult(e);
                return;
            }
        }
        resultCallback.onResult(new IllegalStateException("ocs service is unavailable"));
        Log.e(TAG, "removeWifiFences PendingIntent Internal retry fail ");

    }

    /**
     * Ids go to the client, which sends them with a null intent.
     */
    @Override
    public void removeWifiFences(List<String> list, ResultCallback<Void> resultCallback) {
        Log.d(TAG, "removeWifiFences List Internal retry");
        if (client.isServiceBound()) {
            try {
                client.removeWifiFences(list);
                resultCallback.onResult((Void) null);
                return;
            } catch (RemoteException e) {
                Log.e(TAG, "removeWifiFences List Internal RemoteException ");
                resultCallback.onResult(e);
                return;
            }
        }
        resultCallback.onResult(new IllegalStateException("ocs service is unavailable"));
        Log.e(TAG, "removeWifiFences List Internal retry fail ");

    }


    /**
     * The intent goes to the client, which sends it with a null id list.
     */
    @Override
    public void removeCellFences(PendingIntent intent, ResultCallback<Void> resultCallback) {
        Log.d(TAG, "removeCellFences PendingIntent Internal retry");
        if (client.isServiceBound()) {
            try {
                client.removeCellFences(intent);
                resultCallback.onResult((Void) null);
                return;
            } catch (RemoteException e) {
                Log.e(TAG, "removeCellFences PendingIntent Internal RemoteException ");
                resultCallback.onResult(e);
                return;
            }
        }
        resultCallback.onResult(new IllegalStateException("ocs service is unavailable"));
        Log.e(TAG, "removeCellFences PendingIntent Internal retry fail ");

    }

    /**
     * List form of cell fence removal; same reporting as every other Void operation here.
     */
    @Override
    public void removeCellFences(List<String> list, ResultCallback<Void> resultCallback) {
        Log.d(TAG, "removeCellFences List Internal retry");
        if (client.isServiceBound()) {
            try {
                client.removeCellFences(list);
                resultCallback.onResult((Void) null);
                return;
            } catch (RemoteException e) {
                Log.e(TAG, "removeCellFences List Internal RemoteException ");
                resultCallback.onResult(e);
                return;
            }
        }
        resultCallback.onResult(new IllegalStateException("ocs service is unavailable"));
        Log.e(TAG, "removeCellFences List Internal retry fail ");

    }


}
