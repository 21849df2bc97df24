/*
 * Checks and requests the overlay permission. requestPermission registers a one-off result
 * callback with the activity's registry and launches the system settings screen for this package.
 * On return, the callback unregisters itself and checks the permission again; the result code is
 * ignored, and only that check decides.
 */
package floatwindow

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts

/** The "display over other apps" permission that the floating order window needs. */
object SuspendWindowHelper {

    @JvmStatic
    fun check(context: Context): Boolean = Settings.canDrawOverlays(context)

    /**
     * Runs [onGranted] at once when the permission is held; otherwise opens the system page for it
     * and runs [onGranted] on return, if the runner allowed it there.
     */
    @JvmStatic
    fun requestPermission(activity: ComponentActivity, onGranted: () -> Unit) {
        if (check(activity)) {
            onGranted()
            return
        }
        val registry = activity.activityResultRegistry
        // identityHashCode gives each callback object its own key, so overlapping requests with
        // different callbacks do not share a registration.
        val key = "suspend_window_permission_" + System.identityHashCode(onGranted)
        // Declared as a var so the result callback can reach the launcher it belongs to and
        // unregister it.
        var launcher: androidx.activity.result.ActivityResultLauncher<Intent>? = null
        // Registering with an explicit key, rather than registerForActivityResult, means this can
        // be called after the activity has started.
        launcher = registry.register(key, ActivityResultContracts.StartActivityForResult()) {
            launcher?.unregister()
            if (check(activity)) onGranted()
        }
        launcher.launch(
            Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.packageName))
        )
    }
}
