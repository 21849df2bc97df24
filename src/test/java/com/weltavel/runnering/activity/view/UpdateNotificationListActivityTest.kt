/*
 * Tests the notification list screen opened with newIntent(app, 0). The first test checks the
 * notices tab: its label counts unread notices, a row tap opens the detail screen with the notice
 * id, and the read-all button marks every notice read so the count disappears. The second test
 * switches to the customer-messages tab, finds the list inside the resumed child page, and checks
 * that a row opens that order's chat.
 */
package com.weltavel.runnering.activity.view

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonPrimitive
import com.weltavel.runnering.Backend
import com.weltavel.runnering.R
import com.weltavel.runnering.databinding.ActivityUpdateNotificationListBinding
import com.weltavel.runnering.fragment.view.CustomerMessageContainerFragment
import com.weltavel.runnering.fragment.view.CustomerMessageItemFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UpdateNotificationListActivityTest {

    /** The notices tab counts the unread notices; a tap opens one, "read all" marks the rest and the count drops. */
    @Test
    fun openingANoticeAndReadingAllClearTheUnreadCount() {
        Backend.start().use { server ->
            Backend.login()
            val app = RuntimeEnvironment.getApplication()
            val controller = Robolectric.buildActivity(UpdateNotificationListActivity::class.java, UpdateNotificationListActivity.newIntent(app, 0)).setup()
            val root = controller.get().window.decorView
            val binding = ActivityUpdateNotificationListBinding.bind(controller.get().findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
            val tab = binding.firstText
            val list = root.findViewById<RecyclerView>(R.id.recycler)
            // The stub has two notices with one unread, so the tab reads with (1) while the list
            // has two rows.
            Backend.idleUntil { tab.text == "系统通知(1)" && list.adapter!!.itemCount == 2 }
            Backend.clickRow(list, "春节配送安排")
            // The detail screen gets the notice id as the string extra messageId.
            val detail = shadowOf(app).nextStartedActivity
            assertEquals(UpdateNotificationDetailActivity::class.java.name, detail.component!!.className)
            assertEquals("1", detail.getStringExtra("messageId"))

            // secondImage is the read-all control. After it, the tab label loses its count.
            binding.secondImage.performClick()
            Backend.idleUntil { tab.text == "系统通知" }
            val runner = server.state().find("runners", "phone", "13800000001")
            // Both notice ids 1 and 2 are now in the runner's read_notices.
            assertTrue(runner.getAsJsonArray("read_notices").contains(JsonPrimitive(1)) && runner.getAsJsonArray("read_notices").contains(JsonPrimitive(2)))
        }
    }

    /** The customer-messages tab lists the runner's order chats; a tap on a row opens that order's chat. */
    @Test
    fun aCustomerChatRowOpensItsChat() {
        Backend.start().use {
            Backend.login()
            val app = RuntimeEnvironment.getApplication()
            val activity = Robolectric.buildActivity(UpdateNotificationListActivity::class.java, UpdateNotificationListActivity.newIntent(app, 0)).setup().get()
            val binding = ActivityUpdateNotificationListBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
            Backend.settle()
            // The tab is tapped by its own shown text, so the test does not depend on the label's
            // wording.
            Backend.tap(activity.window.decorView, binding.thirdText.text.toString())
            Backend.settle()
            // single() throws unless exactly one container fragment exists. Inside it, the first
            // resumed child page holds the list being tested.
            val list = activity.supportFragmentManager.fragments.filterIsInstance<CustomerMessageContainerFragment>().single()
                .childFragmentManager.fragments.filterIsInstance<CustomerMessageItemFragment>().first { it.isResumed }.requireView()
                .findViewById<RecyclerView>(R.id.item_list)
            Backend.clickRow(list, "[外卖]谢谢，放门卫就行")
            val chat = shadowOf(app).nextStartedActivity
            assertEquals(ChatActivity::class.java.name, chat.component!!.className)
            // The chat opens with the row's order id as the string extra orderId.
            assertEquals("2", chat.getStringExtra("orderId"))
        }
    }
}
