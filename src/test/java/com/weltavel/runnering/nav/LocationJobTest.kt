/*
 * The test grants location permissions and starts the navigation SDK with MapNavInitializer. It
 * registers a GeoLocationObserver through NavigatorZygote's location API, then feeds simulated GPS
 * fixes to the shadow LocationManager until the observer records one. The observer is removed in
 * finally whatever the outcome, since the SDK's location thread is shared by the process.
 */
package com.weltavel.runnering.nav

import android.Manifest
import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import app.screenshot.MapNavInitializer
import com.tencent.map.fusionlocation.model.TencentGeoLocation
import com.tencent.navix.api.NavigatorZygote
import com.tencent.navix.api.location.GeoLocationObserver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/**
 * A fix from the device's LocationManager reaches an observer registered through the navigation SDK's location API.
 * The SDK's location thread is one per process; this test gets a sandbox of its own (another graphics mode), so it
 * starts that thread on its own application rather than finding it bound to an earlier test's.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LocationJobTest {

    @Test
    fun deviceFixReachesObserver() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // Initialises the SDK on this test's application before its location API is fetched.
        MapNavInitializer.initNavigator(app)
        var seen: TencentGeoLocation? = null
        val observer = object : GeoLocationObserver() {
            override fun onGeoLocationChanged(location: TencentGeoLocation?) {
                super.onGeoLocationChanged(location)
                // Callbacks that carry no inner location are ignored, so only a real fix ends the
                // loop.
                if (location?.location != null) seen = location
            }
        }
        val api = NavigatorZygote.with(app).locationApi()
        api.addLocationObserver(observer, 1000)
        try {
            val lm = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            val fix = Location(LocationManager.GPS_PROVIDER).apply {
                latitude = 31.2304; longitude = 121.4737; accuracy = 5f; time = System.currentTimeMillis()
            }
            // Runs up to 20 rounds. Each round sleeps 50 ms, simulates the fix and idles the main
            // looper 1100 ms, just past the 1000 given at registration. Rounds after the first fix
            // do nothing.
            repeat(20) {
                if (seen == null) {
                    Thread.sleep(50)
                    shadowOf(lm).simulateLocation(fix)
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
                }
            }
            assertNotNull("no fix reached the observer", seen)
            // The 1e-9 tolerance requires the coordinates to arrive unchanged from the simulated
            // fix.
            assertEquals(31.2304, seen!!.location.latitude, 1e-9)
            assertEquals(121.4737, seen!!.location.longitude, 1e-9)
        } finally {
            api.removeLocationObserver(observer)
        }
    }
}
