/*
 * Follows a push notification tap through the landing activity, which finishes itself and forwards
 * to MfrMessageActivity, which in turn opens the home for a logged-in runner.
 */
package com.weltavel.runnering.activity.view

import android.content.Intent
import com.weltavel.runnering.Backend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VivoMfrMessageActivityTest {

    /** A tap on a Vivo-channel notification opens this screen with the message; a logged-in runner lands on the home. */
    @Test
    fun aPushTapTakesALoggedInRunnerHome() {
        Backend.start().use {
            Backend.login()
            val app = shadowOf(RuntimeEnvironment.getApplication())
            // Drains the activities started by login, so the next one read is the landing's
            // forward.
            while (app.nextStartedActivity != null) continue
            val push = Intent(RuntimeEnvironment.getApplication(), VivoMfrMessageActivity::class.java)
                .putExtra("body", """{"display_type": "notification", "body": {"title": "新订单", "text": "您有一个新的外卖订单"}}""")
            val landing = Robolectric.buildActivity(VivoMfrMessageActivity::class.java, push).setup().get()
            // The landing screen finishes during setup, and its only job seen here is to pass the
            // push on.
            assertTrue(landing.isFinishing)
            val route = app.nextStartedActivity
            assertEquals(MfrMessageActivity::class.java.name, route.component!!.className)
            Robolectric.buildActivity(MfrMessageActivity::class.java, route).setup()
            // The home appears only after the forwarded intent is built as an activity of its own.
            assertEquals(NavigatorActivity::class.java.name, app.nextStartedActivity.component!!.className)
        }
    }
}
