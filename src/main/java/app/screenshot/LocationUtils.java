/*
 * isLocationEnabled reports true when either the GPS provider or the network location provider is
 * on. openLocationSettings opens the location settings page, and falls back to the general
 * settings page when that page can't be found.
 */
package app.screenshot;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

/**
 * gps工具类
 */
public class LocationUtils {
    public static final boolean isLocationEnabled(final Context context) {
        LocationManager locationManager
                = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager
                .isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (gps || network) {
            return true;
        }
        return false;
    }

    public static final void openLocationSettings(Context context) {
        Intent gpsIntent = new Intent();
        gpsIntent.setAction("android.settings.LOCATION_SOURCE_SETTINGS");
        // NEW_TASK lets a non-activity context, such as the application, open the page.
        gpsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(gpsIntent);
        } catch (ActivityNotFoundException ex) {
            // The location settings activity may not be found.
            // In that case show the general settings.
            gpsIntent.setAction(Settings.ACTION_SETTINGS);
            // If the general settings page can't open either, the call returns without showing
            // anything.
            try {
                context.startActivity(gpsIntent);
            } catch (Exception e) {
            }
        }
    }
}
