/*
 * Opens the welcome screen, agrees to the rules in the dialog it shows, and checks that consent
 * was stored, that login was started and that the welcome screen finished itself.
 */
package com.weltavel.runnering.activity.view

import android.os.Looper
import androidx.fragment.app.DialogFragment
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
class WelcomeActivityTest {

    @Test
    fun agreeingToTheRulesStoresConsentAndOpensLogin() {
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        // The rule dialog is shown through the fragment manager, so the looper must run before it
        // can be found by tag.
        shadowOf(Looper.getMainLooper()).idle()
        val rules = welcome.supportFragmentManager.findFragmentByTag("ruleDialog") as DialogFragment
        Backend.clickText(rules.dialog!!.window!!.decorView, "同意")

        // The default false means this passes only if the flag was written as true.
        assertTrue(Backend.store().decodeBool("concel", false))
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(NavLoginActivity::class.java.name, next.component!!.className)
        assertTrue(welcome.isFinishing)
    }
}
