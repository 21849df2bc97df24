/*
 * Chooses by API level: Android 13 and later ask only to read images, Android 10 to 12 only to
 * read storage, and older versions to both read and write storage.
 */
package app.screenshot

import android.Manifest
import android.os.Build

/** The runtime permissions needed to read and save pictures on this Android version. */
object StoragePermissions {

    @JvmStatic
    fun getPermissions(): Array<String> = when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        else -> arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }
}
