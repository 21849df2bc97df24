package com.weltavel.runnering.activity.view

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonPrimitive
import com.weltavel.runnering.Backend
import com.weltavel.runnering.R
import com.weltavel.runnering.databinding.ActivityUpdateNotificationListBinding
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
            Backend.idleUntil { tab.text == "系统通知(1)" && list.adapter!!.itemCount == 2 }
            Backend.clickRow(list, "春节配送安排")
            val detail = shadowOf(app).nextStartedActivity
            assertEquals(UpdateNotificationDetailActivity::class.java.name, detail.component!!.className)
            assertEquals("1", detail.getStringExtra("messageId"))

            binding.secondImage.performClick()
            Backend.idleUntil { tab.text == "系统通知" }
            val runner = server.state().find("runners", "phone", "13800000001")
            assertTrue(runner.getAsJsonArray("read_notices").contains(JsonPrimitive(1)) && runner.getAsJsonArray("read_notices").contains(JsonPrimitive(2)))
        }
    }
}
