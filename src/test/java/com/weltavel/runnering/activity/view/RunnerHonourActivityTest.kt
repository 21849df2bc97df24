/*
 * Adds a wage ledger row for runner 101 and order 3, dated today, to the stub's data before login.
 * It then opens the honour list and checks the list's per-day order counts. Today's entry shows
 * one order and comes first, ahead of a seeded earlier day that also has one.
 */
package com.weltavel.runnering.activity.view

import android.content.Intent
import com.google.gson.JsonObject
import com.weltavel.runnering.Backend
import java.time.LocalDate
import java.time.ZoneId
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RunnerHonourActivityTest {

    @Test
    fun theHonourListCountsTodaysTakeOutOrders() {
        Backend.start().use { server ->
            val today = LocalDate.now(ZoneId.of("Asia/Shanghai")).toString()
            server.state().table("wage_ledger").add(JsonObject().apply {
                addProperty("runner_id", 101); addProperty("order_id", 3); addProperty("amount", "5.00"); addProperty("date", today)
            })
            Backend.login()
            val activity = Robolectric.buildActivity(RunnerHonourActivity::class.java,
                Intent(RuntimeEnvironment.getApplication(), RunnerHonourActivity::class.java)).setup().get()
            Backend.settle()
            assertEquals(listOf(today to "1", "2026-01-04" to "1"), activity.adapter!!.data.map { it.date to it.order_count })
        }
    }
}
