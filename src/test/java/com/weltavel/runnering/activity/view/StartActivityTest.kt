/*
 * Tests where the launcher activity routes. relaunch() starts StartActivity from the package's
 * launch intent and returns the class of the activity it opened. The tests check four cases: a
 * stored server session goes home without a new login, stored keys alone pick among four screens,
 * and the privacy dialogs block all routing until they are agreed.
 */
package com.weltavel.runnering.activity.view

import android.os.Looper
import com.weltavel.runnering.Backend
import androidx.fragment.app.DialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartActivityTest {

    /** A later start, the privacy rules already agreed: the launcher goes on without showing them. */
    private fun relaunch(): String {
        // Queued started activities are cleared first, so nextStartedActivity returns the one this
        // launch opens. The main looper is then idled so the routing work runs.
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).clearNextStartedActivities()
        Robolectric.buildActivity(StartActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        shadowOf(Looper.getMainLooper()).idle()
        // The !! throws if the launch started nothing.
        return shadowOf(app).nextStartedActivity.component!!.className
    }

    @Test
    fun aStoredSessionOpensHomeWithoutAnotherLogin() {
        Backend.start().use { server ->
            val token = Backend.login()
            assertEquals(NavigatorActivity::class.java.name, relaunch())
            // The server still holds the token from the first login, so the relaunch did not log
            // in again.
            assertEquals(token, server.state().find("runners", "phone", "13800000001").get("token").asString)
        }
    }

    @Test
    fun theLauncherRoutesByTheStoredSession() {
        // With an empty store, the first launch goes to login.
        assertEquals(NavLoginActivity::class.java.name, Backend.launch().component!!.className)
        val store = Backend.store()
        // A non-empty userToken with run_user_info_status "2" routes to ImitateNavigatorActivity.
        store.encode("userToken", "session")
        store.encode("run_user_info_status", "2")
        assertEquals(ImitateNavigatorActivity::class.java.name, relaunch())
        // Adding a token value as well changes the route to VerifyStatusActivity.
        store.encode("token", "town")
        assertEquals(VerifyStatusActivity::class.java.name, relaunch())
        // Once userToken is empty, the route is login whatever the other keys hold.
        store.encode("userToken", "")
        assertEquals(NavLoginActivity::class.java.name, relaunch())
    }

    @Test
    fun declinedPrivacyRulesComeBackAndNothingOpensUntilAgreed() {
        val app = RuntimeEnvironment.getApplication()
        val start = Robolectric.buildActivity(StartActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Returns the decor view of the dialog fragment with this tag. The casts and !! throw if
        // that dialog is not showing.
        fun shown(tag: String) = (start.supportFragmentManager.findFragmentByTag(tag) as DialogFragment).dialog!!.window!!.decorView
        // Declining opens RefundRuleDialog. Agreeing there brings ruleDialog back instead of
        // starting anything, and concel stays false.
        Backend.clickText(shown("ruleDialog"), "不同意")
        Backend.clickText(shown("RefundRuleDialog"), "同意")
        assertNull(shadowOf(app).nextStartedActivity)
        assertFalse(Backend.store().decodeBool("concel", false))
        // Agreeing in ruleDialog starts login and stores concel as true.
        Backend.clickText(shown("ruleDialog"), "同意")
        assertEquals(NavLoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(Backend.store().decodeBool("concel", false))
    }
}
