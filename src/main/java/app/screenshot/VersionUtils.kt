/*
 * Both methods read this app's own PackageInfo and turn any failure into a default value instead
 * of an exception.
 */
package app.screenshot

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat

/** The installed app's version, as the request header and the home screen's label show it. */
object VersionUtils {

    /** The versionCode, or 0 when the package can't be read. */
    @JvmStatic
    fun getVersion(context: Context): Long = try {
        PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0))
    } catch (e: Exception) {
        0L
    }

    /** The leading "major.minor.patch" of the versionName ("2.4.1-beta" gives "2.4.1"). */
    @JvmStatic
    fun getShortVersionName(context: Context): String {
        val name = try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: Exception) {
            null
        } ?: return ""
        return Regex("^\\d+(\\.\\d+){0,2}").find(name)?.value ?: name
    }
}
