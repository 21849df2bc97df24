/*
 * Tests what happens when a request is refused with 401. The stub's token for the runner is
 * replaced, and the next authenticated request from the settings screen starts ToLoginActivity.
 * Building that screen from the started intent clears the stored userToken and randKey, and its
 * button leads to the login screen.
 */
package com.weltavel.runnering.activity.view

import android.view.ViewGroup
import com.weltavel.runnering.Backend
import com.weltavel.runnering.databinding.ActivitySettingBinding
import com.weltavel.runnering.databinding.ActivityToLoginBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ToLoginActivityTest {

    @Test
    fun aRequestRefusedWith401SendsTheRunnerBackToLogin() {
        Backend.start().use { server ->
            Backend.login()
            val app = shadowOf(RuntimeEnvironment.getApplication())
            app.clearNextStartedActivities()
            // The session ends on the server (another device logged in with this account).
            server.state().find("runners", "phone", "13800000001").addProperty("token", "another-device")

            // The check-update tap sends a request that now carries a token the server no longer
            // accepts.
            val settings = Robolectric.buildActivity(SettingActivity::class.java, SettingActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get()
            ActivitySettingBinding.bind(settings.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)).clCheckUpdate.performClick()
            // The 401 is handled asynchronously, so the looper is idled until some activity has
            // been queued to start.
            Backend.idleUntil { app.peekNextStartedActivity() != null }
            val offline = app.nextStartedActivity
            assertEquals(ToLoginActivity::class.java.name, offline.component!!.className)

            // The screen is built from the exact intent the 401 handler started.
            val screen = Robolectric.buildActivity(ToLoginActivity::class.java, offline).setup().get()
            // Both keys are read with an empty default, so these pass whether the keys were
            // emptied or removed.
            assertEquals("", Backend.store().decodeString("userToken", ""))
            assertEquals("", Backend.store().decodeString("randKey", ""))
            // The button's only checked effect is starting NavLoginActivity.
            ActivityToLoginBinding.bind(screen.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)).btnToLogin.performClick()
            assertEquals(NavLoginActivity::class.java.name, app.nextStartedActivity.component!!.className)
        }
    }
}
