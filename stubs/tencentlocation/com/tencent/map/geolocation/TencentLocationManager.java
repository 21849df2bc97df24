/* Stand-in for TencentLocationManager of the Tencent location SDK (location device and fusion layer: plain stand-in). */
package com.tencent.map.geolocation;

import com.tencent.map.fusionlocation.*;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.util.Pair;

import java.util.HashMap;
import java.util.Map;

/** The location device: reports fixes from Android's LocationManager (GPS and network providers) to
 *  the listeners; the fusion and sensor inputs of the real SDK are accepted and ignored. */
public final class TencentLocationManager {
    private static TencentLocationManager instance;
    private final Context context;
    private final Map<TencentLocationListener, LocationListener> active = new HashMap<>();
    private final Map<LocationListener, LocationManager> registeredWith = new HashMap<>();

    private TencentLocationManager(Context context) {
        this.context = context;
    }

    /** The system LocationManager of the running application. The device is one per process, while a process may
     *  host one application object after another (as a test runner does), so it is looked up at each request. */
    private LocationManager system() {
        Context app = null;
        try {
            app = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException | RuntimeException ignored) {
        }
        return (LocationManager) (app != null ? app : context).getSystemService(Context.LOCATION_SERVICE);
    }

    public static synchronized TencentLocationManager getInstance(Context context, Pair<String, String> deviceId) {
        if (instance == null) {
            instance = new TencentLocationManager(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    private static LocationListener wrap(final TencentLocationListener listener, final boolean once, final Runnable done) {
        return new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                if (once) {
                    done.run();
                }
                // Only successful fixes arrive here, always with error 0, whereas the Tencent SDK
                // also calls onLocationChanged with a nonzero error when locating fails.
                listener.onLocationChanged(new DeviceLocation(location), 0, "OK");
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
                // The names passed are Android's provider names, gps or network, whereas the
                // Tencent SDK reports status for gps, wifi and cell.
                listener.onStatusUpdate(provider, 1, "enabled");
            }

            @Override
            public void onProviderDisabled(String provider) {
                listener.onStatusUpdate(provider, 0, "disabled");
            }
        };
    }

    @SuppressLint("MissingPermission")
    private void register(LocationListener l, long intervalMs, boolean gps, Looper looper) {
        LocationManager system = system();
        registeredWith.put(l, system);
        for (String p : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if ((gps || !LocationManager.GPS_PROVIDER.equals(p)) && system.getAllProviders().contains(p)) {
                system.requestLocationUpdates(p, intervalMs, 0f, l, looper);
            }
        }
    }

    /** Continuous fixes at the request's interval, on the main thread. */
    public synchronized int requestLocationUpdates(TencentLocationRequest request, TencentLocationListener listener, int type) {
        // Returns 0 on every path, including for a listener that is already registered or a device
        // with neither provider; the Tencent SDK returns a nonzero code when it cannot register.
        if (active.containsKey(listener)) {
            return 0;
        }
        LocationListener l = wrap(listener, false, null);
        active.put(listener, l);
        register(l, request.getInterval(), request.isAllowGPS(), Looper.getMainLooper());
        return 0;
    }

    /** One fresh fix, then the listener is removed. */
    public synchronized int requestSingleLocationFresh(final TencentLocationListener listener, Looper looper) {
        final LocationListener[] holder = new LocationListener[1];
        holder[0] = wrap(listener, true, () -> unregister(holder[0]));
        register(holder[0], 0, true, looper);
        return 0;
    }

    public synchronized void removeUpdates(TencentLocationListener listener) {
        LocationListener l = active.remove(listener);
        if (l != null) {
            unregister(l);
        }
    }

    private synchronized void unregister(LocationListener l) {
        LocationManager system = registeredWith.remove(l);
        if (system != null) {
            system.removeUpdates(l);
        }
    }

    public boolean isCoarsePermission(Context context) {
        return context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public void lowerWifiScanInterval() {
    }

    public void onLocationAdapterDestroyed() {
    }

    public void onLocationAdapterDestroyedDirect() {
    }

    public void onLocationAdapterInited() {
    }

    public void onLocationAdapterInitedDirect() {
    }

    public void recoverWifiScanInterval() {
    }

    public void removeDirectionUpdate(TencentDirectionListener a0) {
    }

    public void removeLongConnUpstreamListener(LongConnUpstreamListener a0) {
    }

    public void removeNaviDirectionUpdate(TencentNaviDirectionListener a0) {
    }

    public void requestDirectionUpdate(TencentDirectionListener a0) {
    }

    public void requestNaviDirectionUpdate(TencentNaviDirectionListener a0) {
    }

    public void resetIlocationManager() {
    }

    public void sendDownstreamData(int a0, int a1, byte[] a2) {
    }

    public void setADSignal(ADFusionSignal a0) {
    }

    public void setAudioData(byte[] a0, int a1) {
    }

    public void setGSVSignal(GsvSignal a0) {
    }

    public void setHDMatchInfoSignal(HDMatchInfoSignal a0) {
    }

    public void setIfNpdUseNetwork(boolean a0) {
    }

    public void setInnerStatusCallback(Looper a0) {
    }

    public void setLocationInnerStatusListener(LocationInnerInfoListener a0) {
    }

    public void setLocationSceneListener(TencentLocationSceneListener a0, Looper a1) {
    }

    public void setLocationSignal(LocationSignal a0) {
    }

    public void setLongConnUpstreamListener(LongConnUpstreamListener a0) {
    }

    public void setNaviType(int a0) {
    }

    public void setRtkSignal(RTKSignal a0) {
    }

    public void setSensorSignal(SensorSignal a0) {
    }

    public static void setShoutuQimei(String a0) {
    }

    public void setStatusData(String a0, String a1) {
    }

    public void setUserPhoneNumber(String a0) {
    }

    public void setVisionSignal(VisionSignal a0) {
    }

    public void startIndoorLocation() {
    }

    public void stopIndoorLocation() {
    }

    public void toCoreLog(String a0, String a1) {
    }

    public boolean txFusionSDKGuranteed(Context a0) {
        return false;
    }
}
