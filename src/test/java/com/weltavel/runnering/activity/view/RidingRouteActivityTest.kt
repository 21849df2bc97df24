/*
 * Starts RidingRouteActivity with no login and under a plain Application, so the app's own
 * application class never runs. After 100 ms of clock it checks the activity's navigator: guidance
 * is running, exactly one route was planned, and that route is the main one. The route's distance
 * is compared with a fixed expected value.
 */
package com.weltavel.runnering.activity.view

import android.app.Application
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The riding route screen plans its route through the driving navigator and starts guidance on the first route. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RidingRouteActivityTest {

    @Test
    fun plansAndStartsGuidance() {
        val controller = Robolectric.buildActivity(RidingRouteActivity::class.java).setup()
        val activity = controller.get()
        // 100 ms of main-looper time gives the planning and the start of guidance time to run
        // before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

        assertTrue(activity.navigator.isNavigating)
        val info = activity.navigator.navRouteDataInfo_2
        val route = info.routeList.single()
        assertEquals(route.routeId, info.mainRouteId)
        // (40.007056, 116.389895) to (39.513005, 116.416642) on the great circle.
        assertEquals(54_984, route.distance)

        // The activity is paused, stopped and destroyed, then the looper idles, so the navigator's
        // teardown runs within the test.
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }
}
