/*
 * Robolectric tests of RunnerRecordActivity against the fake backend that Backend.start opens and
 * `use` closes at the end of each test. Each test adds wage_ledger rows for runner 101 where it
 * needs them, logs in and launches the activity through its createIntent. It then calls
 * Backend.settle after each step that starts work and reads the screen only after that, through a
 * view binding over the views the activity already inflated. The tests cover the per-day list, a
 * switch to per-month counts through the StatisticsTypeDialog choice, and that choice left open
 * while the activity is recreated.
 */
package com.weltavel.runnering.activity.view

import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.google.gson.JsonObject
import com.weltavel.runnering.Backend
import com.weltavel.runnering.R
import com.weltavel.runnering.activity.adapter.MyHonourListAdapter
import com.weltavel.runnering.databinding.ActivityRunnerRecordBinding
import java.time.LocalDate
import java.time.ZoneId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class RunnerRecordActivityTest {

    @Test
    fun takeOutRecordsOfTheMonthAreCountedByDay() {
        Backend.start().use { server ->
            val today = LocalDate.now(ZoneId.of("Asia/Shanghai")).toString()
            // A single ledger entry for order 3, so today's row should count one order.
            server.state().table("wage_ledger").add(JsonObject().apply {
                addProperty("runner_id", 101); addProperty("order_id", 3); addProperty("amount", "5.00"); addProperty("date", today)
            })
            Backend.login()
            val activity = Robolectric.buildActivity(RunnerRecordActivity::class.java,
                RunnerRecordActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get()
            Backend.settle()
            // The binding wraps the first child of the content frame, which is the layout the
            // activity already inflated, instead of inflating a new copy.
            val binding = ActivityRunnerRecordBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
            val adapter = binding.recyclerView.adapter as MyHonourListAdapter
            // Exactly one row is expected: today, paired with the order count as the text "1".
            assertEquals(listOf(today to "1"), adapter.data.map { it.date to it.order_count })
            binding.fourthText.performClick()
            Backend.settle()
            // The adapter object fetched before the click is read again, so the click must refill
            // that same adapter. It ends with no rows, so the list that the click loads leaves out
            // today's entry.
            assertEquals(0, adapter.data.size)
        }
    }

    /** The statistics type choice: 按月统计, confirmed, shows the year and a row per month. */
    @Test
    fun byMonthShowsTheMonthsOfTheYear() {
        Backend.start().use { server ->
            val today = LocalDate.now(ZoneId.of("Asia/Shanghai"))
            server.state().table("wage_ledger").add(JsonObject().apply {
                addProperty("runner_id", 101); addProperty("order_id", 3); addProperty("amount", "5.00"); addProperty("date", today.toString())
            })
            Backend.login()
            val activity = Robolectric.buildActivity(RunnerRecordActivity::class.java,
                RunnerRecordActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get()
            Backend.settle()
            // The label showing the current type, 按天统计, opens the choice, and the dialog is then
            // found by its fragment tag.
            Backend.tap(activity.window.decorView, "按天统计")
            val choice = activity.supportFragmentManager.findFragmentByTag("StatisticsTypeDialog") as DialogFragment
            Backend.tap(choice.dialog!!.window!!.decorView, "按月统计")
            Backend.tap(choice.dialog!!.window!!.decorView, "确认")
            Backend.settle()
            val binding = ActivityRunnerRecordBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
            assertEquals("按月统计", binding.sixthText.text.toString())
            // The first label holds the year followed by 年, as in YYYY年.
            assertEquals("${today.year}年", binding.firstText.text.toString())
            val row = binding.recyclerView.getChildAt(0)
            // The month key is today's ISO date cut to its first seven characters, so YYYY-MM-DD
            // gives YYYY-MM; the single ledger entry makes that month's count "1".
            assertEquals(today.toString().substring(0, 7), row.findViewById<TextView>(R.id.tv_date).text.toString())
            assertEquals("1", row.findViewById<TextView>(R.id.tv_order_number).text.toString())
        }
    }

    /** The statistics type choice open while the screen turns: the new screen shows, without the choice, which lost its caller. */
    @Test
    fun typeChoiceOpenWhileTheScreenTurnsCloses() {
        // No ledger rows are added here; only what happens to the dialog is checked.
        Backend.start().use {
            Backend.login()
            val controller = Robolectric.buildActivity(RunnerRecordActivity::class.java,
                RunnerRecordActivity.createIntent(RuntimeEnvironment.getApplication())).setup()
            Backend.settle()
            Backend.tap(controller.get().window.decorView, "按天统计")
            // recreate destroys the activity and builds a new one, as a rotation would, while the
            // choice is still open.
            controller.recreate()
            Backend.settle()
            val activity = controller.get()
            // After recreation no fragment holds the choice's tag, and no dialog that Robolectric
            // saw shown is still showing.
            assertNull(activity.supportFragmentManager.findFragmentByTag("StatisticsTypeDialog"))
            assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
            val binding = ActivityRunnerRecordBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
            // The type label still reads 按天统计, so the recreation left the choice unapplied.
            assertEquals("按天统计", binding.sixthText.text.toString())
        }
    }
}
