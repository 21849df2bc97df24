/*
 * Robolectric tests that open a service order's detail, tap 导航 and inspect the intent started in
 * response. navigateFromDetail sets runner 101's nav_type, gives order 6 to that runner and opens
 * the home screen. It then waits until App has taken its position from a simulated GPS fix, and
 * only after that builds ServiceRunDetailActivity, so the route's start point is known when the
 * tap comes. Started activities are read from the shadow application rather than launched.
 */
package com.weltavel.runnering.nav

import android.content.pm.PackageInfo
import android.location.Location
import android.location.LocationManager
import com.weltavel.runnering.Backend
import com.weltavel.runnering.activity.App
import com.weltavel.runnering.activity.view.ServiceRunDetailActivity
import com.weltavel.runnering.activity.view.WalkingActivity
import com.weltavel.stubserver.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Navigation from a taken order's detail: the in-app route screen or the map app the runner chose (MapNavigator).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h3000dp")
class NavigationFromDetailTest {

    /** Runner 101 has taken service order 6 and navigates the way [navType] says; taps 导航 on its detail. */
    private fun navigateFromDetail(server: StubServer, navType: String) {
        // A nav_type of "0" leads to the in-app WalkingActivity and "1" to Baidu Map, as the two
        // tests below check.
        server.state().find("runners", "id", "101").addProperty("nav_type", navType)
        // Status 2 with runner_id 101 makes order 6 an order this runner has taken.
        server.state().find("orders", "id", "6").apply { addProperty("status", 2); addProperty("runner_id", 101) }
        Backend.home()
        // The device has a fix at the town's centre; the app takes its position from it.
        val fix = Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 30.2741; longitude = 120.1551; accuracy = 5f; time = System.currentTimeMillis()
        }
        val locations = RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java)
        // Simulates the fix again on each try until App.latitude equals it exactly; the exact
        // comparison works only because the value is expected to arrive unchanged.
        Backend.idleUntil { shadowOf(locations).simulateLocation(fix); App.latitude == 30.2741 }
        val detail = Robolectric.buildActivity(ServiceRunDetailActivity::class.java,
            ServiceRunDetailActivity.createIntent(RuntimeEnvironment.getApplication(), "6")).setup().get()
        Backend.settle()
        Backend.tap(detail.window.decorView, "导航")
        Backend.settle()
    }

    @Test
    fun theBuiltInMapOpensTheRouteScreenToTheOrder() {
        Backend.start().use { server ->
            navigateFromDetail(server, "0")
            val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            assertEquals(WalkingActivity::class.java.name, intent.component!!.className)
            // The start is the device fix; the end, 30.2711 and 120.1575, is order 6's point.
            assertEquals(30.2741, intent.getDoubleExtra("startLat", 0.0), 0.0)
            assertEquals(30.2711, intent.getDoubleExtra("endLat", 0.0), 0.0)
            assertEquals(120.1575, intent.getDoubleExtra("endLng", 0.0), 0.0)
            val walking = Robolectric.buildActivity(WalkingActivity::class.java, intent).setup()
            Backend.settle()
            // Once set up, the route screen has begun guidance.
            assertTrue(walking.get().navigator.isNavigating)
            // The SDK's walking view and guidance are one per process: the screen is left as a user leaves it.
            walking.pause().stop().destroy()
        }
    }

    @Test
    fun baiduMapGetsTheOrdersPointInBd09() {
        Backend.start().use { server ->
            shadowOf(RuntimeEnvironment.getApplication().packageManager)
                .installPackage(PackageInfo().apply { packageName = "com.baidu.BaiduMap" })
            navigateFromDetail(server, "1")
            val uri = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.data.toString()
            // GCJ-02 (30.2711, 120.1575) in BD-09, with x = lng, y = lat: z = sqrt(x²+y²) + 2e-5·sin(y·π·3000/180),
            // θ = atan2(y, x) + 3e-6·cos(x·π·3000/180), lng = z·cosθ + 0.0065, lat = z·sinθ + 0.006.
            val point = uri.substringAfter("latlng:").substringBefore("|").split(",").map(String::toDouble)
            assertEquals(30.2769669, point[0], 1e-6)
            assertEquals(120.1640541, point[1], 1e-6)
            assertTrue(uri.startsWith("baidumap://map/direction?"))
        }
    }

    /** The detail of an order the server no longer has stays open; a tap on 导航 then does nothing. */
    @Test
    fun navigationWithoutTheOrdersDetailsDoesNothing() {
        Backend.start().use {
            Backend.home()
            val detail = Robolectric.buildActivity(ServiceRunDetailActivity::class.java,
                ServiceRunDetailActivity.createIntent(RuntimeEnvironment.getApplication(), "999")).setup().get()
            Backend.settle()
            Backend.tap(detail.window.decorView, "导航")
            Backend.settle()
            assertTrue(!detail.isFinishing)
        }
    }
}
