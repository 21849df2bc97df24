/*
 * Drives the insurance pay-way screen against the server. It opens with an amount and an order
 * number, checks the amount shown, and presses pay twice: first with no way chosen, then with the
 * first way chosen. It then checks the result screen that was started and the order row the server
 * recorded.
 */
package com.weltavel.runnering.activity.view

import android.view.ViewGroup
import com.weltavel.runnering.Backend
import com.weltavel.runnering.databinding.ActivityInsurePayWayBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class InsurePayWayActivityTest {

    /** No way chosen: refused before sending. Alipay: the order is sent to pay, the pay app answers unpaid, the result says so. */
    @Test
    fun alipayAnswersUnpaid() {
        Backend.start().use { server ->
            Backend.login("13900000112")
            val app = RuntimeEnvironment.getApplication()
            val activity = Robolectric.buildActivity(InsurePayWayActivity::class.java,
                InsurePayWayActivity.createIntent(app, "2.50", "202601030900002")).setup().get()
            val binding = ActivityInsurePayWayBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
            assertEquals("2.50", binding.sixthText.text.toString())
            // Pressing pay before any way is chosen must stop at a toast asking for a payment
            // method, so nothing is sent.
            binding.fifthText.performClick()
            assertEquals("请选择支付方式", Backend.toast())

            // The first row picks the way the server records as paytype "2". The result screen
            // gets payType "0" because the pay app answers unpaid.
            binding.firstLayout.performClick()
            binding.fifthText.performClick()
            Backend.idleUntil { activity.isFinishing }
            val result = shadowOf(app).nextStartedActivity
            assertEquals(PayResultActivity::class.java.name, result.component!!.className)
            assertEquals("0", result.getStringExtra("payType"))
            val order = server.state().find("insure_orders", "order_sn", "202601030900002")
            assertEquals("2", order.get("paytype").asString)
            assertEquals("0", order.get("status").asString)
        }
    }
}
