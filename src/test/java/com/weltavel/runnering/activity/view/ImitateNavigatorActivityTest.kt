/*
 * Logs in as an unverified runner, builds ImitateNavigatorActivity from the intent that login
 * queued, and taps one entry. The CompleteProfileDialog is found by tag, its button is tapped, and
 * the test checks that VerifyRunnerInfoActivity starts and that the runner's town_id on the server
 * is still "0".
 */
package com.weltavel.runnering.activity.view

import androidx.fragment.app.DialogFragment
import com.weltavel.runnering.Backend
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ImitateNavigatorActivityTest {

    /** An unverified runner lands on the stand-in home; any entry asks to complete the profile and opens the application. */
    @Test
    fun unverifiedRunnerIsSentToTheApplication() {
        Backend.start().use { server ->
            Backend.login("13800000003")
            val app = shadowOf(RuntimeEnvironment.getApplication())
            val home = app.nextStartedActivity
            assertEquals(ImitateNavigatorActivity::class.java.name, home.component!!.className)
            val activity = Robolectric.buildActivity(ImitateNavigatorActivity::class.java, home).setup().get()
            Backend.settle()
            // One entry stands for all of them.
            Backend.tap(activity.window.decorView, "保险管理")
            Backend.settle()
            val dialog = activity.supportFragmentManager.findFragmentByTag("CompleteProfileDialog") as DialogFragment
            Backend.tap(dialog.dialog!!.window!!.decorView, "去完善")
            val next = app.nextStartedActivity
            assertEquals(VerifyRunnerInfoActivity::class.java.name, next.component!!.className)
            // The application screen opens with an empty apply_id extra.
            assertEquals("", next.getStringExtra("apply_id"))
            assertEquals("0", server.state().find("runners", "phone", "13800000003").get("town_id").asString)
        }
    }
}
