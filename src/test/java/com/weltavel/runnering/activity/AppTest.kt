/*
 * Checks App, the Application created from the manifest. One test sets the consent key in the
 * app's key-value store, calls startCancelTask, and polls until the "location" notification
 * channel appears, which shows the deferred start has run. The other drives an activity through
 * its lifecycle and reads App.isForeground after each step.
 */
package com.weltavel.runnering.activity

import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import com.weltavel.runnering.activity.view.ConcealActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The Application as the manifest names it: SDKs start only after consent ("concel"), and it tracks the foreground. */
@RunWith(RobolectricTestRunner::class)
class AppTest {

    /**
     * A getter rather than a stored value, so each read returns the application Robolectric built
     * for the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication() as App

    @Test
    fun sdksStartOnlyAfterConsent() {
        assertSame(app, App.instance)
        val notifications = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Before consent there is no "music" channel, which proves nothing created it at launch.
        assertNull(notifications.getNotificationChannel("music"))

        app.kv.encode("concel", true)
        app.startCancelTask()
        val deadline = System.currentTimeMillis() + 10_000
        // The channel may be created off the main thread, so the loop sleeps and drains the main
        // looper for at most ten seconds; on timeout the asserts below fail rather than the loop.
        while (notifications.getNotificationChannel("location") == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertNotNull(notifications.getNotificationChannel("music"))
        assertEquals(NotificationManager.IMPORTANCE_MAX, notifications.getNotificationChannel("location").importance)
    }

    @Test
    fun resumedActivitiesSetForeground() {
        val controller = Robolectric.buildActivity(ConcealActivity::class.java).setup()
        // setup() runs create, start and resume, so the flag is already true here.
        assertTrue(App.isForeground)
        controller.pause()
        assertFalse(App.isForeground)
        controller.resume()
        assertTrue(App.isForeground)
        // Ending the lifecycle leaves no resumed activity behind.
        controller.pause().stop().destroy()
    }
}
