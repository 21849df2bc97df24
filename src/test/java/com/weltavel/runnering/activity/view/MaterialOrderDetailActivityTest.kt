/*
 * Puts an unpaid order straight into the server's table, opens its detail screen and checks the
 * status shown. It then marks the order paid through the server's stub/pay route and reopens the
 * screen. Finally it confirms receipt through the confirm dialog and checks both the completed
 * status and the server's confirm_time.
 */
package com.weltavel.runnering.activity.view

import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.google.gson.JsonParser
import com.weltavel.runnering.Backend
import com.weltavel.runnering.databinding.ActivityMaterialOrderDetailBinding
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MaterialOrderDetailActivityTest {

    /** An order stays unpaid until the payment completes (the test's own /stub/pay); then its receipt can be confirmed. */
    @Test
    fun aPaidOrderIsConfirmedAsReceived() {
        Backend.start().use { server ->
            Backend.login()
            val now = server.state().now()
            // pay_status 0 makes the order unpaid, and pay_end_time lies 900 after the server's
            // now. MC1 is the combined number the screen is opened with.
            server.state().table("material_orders").add(JsonParser.parseString("""{"id":1,"order_sn":"MS1","combine_order_sn":"MC1",
                "runner_id":101,"supplier_id":3,"pay_id":1,"pay_status":0,"create_time":$now,"pay_end_time":${now + 900},
                "receiver_name":"王小明","receiver_mobile":"13800000001","receiver_address":"浙江省杭州市西湖区文三路100号",
                "goods_amount":"124.00","total_amount":"124.00","items":[]}""").asJsonObject)
            val app = RuntimeEnvironment.getApplication()
            val intent = MaterialOrderDetailActivity.createIntent(app, "MC1")
            var activity = Robolectric.buildActivity(MaterialOrderDetailActivity::class.java, intent).setup().get()
            var b = ActivityMaterialOrderDetailBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
            Backend.idleUntil { b.actionText.text.toString() == "待支付" }

            // execute is synchronous, so the payment is recorded before the screen is built again.
            // Closing the response releases its connection.
            OkHttpClient().newCall(Request.Builder().url(server.rootUrl() + "stub/pay")
                .post("""{"order_sn":"MC1"}""".toRequestBody("application/json".toMediaType())).build()).execute().close()
            // A fresh activity is built with the same intent so the detail is fetched again in its
            // paid state.
            activity = Robolectric.buildActivity(MaterialOrderDetailActivity::class.java, intent).setup().get()
            b = ActivityMaterialOrderDetailBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
            Backend.idleUntil { b.actionText.text.toString() == "待收货" }
            Backend.clickText(activity.window.decorView, "确认收货")
            // Exactly one dialog fragment must be open, the confirm prompt; single throws
            // otherwise.
            val dialog = activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
            Backend.clickText(dialog.dialog!!.window!!.decorView, "确定")
            Backend.idleUntil { b.actionText.text.toString() == "已完成" }
            // Confirming receipt stamps confirm_time on the server row.
            assertTrue(server.state().find("material_orders", "id", "1").has("confirm_time"))
            assertEquals("确认收货成功", Backend.toast())
        }
    }
}
