package com.weltavel.runnering.fragment.view

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.weltavel.runnering.Backend
import com.weltavel.runnering.activity.view.ChatActivity
import com.weltavel.runnering.activity.view.UpdateNotificationListActivity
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
class CustomerMessageItemFragmentTest {

    /** The customers' tab counts their unread messages and lists each chat by its last message; a tap opens that chat. */
    @Test
    fun aCustomersChatIsListedAndOpens() {
        Backend.start().use {
            Backend.login()
            val app = RuntimeEnvironment.getApplication()
            shadowOf(app).clearNextStartedActivities()
            val activity = Robolectric.buildActivity(UpdateNotificationListActivity::class.java, UpdateNotificationListActivity.newIntent(app, 2)).setup().get()
            val b = ActivityUpdateNotificationListBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
            fun shown(v: View): TextView? = when {
                v is TextView && v.text.toString() == "谢谢，放门卫就行" -> v
                v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { shown(v.getChildAt(it)) }
                else -> null
            }
            Backend.idleUntil { b.thirdText.text == "顾客消息(1)" && shown(activity.window.decorView) != null }
            var row: View = shown(activity.window.decorView)!!
            while (row.parent !is RecyclerView) row = row.parent as View
            row.performClick()
            val chat = shadowOf(app).nextStartedActivity
            assertEquals(ChatActivity::class.java.name, chat.component!!.className)
            assertEquals("2", chat.getStringExtra("orderId"))
            assertTrue(chat.getBooleanExtra("canReply", false))
        }
    }
}
