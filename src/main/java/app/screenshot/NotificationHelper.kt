/*
 * A thin wrapper over NotificationManagerCompat.cancelAll, so any context will do, whether an
 * activity or the application.
 */
package app.screenshot

import android.content.Context
import androidx.core.app.NotificationManagerCompat

object NotificationHelper {

    /** Removes every notification this app has posted, as on logout. */
    @JvmStatic
    fun cancelAllNotifications(context: Context) {
        NotificationManagerCompat.from(context).cancelAll()
    }
}
