/*
 * Checks that choosing outside navigation on the notification settings screen is saved in two
 * places. At the server it becomes nav_type "1" on runner 101, and in the local store it becomes
 * appNavType. The screen is opened directly with an explicit Intent after login, and settle is
 * called after the load and after the click so that both replies are in before anything is read.
 */
package com.weltavel.runnering.activity.view

import android.content.Intent
import android.view.ViewGroup
import com.weltavel.runnering.Backend
import com.weltavel.runnering.databinding.ActivityNotificationSettingBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NotificationSettingActivityTest {

    @Test
    fun outsideNavigationIsStoredOnTheServer() {
        Backend.start().use { server ->
            Backend.login()
            val activity = Robolectric.buildActivity(NotificationSettingActivity::class.java,
                Intent(RuntimeEnvironment.getApplication(), NotificationSettingActivity::class.java)).setup().get()
            Backend.settle()
            val binding = ActivityNotificationSettingBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
            // The click is made on the binding's view, the same one the user would tap.
            binding.clAppOutNav.performClick()
            Backend.settle()
            assertEquals("1", server.state().find("runners", "id", "101").get("nav_type").asString)
            assertEquals("1", Backend.store().decodeString("appNavType"))
        }
    }
}
