package com.weltavel.runnering.activity.view

import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.weltavel.runnering.Backend
import com.weltavel.runnering.R
import com.weltavel.runnering.databinding.ActivityImitateNavigatorBinding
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
            val binding = ActivityImitateNavigatorBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
            binding.controlRecyclerView.getChildAt(0).performClick()
            Backend.settle()
            val dialog = activity.supportFragmentManager.findFragmentByTag("CompleteProfileDialog") as DialogFragment
            dialog.dialog!!.findViewById<android.view.View>(R.id.second_text_615).performClick()
            val next = app.nextStartedActivity
            assertEquals(VerifyRunnerInfoActivity::class.java.name, next.component!!.className)
            assertEquals("", next.getStringExtra("apply_id"))
            assertEquals("0", server.state().find("runners", "phone", "13800000003").get("town_id").asString)
        }
    }
}
