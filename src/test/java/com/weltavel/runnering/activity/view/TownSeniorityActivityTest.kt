/*
 * Tests the town ranking screen's today page. Ledger rows for today are seeded into the stub, the
 * page is found among several SeniorityFragment instances by its seniorityStatus argument, and its
 * labels are read. A second test closes the stub, starts a refresh, and waits until the refresh
 * layout returns to its idle state.
 */
package com.weltavel.runnering.activity.view

import com.google.gson.JsonObject
import com.weltavel.runnering.Backend
import com.weltavel.runnering.databinding.FragmentTodaySeniorityBinding
import com.weltavel.runnering.fragment.view.SeniorityFragment
import android.os.Looper
import java.time.Duration
import java.time.LocalDate
import java.time.ZoneId
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TownSeniorityActivityTest {

    @Test
    fun todaysRankingPutsTheBusiestRunnerFirst() {
        Backend.start().use { server ->
            val today = LocalDate.now(ZoneId.of("Asia/Shanghai")).toString()
            // Three credits today: runner 101 has orders 3 and 4, runner 102 has one order. So 101
            // ranks first with 2 orders, 102 second with 1, and third place is empty.
            for ((runner, order) in listOf(101 to 3, 102 to 9101, 101 to 4)) {
                server.state().table("wage_ledger").add(JsonObject().apply {
                    addProperty("runner_id", runner); addProperty("order_id", order); addProperty("amount", "5.00"); addProperty("date", today)
                })
            }
            Backend.login()
            val activity = Robolectric.buildActivity(TownSeniorityActivity::class.java,
                TownSeniorityActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get()
            Backend.settle()
            // Several SeniorityFragment pages exist. The one whose seniorityStatus argument is 0
            // is the today page.
            val todayPage = activity.supportFragmentManager.fragments.filterIsInstance<SeniorityFragment>()
                .first { it.requireArguments().getInt("seniorityStatus") == 0 }
            val binding = FragmentTodaySeniorityBinding.bind(todayPage.requireView())
            assertEquals("2单", binding.textTwo.text.toString())
            assertEquals("1单", binding.textEight.text.toString())
            // With only two runners having orders, the third slot shows the placeholder text.
            assertEquals("虚位以待", binding.textFour.text.toString())
        }
    }

    @Test
    fun aRefreshThatCannotReachTheServerStopsSpinning() {
        Backend.start().use { server ->
            Backend.login()
            val activity = Robolectric.buildActivity(TownSeniorityActivity::class.java,
                TownSeniorityActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get()
            Backend.settle()
            val todayPage = activity.supportFragmentManager.fragments.filterIsInstance<SeniorityFragment>()
                .first { it.requireArguments().getInt("seniorityStatus") == 0 }
            val refresh = FragmentTodaySeniorityBinding.bind(todayPage.requireView()).refreshLayout
            // The stub is closed before the refresh starts, so the refresh request cannot connect.
            server.close()
            refresh.autoRefresh()
            // Each check advances the main looper one second so the refresh layout's timed work
            // can run. The loop ends once the state is back to None, meaning the spinner stopped.
            Backend.idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); refresh.state == RefreshState.None }
        }
    }
}
