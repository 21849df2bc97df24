/*
 * Seeds two wage_ledger rows for runner 101 dated today, logs in, and opens
 * DeliveryWagesListActivity. It checks the month's income and order count, and that the wage rule
 * opens as a dialog fragment. Tapping the first day starts DeliveryWagesDetailActivity with that
 * day's extras, read from the recorded intent.
 */
package com.weltavel.runnering.activity.view

import android.view.ViewGroup
import com.google.gson.JsonObject
import com.weltavel.runnering.Backend
import com.weltavel.runnering.R
import com.weltavel.runnering.databinding.ActivityDeliveryWagesListBinding
import java.time.LocalDate
import java.time.ZoneId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DeliveryWagesListActivityTest {

    @Test
    fun theMonthShowsTodaysWagesAndOpensTheDay() {
        Backend.start().use { server ->
            val today = LocalDate.now(ZoneId.of("Asia/Shanghai")).toString()
            for ((order, amount) in listOf(3 to "6.00", 4 to "7.50")) {
                server.state().table("wage_ledger").add(JsonObject().apply {
                    addProperty("runner_id", 101); addProperty("order_id", order)
                    addProperty("amount", amount); addProperty("date", today)
                })
            }
            Backend.login()
            val app = RuntimeEnvironment.getApplication()
            val activity = Robolectric.buildActivity(DeliveryWagesListActivity::class.java,
                DeliveryWagesListActivity.createIntent(app, "0")).setup().get()
            Backend.settle()
            val binding = ActivityDeliveryWagesListBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
            // 6.00 + 7.50 = 13.50, shown with two decimals; tvWagesNum counts the two ledger rows.
            assertEquals("13.50", binding.tvIncome.text.toString())
            assertEquals("2", binding.tvWagesNum.text.toString())
            binding.tvWagesRule.performClick()
            Backend.settle()
            assertNotNull(activity.supportFragmentManager.findFragmentByTag("WageRuleDialog"))
            val list = binding.recyclerViewWages
            // Laying out the list binds its rows, so position 0 has a view holder.
            list.measure(0, 0); list.layout(0, 0, 480, 800)
            // The click goes to llWages inside the row, not to the row view itself.
            list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.llWages).performClick()
            val next = shadowOf(app).nextStartedActivity
            assertEquals(DeliveryWagesDetailActivity::class.java.name, next.component!!.className)
            // The started intent carries the tapped day's date, which is today's.
            assertEquals(today, next.getStringExtra("wagesDate"))
            assertEquals("1", next.getStringExtra("wagesModelId"))
        }
    }
}
