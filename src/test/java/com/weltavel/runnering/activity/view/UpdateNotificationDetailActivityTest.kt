/*
 * Tests the notice detail screen against the stub. Opening notice 1 loads its title, adds it to
 * the runner's read_notices and shows the vote row. The first tap on the good button stores
 * vote_type 1 in notice_votes. A second tap, after the first has settled and two seconds have
 * passed, brings it back to 0.
 */
package com.weltavel.runnering.activity.view

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.google.gson.JsonPrimitive
import com.weltavel.runnering.Backend
import com.weltavel.runnering.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UpdateNotificationDetailActivityTest {

    /** Opening a notice reads it; "good" votes, a second tap takes the vote back. */
    @Test
    fun openingReadsTheNoticeAndTheVoteIsHeld() {
        Backend.start().use { server ->
            Backend.login()
            val app = RuntimeEnvironment.getApplication()
            val root = Robolectric.buildActivity(UpdateNotificationDetailActivity::class.java,
                UpdateNotificationDetailActivity.createIntent(app, "1")).setup().get().window.decorView
            // The title arrives asynchronously. Its appearance means the detail has loaded.
            Backend.idleUntil { root.findViewById<TextView>(R.id.tv_title).text == "春节配送安排" }
            val runner = server.state().find("runners", "phone", "13800000001")
            // Loading the detail adds id 1 to the runner's read_notices array on the stub.
            assertTrue(runner.getAsJsonArray("read_notices").contains(JsonPrimitive(1)))
            assertEquals(View.VISIBLE, root.findViewById<View>(R.id.ll_vote).visibility)

            // The runner's vote row in notice_votes, matched by id as a string, or null if there
            // is none yet.
            fun vote() = server.state().table("notice_votes").firstOrNull { it.get("runner_id").asString == runner.get("id").asString }
            root.findViewById<View>(R.id.cl_good).performClick()
            Backend.idleUntil { vote()?.get("vote_type")?.asInt == 1 }
            Backend.settle()
            // Two seconds of main-looper time pass so work left from the first vote finishes
            // before the second tap.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            root.findViewById<View>(R.id.cl_good).performClick()
            Backend.idleUntil { vote()?.get("vote_type")?.asInt == 0 }
        }
    }
}
