/*
 * Client side of a bound remote location service. initialize() records the context and package
 * name, checks the OS version, binds the service and builds the
 * FenceRetryCallbacks/FenceRetryHelper pair around itself. ServiceConnectionImpl sets
 * locationService on connect and clears it on disconnect; isServiceBound() tests that field and
 * starts a new bind when it is null. recordError, startWifiScan, isSupportWifiSpecialScan and
 * sendMapStatus check binding and authChecked themselves and report through a callback. The fence
 * methods throw RemoteException, leave the bound check to callers such as FenceRetryCallbacks, and
 * send packageName on every remote call.
 */
package app.location.ocs;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.oplus.os.OplusBuild;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class LocationSdkClient extends LocationApiBase {
    private static final String TAG = "LocationSdk";
    private static final String OCS_SERVICE = "com.oplus.location.OcsLocationService";
    private static final String OCS_PACKAGE = "com.oplus.location";


    public final Map<?, ?> cache = new HashMap<>();

    /**
     * Null until initialize(). bindLocationService() dereferences it, but before initialize()
     * osVersionAvailable is still false, so binding returns before reaching it.
     */
    public Context context = null;

    /**
     * Set from context.getPackageName() in initialize() and sent with every fence call and the
     * version query.
     */
    public String packageName = null;

    /**
     * Set in onServiceConnected and cleared on disconnect; a non-null value is the only thing
     * isServiceBound() tests.
     */
    public OcsLocationRequest locationService = null;

    /**
     * Built in initialize() with this client; it re-runs fence operations through this object's
     * throwing methods.
     */
    public FenceRetryHelper.FenceRetryHandler retryHandler = null;

    public FenceRetryHelper retryHelper = null;

    /**
     * Starts true, so requests pass the auth check until onAuthResult delivers a code other than
     * 1001, and it turns true again if a later result carries 1001.
     */
    public boolean authChecked = true;

    /**
     * One connection object for every bind attempt, so repeated rebinds from isServiceBound() all
     * pass the same instance.
     */
    public final ServiceConnection serviceConnection = new ServiceConnectionImpl();

    public final class ServiceConnectionImpl implements ServiceConnection {

        public ServiceConnectionImpl() {
        }

        /**
         * The binder is converted first so getVersion(), which checks isServiceBound(), sees the
         * field set and queries the service instead of returning an empty string.
         */
        @Override
        public final void onServiceConnected(ComponentName name, IBinder service) {
            Log.d(TAG, "location service connected");
            locationService = OcsLocationRequest.Stub.asInterface(service);
            String version = getVersion();
            Log.d(TAG, "version " + version);
        }

        /**
         * Clearing the field makes the next isServiceBound() return false and request a new bind.
         */
        @Override
        public final void onServiceDisconnected(ComponentName name) {
            Log.d(TAG, "location service disconnected");
            locationService = null;
        }
    }

    /**
     * False until initialize() reads an OS version above 25; while false, no bind is attempted.
     */
    public boolean osVersionAvailable = false;

    public Set<?> items = new HashSet<>();

    /**
     * Needs both binding and a passed auth check; callback is called on every path, so it must be
     * non-null.
     */
    @Override
    public final void recordError(String id, int mode, ResultCallback<Void> callback) {
        Log.d(TAG, " -> recordError");
        Exception resultValue = null;
        // && short-circuits: when unbound, isAuthChecked() is not evaluated and does not log, but
        // isServiceBound() has already requested a rebind.
        if (isServiceBound() && isAuthChecked()) {
            try {
                locationService.notifyState(id, mode);
                callback.onResult((Void) null);
                return;
            } catch (RemoteException re) {
                resultValue = re;
                Log.e(TAG, "recordError Exception ");
            }
        } else {
            resultValue = new RuntimeException("service is not available, please try later.");
        }
        // Reached after a RemoteException, where resultValue is that exception, or when unbound or
        // unauthorized, where it is the RuntimeException.
        callback.onResult(resultValue);
    }

    /**
     * The int from getStatus(name) is both passed to the callback and returned. On any failure the
     * callback gets the exception and the method returns -1.
     */
    @Override
    public final int startWifiScan(String name, ResultCallback<Integer> callback) {
        Log.d(TAG, " -> startWifiScan");
        Exception resultValue = null;
        if (isServiceBound() && isAuthChecked()) {
            try {
                int result = locationService.getStatus(name);
                callback.onResult(result);
                return result;
            } catch (RemoteException re) {
                resultValue = re;
                Log.e(TAG, "startWifiScan Exception ");
            }
        } else {
            resultValue = new RuntimeException("service is not available, please try later.");
        }
        callback.onResult(resultValue);
        return -1;
    }

    /**
     * Returns false on failure as well as for a false reply, so only the callback tells an
     * unreachable service from a false answer.
     */
    @Override
    public final boolean isSupportWifiSpecialScan(ResultCallback<Boolean> callback) {
        Log.d(TAG, " -> isSupportWifiSpecialScan");
        Exception resultValue = null;
        if (isServiceBound() && isAuthChecked()) {
            try {
                boolean result = locationService.isEnabled();
                callback.onResult(result);
                return result;
            } catch (RemoteException re) {
                resultValue = re;
                Log.e(TAG, "isSupportWifiSpecialScan Exception ");
            }
        } else {
            resultValue = new RuntimeException("service is not available, please try later.");
        }
        callback.onResult(resultValue);
        return false;
    }

    /**
     * The bundle is sent unchanged; on failure the method returns null and the callback receives
     * the exception.
     */
    @Override
    public final Bundle sendMapStatus(Bundle status, ResultCallback<Bundle> callback) {
        Log.d(TAG, " -> sendMapStatus");
        Exception resultValue = null;
        if (isServiceBound() && isAuthChecked()) {
            try {
                Bundle result = locationService.sendBundle(status);
                callback.onResult(result);
                return result;
            } catch (RemoteException re) {
                resultValue = re;
                Log.e(TAG, "sendMapStatus Exception ");
            }
        } else {
            resultValue = new RuntimeException("service is not available, please try later.");
        }
        callback.onResult(resultValue);
        return null;
    }

    /**
     * Order matters. context and packageName are set first because binding and the version query
     * use them. osVersionAvailable is computed before bindLocationService(), which does nothing
     * while it is false. The retry pair is built after the bind request; bindService connects
     * asynchronously, so locationService may still be null when this returns.
     */
    @Override
    public final void initialize(Context context) {
        Log.d(TAG, "initialize");
        this.context = context;
        packageName = context.getPackageName();

        // Reset before the check, so a second initialize() on an older OS, or a version query that
        // throws, leaves binding disabled.
        osVersionAvailable = false;
        try {
            // An Exception from the version query is caught and printed, leaving
            // osVersionAvailable false.
            int OSVersion = OplusBuild.getOplusOSVERSION();
            if (OSVersion > 25) {
                osVersionAvailable = true;
            }
            Log.d(TAG, "checkOSVersionAvailable, Version= " + OSVersion);
        } catch (Exception e) {
            e.printStackTrace();
        }
        bindLocationService();
        Log.d(TAG, "packagename=" + packageName);
        this.retryHandler = new FenceRetryCallbacks(this);
        this.retryHelper = new FenceRetryHelper(this.retryHandler);
    }

    /**
     * Like every fence method below, this uses locationService without a bound check; callers are
     * expected to have confirmed isServiceBound() first.
     */
    public final int getIdFenceCapacity() throws RemoteException {
        Log.d(TAG, " -> getIdFenceCapacity");
        return locationService.getCode(packageName);
    }

    /**
     * Copies the remote list into a fresh ArrayList, so the caller owns the returned list.
     */
    public final ArrayList<String> getWifiFenceIds() throws RemoteException {
        ArrayList<String> result = new ArrayList<>();
        Log.d(TAG, " -> getWifiFenceIds");
        result.addAll(locationService.queryList(packageName));
        return result;
    }

    public final ArrayList<String> getCellFenceIds() throws RemoteException {
        ArrayList<String> result = new ArrayList<>();
        Log.d(TAG, " -> getCellFenceIds");
        result.addAll(locationService.getItems(packageName));
        return result;
    }

    /**
     * The callback is wrapped in a WifiFenceCallbackWrapper stub so the service gets a remote
     * listener; the wrapper ignores a null callback.
     */
    public final void addWifiFences(ReportParams params, PendingIntent intent, WifiFenceCallback callback)
            throws RemoteException {
        WifiFenceCallbackWrapper callbackWrapper = new WifiFenceCallbackWrapper(callback);
        Log.d(TAG, " -> addWifiFences: " + params + ", " + packageName);
        locationService.startReporting(params, intent, packageName, callbackWrapper);
    }

    public final ArrayList<String> getGeofenceIds() throws RemoteException {
        ArrayList<String> result = new ArrayList<>();
        Log.d(TAG, " -> getGeofenceIds");
        result.addAll(locationService.getStringList(packageName));
        return result;
    }

    public final int getGeofenceCapacity() throws RemoteException {
        Log.d(TAG, " -> getGeofenceCapacity");
        return locationService.checkPermission(packageName);
    }

    public final void setCellFenceResultCallback(CellFenceResultCallback callback) throws RemoteException {
        Log.d(TAG, " -> setCellFenceResultCallback: " + callback);
        // Each call registers a new forwarding stub. It logs changes.toString() and calls callback
        // without a null check, so both are expected non-null.
        locationService.registerStatusListener(new CellFenceResultListener.Stub() {
            @Override
            public final void onCellFencingResult(List<CellFenceResult> changes, int errcode, String extInfo) {
                Log.d(TAG, " <- onCellFencingResult: " + changes.toString() + ","
                        + errcode + "," + extInfo);
                callback.onCellFencingResult(changes, errcode, extInfo);
            }
        }, packageName);
    }

    public final void setGeofenceResultCallback(GeofenceResultCallback callback) throws RemoteException {
        Log.d(TAG, " -> setGeofenceResultCallback: " + callback);
        locationService.registerCallback(new GeofenceResultListener.Stub() {
            @Override
            public final void onGeofencingResult(List<FenceResult> changes, int errcode, String extInfo) {
                Log.d(TAG, " <- onGeofencingResult: " + changes.toString() + "," + errcode + ","
                        + extInfo);
                callback.onGeofencingResult(changes, errcode, extInfo);
            }
        }, packageName);
    }

    public final void setWifiFenceResultCallback(WifiFenceResultCallback callback) throws RemoteException {
        Log.d(TAG, " -> setWifiFenceResultCallback: " + callback);
        locationService.registerResultListener(new WifiFenceResultListener.Stub() {
            @Override
            public final void onWifiFencingResult(List<WifiFenceResult> changes, int errcode, String extInfo) {
                Log.d(TAG, " <- onWifiFencingResult: " + changes.toString() + ","
                        + errcode + "," + extInfo);
                callback.onWifiFencingResult(changes, errcode, extInfo);
            }
        }, packageName);
    }

    public final void addGeofences(GeofenceRequest request, PendingIntent intent, GeofenceCallback callback)
            throws RemoteException {
        GeofenceCallbackWrapper callbackWrapper = new GeofenceCallbackWrapper(callback);
        Log.d(TAG, " -> addGeofences: " + request + ", " + packageName);
        locationService.startLocationRequest(request, intent, packageName, callbackWrapper);
    }

    public final void addCellFences(CellFenceRequest request, PendingIntent intent, CellFenceCallback callback)
            throws RemoteException {
        CellFenceCallbackWrapper callbackWrapper = new CellFenceCallbackWrapper(callback);
        Log.d(TAG, " -> addCellFences: " + request + ", " + packageName);
        locationService.startTracking(request, intent, packageName, callbackWrapper);
    }

    /**
     * Sends the intent with a null id list; the list overload sends null for the intent, so the
     * remote method gets exactly one of the two.
     */
    public final void removeWifiFences(PendingIntent intent) throws RemoteException {
        Log.d(TAG, " -> removeWifiFences: " + intent);
        locationService.removeGeofences(intent, null, packageName);
    }


    public final void setWifiScanInterval(int interval, int dwellTime) throws RemoteException {
        Log.d(TAG, " -> setWifiScanInterval: interval: " + interval + ", duration: " + dwellTime);
        locationService.configure(interval, dwellTime, packageName);
    }


    /**
     * Goes through the remote addGeofences with a null intent, the same remote method the
     * PendingIntent overload of removeGeofences calls with the roles swapped.
     */
    public final void removeGeofences(List<String> ids) throws RemoteException {
        Log.d(TAG, " -> removeGeofences: " + ids);
        locationService.addGeofences(null, ids, packageName);
    }

    public final void removeWifiFences(List<String> ids) throws RemoteException {
        Log.d(TAG, " -> removeWifiFences: " + ids);
        locationService.removeGeofences(null, ids, packageName);
    }

    /**
     * stopTracking receives the ids with a null intent, mirroring the PendingIntent overload
     * below.
     */
    public final void removeCellFences(List<String> ids) throws RemoteException {
        Log.d(TAG, " -> removeCellFences: " + ids);
        locationService.stopTracking(null, ids, packageName);
    }

    /**
     * interval and duration are passed through unchecked along with the package name.
     */
    public final void setLocationInterval(int interval, int duration) throws RemoteException {
        Log.d(TAG, " -> setLocationInterval: "
                + "interval: " + interval + ", duration: " + duration);
        locationService.applyConfig(interval, duration, packageName);
    }

    public final void removeGeofences(PendingIntent intent) throws RemoteException {
        Log.d(TAG, " -> removeGeofences: " + intent);
        locationService.addGeofences(intent, null, packageName);
    }


    public final void removeCellFences(PendingIntent intent) throws RemoteException {
        Log.d(TAG, " -> removeCellFences: " + intent);
        locationService.stopTracking(intent, null, packageName);
    }

    /**
     * Any other code, including one from a later result, turns authChecked off and blocks the four
     * callback-based requests until a 1001 result arrives.
     */
    @Override
    public final void onAuthResult(AuthResult result) {
        // 1001 marks a passed auth check
        authChecked = result.getCode() == 1001;
        Log.d(TAG, "mAuthCheckFlag=" + authChecked);
        if (!authChecked) {
            Log.e(TAG, "Auth Check Error with code -> " + result.getCode());
        }
    }

    /**
     * Logs on every failed check, so each blocked request writes an error line.
     */
    public final boolean isAuthChecked() {
        if (!authChecked) {
            Log.e(TAG, "Auth Check Error: " + authChecked);
        }
        return authChecked;
    }

    /**
     * Three outcomes: an empty string when unbound (which also starts a rebind), "1.0.6:" plus the
     * service's reply, or null after a RemoteException. The current auth flag is sent along with
     * the query.
     */
    public final String getVersion() {
        if (!isServiceBound()) {
            return "";
        }
        try {
            return "1.0.6:"
                    + locationService.queryString(isAuthChecked(), packageName);
        } catch (RemoteException exception) {
            exception.printStackTrace();
        }
        return null;
    }

    // Binds the OCS location service, only on supported OS versions
    public final void bindLocationService() {
        // Before initialize(), or when the OS version is 25 or lower, this returns at once, so
        // isServiceBound() keeps returning false without binding.
        if (!isOsVersionAvailable()) {
            return;
        }
        Log.d(TAG, "bindService!!!");
        // The action plus setPackage makes the intent explicit, so only that package's service can
        // be bound.
        Intent intent = new Intent(OCS_SERVICE);
        intent.setPackage(OCS_PACKAGE);
        // BIND_AUTO_CREATE lets the system create the service if needed. A false return only logs;
        // locationService stays null, so the next isServiceBound() tries again.
        boolean isOK = this.context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        if (!isOK) {
            Log.e(TAG, "bindService return failure");
            return;
        }
    }

    public final boolean isOsVersionAvailable() {
        if (!osVersionAvailable) {
            Log.e(TAG, "OSVersionAvailable Check Error: " + osVersionAvailable);
        }
        return osVersionAvailable;
    }


    // Returns whether the service is bound; otherwise tries to bind it again
    public final boolean isServiceBound() {
        // A bind that was requested but has not yet connected counts as unbound here and triggers
        // another bind request.
        if (locationService != null) {
            return true;
        }
        Log.e(TAG, "LocationService not Available");
        bindLocationService();
        return false;
    }


    /**
     * Forwards geofence events from the service to the app's GeofenceCallback and drops them when
     * the callback is null.
     */
    public final class GeofenceCallbackWrapper extends GeofenceEventListener.Stub {

        public final GeofenceCallback callback;

        public GeofenceCallbackWrapper(GeofenceCallback callback) {
            this.callback = callback;
        }

        @Override
        public final void onGeofenceEvent(String response) {
            if (callback != null) {
                callback.onGeofenceEvent(response);
            }
        }
    }

    /**
     * Wifi fence counterpart of the geofence wrapper; a null callback makes events no-ops.
     */
    public final class WifiFenceCallbackWrapper extends WifiFenceEventListener.Stub {

        public final WifiFenceCallback callback;

        public WifiFenceCallbackWrapper(WifiFenceCallback callback) {
            this.callback = callback;
        }

        @Override
        public final void onWifiFenceEvent(String response) {
            if (callback != null) {
                callback.onWifiFenceEvent(response);
            }
        }
    }

    /**
     * Cell fence counterpart; events pass to CellFenceCallback only when one was supplied.
     */
    public final class CellFenceCallbackWrapper extends CellFenceEventListener.Stub {

        public final CellFenceCallback callback;

        public CellFenceCallbackWrapper(CellFenceCallback callback) {
            this.callback = callback;
        }

        @Override
        public final void onCellFenceEvent(String response) {
            if (callback != null) {
                callback.onCellFenceEvent(response);
            }
        }
    }
}
