/*
 * Tests the all-files access row on the permission screen. The AppOps mode for external-storage
 * management is set through the shadow. The row first shows the not-granted label, a tap starts
 * the system all-files settings action, and after the mode is allowed, a pause and resume make the
 * row show the granted label.
 */
package com.weltavel.runnering.activity.view

import android.app.AppOpsManager
import android.provider.Settings
import android.widget.TextView
import com.weltavel.runnering.Backend
import com.weltavel.runnering.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment

@RunWith(RobolectricTestRunner::class)
class SystemPermissionControlActivityTest {

    /** All-files access is turned on in the system settings the row opens; the row shows it on return. */
    @Test
    fun theAllFilesRowOpensTheSystemSettingAndShowsTheGrantOnReturn() {
        // An external storage directory is registered with the shadow environment before the
        // screen is built.
        ShadowEnvironment.addExternalDir("sdcard")
        val app = RuntimeEnvironment.getApplication()
        val appOps = shadowOf(app.getSystemService(AppOpsManager::class.java))
        // MODE_ERRORED means access is not granted when the screen first reads the row's state.
        appOps.setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_ERRORED)
        val controller = Robolectric.buildActivity(SystemPermissionControlActivity::class.java, SystemPermissionControlActivity.newIntent(app)).setup()
        val panel = controller.get()
        val state = panel.findViewById<TextView>(R.id.tv_file_permission)
        assertEquals("去设置", state.text.toString())
        Backend.tap(panel.window.decorView, "所有文件")
        // The tap must start exactly the system intent action for managing all-files access.
        assertEquals(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION, shadowOf(app).nextStartedActivity.action)
        // The system page's switch allows the app's operation.
        appOps.setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_ALLOWED)
        // Pausing and resuming again is what makes the screen re-read the mode. The test shows the
        // row text changing only after this.
        controller.pause().resume()
        assertEquals("已开启", state.text.toString())
    }
}
