/*
 * Each constant pairs brand words with the settings pages to try for them. getInstance picks a
 * constant from the phone's maker name. start launches that constant's pages in order until one
 * opens, and otherwise falls back to the app's details page.
 */
package app.screenshot

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings

/**
 * The phone maker's page where an app may be allowed to start and run in the background. Makers
 * without a known page, or a page that won't open, get the app's system settings page.
 */
enum class BackstageHelper(private val brands: List<String>, private val pages: List<ComponentName>) {
    HUAWEI(
        listOf("huawei", "honor"),
        listOf(
            ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"),
            ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity")
        )
    ),
    XIAOMI(
        listOf("xiaomi", "redmi"),
        listOf(ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"))
    ),
    OPPO(
        listOf("oppo", "realme", "oneplus"),
        listOf(
            ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"),
            ComponentName("com.oppo.safe", "com.oppo.safe.permission.startup.StartupAppListActivity")
        )
    ),
    VIVO(
        listOf("vivo", "iqoo"),
        listOf(ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"))
    ),
    MEIZU(listOf("meizu"), listOf(ComponentName("com.meizu.safe", "com.meizu.safe.permission.SmartBGActivity"))),
    OTHER(emptyList(), emptyList());

    companion object {
        /** The helper for this phone's maker. */
        @JvmStatic
        fun getInstance(): BackstageHelper {
            // The maker name is lower-cased and matched by substring, so a name in any case that
            // contains a brand word matches. Constants are tried in declared order and the first
            // match wins.
            val maker = Build.MANUFACTURER.orEmpty().lowercase()
            // OTHER has no brand words, so any() is false for it and it is reached only through
            // the fallback.
            return values().firstOrNull { helper -> helper.brands.any { maker.contains(it) } } ?: OTHER
        }

        @JvmStatic
        fun start(helper: BackstageHelper, context: Context) {
            for (page in helper.pages) {
                try {
                    // NEW_TASK lets a non-activity context start the page; return stops after the
                    // first page that opens.
                    context.startActivity(Intent().setComponent(page).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                    return
                } catch (e: Exception) {
                    // This phone lacks the page: try the next one.
                }
            }
            // Reached when no page opened, and at once for OTHER, whose page list is empty. A
            // failure here is not caught.
            context.startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.packageName))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }
}
