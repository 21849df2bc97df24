/*
 * Logs in, opens BindOrderNotificationActivity, lets its requests settle, taps the list row at
 * position 2 and then timeText, and reads runner 101's row in the server's wechat_bindings table.
 */
package com.weltavel.runnering.activity.view

import android.view.ViewGroup
import com.weltavel.runnering.Backend
import com.weltavel.runnering.databinding.ActivityBindOrderNotificationBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BindOrderNotificationActivityTest {

    @Test
    fun anAddedNoticeTypeIsSubscribed() {
        Backend.start().use { server ->
            Backend.login()
            val activity = Robolectric.buildActivity(BindOrderNotificationActivity::class.java,
                BindOrderNotificationActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get()
            Backend.settle()
            val binding = ActivityBindOrderNotificationBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
            assertEquals("点击解绑", binding.contentText.text.toString())
            val list = binding.recyclerView
            // A RecyclerView that is not attached to a window binds no rows; measuring and laying
            // it out at 480x1600 creates the view holders, so position 2 can be found.
            list.measure(0, 0); list.layout(0, 0, 480, 1600)
            list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
            // The subscription reaches the server only after this click and the settle that
            // follows.
            binding.timeText.performClick()
            Backend.settle()
            // subscription_type is compared as its JSON text.
            assertEquals("[1,2,3]", server.state().find("wechat_bindings", "runner_id", "101").get("subscription_type").toString())
            assertNotNull(activity.supportFragmentManager.findFragmentByTag("confirmMessageDialog"))
        }
    }
}
