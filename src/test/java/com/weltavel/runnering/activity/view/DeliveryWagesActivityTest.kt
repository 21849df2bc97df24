/*
 * Seeds two wage_ledger rows for runner 101 dated today, logs in, and opens DeliveryWagesActivity.
 * It taps 详情 on the top day row and finds the dialog by its tag. The count is read from the
 * tv_number beside the view whose text contains "总订单数".
 */
package com.weltavel.runnering.activity.view

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.weltavel.runnering.Backend
import com.weltavel.runnering.R
import java.time.LocalDate
import java.time.ZoneId
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DeliveryWagesActivityTest {

    /** The first day's 详情 opens that day's order numbers. */
    @Test
    fun theFirstDayOpensItsOrderNumbers() {
        Backend.start().use { server ->
            val today = LocalDate.now(ZoneId.of("Asia/Shanghai")).toString()
            for ((order, amount) in listOf(3 to "6.00", 4 to "7.50")) {
                // Rows are added straight to the server's table before login, so the first load
                // already includes them.
                server.state().table("wage_ledger").add(JsonObject().apply {
                    addProperty("runner_id", 101); addProperty("order_id", order)
                    addProperty("amount", amount); addProperty("date", today)
                })
            }
            Backend.login()
            val app = RuntimeEnvironment.getApplication()
            val activity = Robolectric.buildActivity(DeliveryWagesActivity::class.java, Intent(app, DeliveryWagesActivity::class.java)).setup().get()
            Backend.settle()
            // getChildAt(0) is the topmost row as laid out, which is today's here.
            val row = activity.findViewById<RecyclerView>(R.id.rv_wages_day).getChildAt(0)
            assertEquals(today, row.findViewById<TextView>(R.id.tv_date).text.toString())
            Backend.tap(row, "详情")
            Backend.settle()
            val day = activity.supportFragmentManager.findFragmentByTag("dayOrderNumberDialog") as DialogFragment
            // findViewsWithText matches text case-insensitively as a substring; single() fails if
            // no view or more than one view holds the label.
            val total = ArrayList<View>().also { day.dialog!!.window!!.decorView.findViewsWithText(it, "总订单数", View.FIND_VIEWS_WITH_TEXT) }
            // The two seeded ledger rows give a count of "2".
            assertEquals("2", (total.single().parent as View).findViewById<TextView>(R.id.tv_number).text.toString())
        }
    }
}
