/*
 * Runs the walking navigation screen under a plain Application, so the app's own application class
 * and its startup are left out, with location permission granted and start and end coordinates
 * passed as extras. One test checks the planned route, the remaining distance as positions arrive,
 * the guidance panel, a refused second start and the stop on destroy; the other switches the map's
 * view mode with the preview and settings buttons. Each test tears its activity down itself.
 */
package com.weltavel.runnering.activity.view

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.tencent.navix.api.layer.NavigatorLayerRoot
import com.tencent.navix.api.model.NavMode
import com.tencent.navix.api.model.NavNonMotorDataInfo
import com.tencent.navix.core.view.NavigatorBaseView
import com.tencent.navix.publish.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The walking screen plans a route between its extras, starts guidance on it and follows the device's fixes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WalkingActivityTest {

    /**
     * Advances the main looper's clock by ms, 100 by default, running whatever falls due.
     */
    private fun idle(ms: Long = 100) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun plansBetweenExtrasAndReportsProgress() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // 0.009° of latitude north: 1000.8 m on the great circle.
        val intent = Intent(app, WalkingActivity::class.java)
            .putExtra("startLat", 31.2304).putExtra("startLng", 121.4737)
            .putExtra("endLat", 31.2394).putExtra("endLng", 121.4737)
        val controller = Robolectric.buildActivity(WalkingActivity::class.java, intent).setup()
        val activity = controller.get()
        idle()

        // Guidance is already running after setup and one idle, with no tap.
        assertTrue(activity.navigator.isNavigating)
        fun remaining() = activity.navigator.getNavRouteDataInfo<NavNonMotorDataInfo>().mainRouteData.remainingDist
        // The remaining distance is whole metres, so the 1000.8 m route is expected as 1001.
        assertEquals(1001, remaining())
        val map = ((activity.findViewById<ViewGroup>(android.R.id.content)).getChildAt(0) as NavigatorBaseView).tencentMap
        // The drawn route is one polyline of only the two endpoints, a straight line from start to
        // end.
        assertEquals(2, map.polylines.single().options.points.size)

        val lm = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val halfway = Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 31.2349; longitude = 121.4737; accuracy = 5f; speed = 1.2f; time = System.currentTimeMillis()
        }
        // Feeds the midpoint, 0.0045° north of the start, until the remaining distance is 600 m or
        // less, for at most 20 rounds; each round lets 50 ms of real time pass and advances the
        // looper by 1.1 s.
        repeat(20) {
            if (remaining() > 600) {
                Thread.sleep(50)
                shadowOf(lm).simulateLocation(halfway)
                idle(1100)
            }
        }
        // Half of 1000.8 m is about 500.4 m, asserted as 500.
        assertEquals(500, remaining())
        // The guidance panel shows what is left: 500 m at walking pace.
        val panel = activity.findViewById<TextView>(R.id.navix_ui_bottom_distance)
        assertTrue(panel.isShown)
        // At the position's 1.2 m/s, 500 m takes about 417 s, just under 7 minutes, which agrees
        // with the panel's text.
        assertEquals("500米 7分", panel.text.toString())
        // A navigation is already running: a second start fails (1001) and the walk goes on where it was.
        activity.navigator.startNavigation(activity.navigator.getNavRouteDataInfo<NavNonMotorDataInfo>().mainRouteData.routeId)
        idle()
        assertTrue(activity.navigator.isNavigating)
        assertEquals(500, remaining())

        // Destroying the activity must end guidance; the navigator is still read afterwards
        // through the destroyed activity.
        controller.pause().stop().destroy()
        idle()
        assertTrue(!activity.navigator.isNavigating)
    }

    @Test
    fun settingsModeLeavesOverview() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val intent = Intent(app, WalkingActivity::class.java)
            .putExtra("startLat", 31.2304).putExtra("startLng", 121.4737)
            .putExtra("endLat", 31.2394).putExtra("endLng", 121.4737)
        val controller = Robolectric.buildActivity(WalkingActivity::class.java, intent).setup()
        val activity = controller.get()
        idle()
        // The content root's child is the navigator layer root, whose navMode is read directly.
        val root = (activity.findViewById<ViewGroup>(android.R.id.content)).getChildAt(0) as NavigatorLayerRoot<*>
        // Guidance opens in the 3D heading-up mode.
        assertEquals(NavMode.MODE_3D_TOWARDS_UP, root.navMode)

        // Overview from the preview button, then "follow heading" (button 0) picked in the settings panel.
        activity.findViewById<View>(R.id.navix_ui_button_preview).performClick()
        idle()
        assertEquals(NavMode.MODE_OVERVIEW, root.navMode)
        activity.findViewById<View>(R.id.navix_ui_bottom_setting).performClick()
        // The mode group's first child is clicked right after the settings panel opens, with no
        // idle between them.
        activity.findViewById<ViewGroup>(R.id.nav_mode_group).getChildAt(0).performClick()
        idle()
        assertEquals(NavMode.MODE_3D_TOWARDS_UP, root.navMode)

        // Teardown stops guidance as in the other test.
        controller.pause().stop().destroy()
        idle()
    }
}
