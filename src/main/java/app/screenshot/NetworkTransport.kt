/*
 * A null context or a missing connectivity service gives false, and so does having no active
 * network. Otherwise the active network's connected state decides the result.
 */
package app.screenshot

import android.content.Context
import android.net.ConnectivityManager

/** Whether the device has a connected network right now. */
object NetworkTransport {

    @JvmStatic
    @Suppress("DEPRECATION")
    fun isAvailable(context: Context?): Boolean {
        val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return false
        return manager.activeNetworkInfo?.isConnected == true
    }
}
