/*
 * Exercises leaving a message on order "2". A ready-made phrase is chosen from a dialog, and a
 * picture is added from the album, removed with its delete mark and added again. The submission is
 * then checked on the server's order row. The list holds the pictures followed by the add tile, so
 * one picture makes two items.
 */
package com.weltavel.runnering.activity.view

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.weltavel.runnering.Backend
import com.weltavel.runnering.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LeaveMessageActivityTest {

    @Test
    fun aMessageWithAPhraseAndAPictureIsLeftAtTheServer() {
        Backend.start().use { server ->
            Backend.login()
            // As the take-out list opens it for the runner's order 2, which has no message yet.
            val activity = Robolectric.buildActivity(LeaveMessageActivity::class.java,
                LeaveMessageActivity.createIntent(RuntimeEnvironment.getApplication(), "2", "0", -1)).setup().get()
            Backend.settle()
            Backend.tap(activity.window.decorView, "请选择留言内容")
            // Finds a dialog fragment by tag and returns its window's root view for tapping by
            // text. A missing tag or dialog throws here, at the lookup, rather than later.
            fun dialog(tag: String) = (activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment).dialog!!.window!!.decorView
            Backend.tap(dialog("leaveMessageDialog"), "确认")
            // The add-picture tile, the list's only cell so far.
            val tile = activity.findViewById<RecyclerView>(R.id.message_list_4d2).getChildAt(0).findViewById<View>(R.id.iv_picture)
            // Checks that the tile is shown and laid out, because performClick would fire even on
            // a hidden or zero-width view.
            assertTrue(tile.isShown && tile.width > 0)
            tile.performClick()
            Backend.settle()
            Backend.tap(dialog("pictureSelectDialog"), "相册")
            Backend.pickPicture(activity)
            val list = activity.findViewById<RecyclerView>(R.id.message_list_4d2)
            // Two items: the picked picture plus the add tile.
            Backend.idleUntil { list.adapter!!.itemCount == 2 }
            // A picture taken by mistake is removed with its delete mark, then another is added.
            Backend.settle()
            // The picture sits at position 0, ahead of the tile, so its delete mark is taken from
            // the first child.
            val delete = list.getChildAt(0).findViewById<View>(R.id.iv_delete)
            assertTrue(delete.isShown && delete.width > 0)
            delete.performClick()
            Backend.idleUntil { list.adapter!!.itemCount == 1 }
            Backend.settle()
            list.getChildAt(0).findViewById<View>(R.id.iv_picture).performClick()
            Backend.settle()
            Backend.tap(dialog("pictureSelectDialog"), "相册")
            Backend.pickPicture(activity)
            Backend.idleUntil { list.adapter!!.itemCount == 2 }
            Backend.tap(activity.window.decorView, "提交")
            Backend.settle()
            val order = server.state().find("orders", "id", "2")
            // The phrase wheel starts at the town's first ready-made text.
            assertEquals(server.state().table("message_presets").first().get("text").asString, order.get("message_content").asString)
            // Only one picture is sent because the deleted one is gone, so the comma-joined list
            // splits into a single entry.
            assertEquals(1, order.get("message_img").asString.split(",").size)
        }
    }
}
