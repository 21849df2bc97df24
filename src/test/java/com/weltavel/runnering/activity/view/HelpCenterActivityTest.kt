/*
 * Logs in, opens HelpCenterActivity, and taps the first article in the first
 * HelpCenterItemFragment page. Building HelpCenterWebDetailActivity from the started intent and
 * settling marks the article read on the server, which is checked in runner 101's read_articles.
 */
package com.weltavel.runnering.activity.view

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.weltavel.runnering.Backend
import com.weltavel.runnering.fragment.view.HelpCenterItemFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HelpCenterActivityTest {

    /**
     * Depth-first search: a RecyclerView returns itself, otherwise the first match among the
     * children in order; it returns null when the tree holds none.
     */
    private fun recycler(v: View): RecyclerView? = v as? RecyclerView
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { recycler(g.getChildAt(it)) } }

    @Test
    fun readingAnArticleMarksItRead() {
        Backend.start().use { server ->
            Backend.login()
            val app = RuntimeEnvironment.getApplication()
            val help = Robolectric.buildActivity(HelpCenterActivity::class.java, HelpCenterActivity.createIntent(app, "")).setup().get()
            Backend.settle()
            // first() fails if no page fragment has been attached yet.
            val page = help.supportFragmentManager.fragments.filterIsInstance<HelpCenterItemFragment>().first()
            val list = recycler(page.requireView())!!
            // Laying out the list binds its rows, so position 0 has a view holder.
            list.measure(0, 0); list.layout(0, 0, 480, 800)
            list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            val next = shadowOf(app).nextStartedActivity
            assertEquals(HelpCenterWebDetailActivity::class.java.name, next.component!!.className)
            // The read report follows from this activity starting and the settle below.
            Robolectric.buildActivity(HelpCenterWebDetailActivity::class.java, next).setup()
            Backend.settle()
            // read_articles is matched as a substring of its JSON text, so any value containing
            // "83" passes.
            assertTrue(server.state().find("runners", "id", "101").get("read_articles").toString().contains("83"))
        }
    }
}
