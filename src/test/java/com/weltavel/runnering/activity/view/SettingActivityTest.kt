/*
 * Tests the update check on the settings screen in two steps. First the stub has no newer version,
 * so the toast reports the app is up to date. Then a newer version is posted to the stub, and the
 * same tap opens the update dialog showing that version's name.
 */
package com.weltavel.runnering.activity.view

import android.content.Intent
import androidx.fragment.app.DialogFragment
import com.weltavel.runnering.Backend
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SettingActivityTest {

    @Test
    fun checkingForUpdatesSaysUpToDateThenOffersTheServersNewerVersion() {
        Backend.start().use { server ->
            Backend.login()
            val app = RuntimeEnvironment.getApplication()
            val settings = Robolectric.buildActivity(SettingActivity::class.java, Intent(app, SettingActivity::class.java)).setup().get()
            Backend.tap(settings.window.decorView, "检查更新")
            // The check runs asynchronously, so the main looper is idled until any toast appears.
            Backend.idleUntil { Backend.toast() != null }
            assertEquals("已经是最新版本", Backend.toast())

            // A 4096-byte body, each byte its index modulo 251, is uploaded as the new version's
            // file.
            val apk = ByteArray(4096) { (it % 251).toByte() }
            // The query declares version code 2, name 1.1, no forced update, and the update notes.
            val url = server.rootUrl() + "stub/version?version_code=2&version_name=1.1&is_force_update=0&content=修复"
            OkHttpClient().newCall(Request.Builder().url(url).post(apk.toRequestBody("application/octet-stream".toMediaType())).build()).execute().close()
            // Clears the first toast so it cannot be taken for a result of the second check.
            ShadowToast.reset()
            // Advances the main looper one second so delayed work from the first check runs before
            // the second tap.
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
            Backend.tap(settings.window.decorView, "检查更新")
            // This time the check ends in the dialog fragment tagged updateDialog rather than a
            // toast.
            Backend.idleUntil { settings.supportFragmentManager.findFragmentByTag("updateDialog") != null }
            val dialog = (settings.supportFragmentManager.findFragmentByTag("updateDialog") as DialogFragment).dialog!!
            // Finding and clicking the text V1.1 in the dialog's views is the test's final check.
            Backend.clickText(dialog.window!!.decorView, "V1.1")
        }
    }
}
