/*
 * Logs a runner in, opens the home screen from the Intent the login started, and confirms logout
 * through the drawer's confirmation dialog. The outcome is checked in three places. At the stub
 * server, the runner row loses its token. In the local store, userToken and randKey are emptied.
 * The last activity started is the login screen.
 */
package com.weltavel.runnering.activity.view

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.weltavel.runnering.Backend
import com.weltavel.runnering.R
import com.weltavel.runnering.databinding.DialogDeleteBinding
import com.weltavel.runnering.utils.dialog.DefaultHintMessageDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Logout, from the home screen's drawer. */
@RunWith(RobolectricTestRunner::class)
class NavigatorActivityLogoutTest {

    /** The dialog's own layout, inside the frame that the dialog puts around it. */
    private fun firstLayout(v: View): View? = v as? ConstraintLayout
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { firstLayout(g.getChildAt(it)) } }

    @Test
    fun logoutEndsTheSessionOnTheServerAndInTheStore() {
        Backend.start().use { server ->
            Backend.login()
            val app = shadowOf(RuntimeEnvironment.getApplication())
            val home = Robolectric.buildActivity(NavigatorActivity::class.java, app.nextStartedActivity).setup().get()
            // Emptying the queue drops the Intents started while the home opened, so the list
            // drained at the end holds only what logout started.
            app.clearNextStartedActivities()
            home.findViewById<View>(R.id.logout).performClick()
            // Idling the main looper lets the click's dialog commit its fragment before the
            // fragment list is read.
            shadowOf(Looper.getMainLooper()).idle()
            // last takes the most recently added dialog of that type if more than one is attached.
            val confirm = home.supportFragmentManager.fragments.last { it is DefaultHintMessageDialogFragment } as DefaultHintMessageDialogFragment
            // firstLayout searches the decor view depth-first for the first ConstraintLayout,
            // which is the root that DialogDeleteBinding binds to; clicking secondText confirms
            // the logout.
            DialogDeleteBinding.bind(firstLayout(confirm.dialog!!.window!!.decorView)!!).secondText.performClick()
            Backend.idleUntil { Backend.store().decodeString("userToken", "").isNullOrEmpty() }

            assertFalse(server.state().find("runners", "phone", "13800000001").has("token"))
            assertEquals("", Backend.store().decodeString("randKey", ""))
            // generateSequence pops Intents until nextStartedActivity returns null; only the last
            // is asserted, so other screens started along the way do not matter.
            val next = generateSequence { app.nextStartedActivity }.map { it.component?.className }.toList()
            assertEquals(NavLoginActivity::class.java.name, next.last())
        }
    }
}
