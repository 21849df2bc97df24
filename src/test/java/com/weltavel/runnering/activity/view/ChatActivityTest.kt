/*
 * Opens ChatActivity for order "2" against the local backend. Instead of fixed sleeps, it waits on
 * the adapter's item count and on the server's chat_messages rows for that order. The first test
 * waits for three history rows, waits for incoming messages to be marked read, then types and
 * sends a text. The second sends two pictures in turn. Both tests destroy the activity at the end.
 */
package com.weltavel.runnering.activity.view

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.weltavel.runnering.Backend
import com.weltavel.runnering.R
import io.github.calrilia.chatinput.ChatInputView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ChatActivityTest {

    /** The order's chat shows its history and reads the customer's messages; a typed text reaches the customer's chat. */
    @Test
    fun historyShowsAndATypedMessageIsSent() {
        Backend.start().use { server ->
            Backend.login()
            val app = RuntimeEnvironment.getApplication()
            val controller = Robolectric.buildActivity(ChatActivity::class.java, ChatActivity.createIntent(app, "2", true, 1)).setup()
            val root = controller.get().window.decorView
            val list = root.findViewById<RecyclerView>(R.id.message_list)
            // A function, not a value, so each wait re-reads the table and sees rows added since.
            fun chat() = server.state().table("chat_messages").filter { it.get("order_id").asString == "2" }
            Backend.idleUntil { list.adapter!!.itemCount == 3 }
            // Every message not sent by runner 101 must reach status 1; the runner's own messages
            // are exempt.
            Backend.idleUntil { chat().all { it.get("status").asInt == 1 || it.get("from_user_id").asString == "101" } }

            val input = root.findViewById<ChatInputView>(R.id.chat_input)
            input.inputView.setText("好的，十分钟后到")
            root.findViewById<View>(R.id.fl_menu_item_send).performClick()
            // Three history rows plus the typed text make four.
            Backend.idleUntil { chat().size == 4 }
            assertEquals("好的，十分钟后到", chat().last().get("msg").asString)
            assertEquals("101", chat().last().get("from_user_id").asString)
            Backend.idleUntil { list.adapter!!.itemCount == 4 }
            // The input box is emptied once the send goes out.
            assertEquals("", input.inputView.text.toString())
            // Leaves the chat, so the socket client (one per process) no longer re-enters this room for later tests.
            controller.pause().stop().destroy()
        }
    }

    /** Pictures chosen one after another are uploaded and go out to the customer's chat as pictures, one by one. */
    @Test
    fun picturesAreSentOneAfterAnother() {
        Backend.start().use { server ->
            Backend.login()
            val app = RuntimeEnvironment.getApplication()
            val controller = Robolectric.buildActivity(ChatActivity::class.java, ChatActivity.createIntent(app, "2", true, 1)).setup()
            val activity = controller.get()
            val list = activity.findViewById<RecyclerView>(R.id.message_list)
            fun pictures() = server.state().table("chat_messages").filter { it.get("order_id").asString == "2" && it.get("msg_type").asInt == 1 }
            Backend.idleUntil { list.adapter!!.itemCount == 3 }
            // Each round waits until the server holds exactly that many pictures, so the second
            // pick starts only after the first upload has arrived.
            for (sent in 1..2) {
                Backend.tap(activity.window.decorView, "图片")
                Backend.pickPicture(activity)
                // The screen goes on drawing its frames while the picture uploads, as a phone's does.
                Backend.idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)); pictures().size == sent }
            }
            assertEquals("101", pictures().last().get("from_user_id").asString)
            // Three history rows plus two pictures make five.
            Backend.idleUntil { list.adapter!!.itemCount == 5 }
            controller.pause().stop().destroy()
        }
    }
}
