/*
 * Covers the material checkout in two cases. In the first, a two-item cart line is totalled, and
 * paying is refused until an address is picked from the address list, which is started for a
 * result. The order is then created and the cart emptied. The payment result screen sends the
 * runner to Alipay, receives an unpaid answer on return and opens the order detail. In the second
 * case, a line below its supplier's minimum is refused on load with the server's message, and no
 * order is made.
 */
package com.weltavel.runnering.activity.view

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.weltavel.runnering.Backend
import com.weltavel.runnering.databinding.ActivityMaterialAddressListBinding
import com.weltavel.runnering.databinding.ActivityMaterialCheckoutBinding
import com.weltavel.runnering.databinding.ActivityMaterialPaymentResultBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MaterialCheckoutActivityTest {

    /** The checkout totals the cart lines; with an address picked from the list and 支付宝支付 chosen, the order is created and paid in Alipay, which answers unpaid. */
    @Test
    fun anOrderNeedsAnAddressAndIsCreatedUnpaid() {
        Backend.start().use { server ->
            Backend.login()
            MaterialCartActivityTest.addToCart(server, 4, 43, 2)
            val cartId = server.state().table("material_cart")[0].get("id").asLong
            val app = RuntimeEnvironment.getApplication()
            val checkout = Robolectric.buildActivity(MaterialCheckoutActivity::class.java, MaterialCheckoutActivity.createIntent(app, listOf(cartId))).setup().get()
            val b = ActivityMaterialCheckoutBinding.bind(checkout.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
            // The pay button becomes enabled once the summary has loaded; its text and the loading
            // views are read after that.
            Backend.idleUntil { b.phoneText.isEnabled }
            // 124.00 is 2 × 62.00 for SKU 43 in the shared cart line.
            assertEquals("立即支付 ¥124.00", b.phoneText.text.toString())
            // Once loaded, 结算信息加载中 and its spinner are gone with the loading container.
            assertFalse(b.payText.isShown || b.progressBar.isShown)
            Backend.tap(checkout.window.decorView, "支付宝支付")
            b.phoneText.performClick()
            assertEquals("请选择收货地址", Backend.toast())

            b.headerLayout.performClick()
            // The address list was started for a result. The test builds it from that same intent
            // and later hands its result intent back through receiveResult, playing the system's
            // round trip.
            val pick = shadowOf(checkout).nextStartedActivityForResult
            val list = Robolectric.buildActivity(MaterialAddressListActivity::class.java, pick.intent).setup().get()
            val rows = ActivityMaterialAddressListBinding.bind(list.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)).recyclerView
            Backend.idleUntil { rows.adapter!!.itemCount == 1 }
            Backend.clickRow(rows, "浙江省杭州市西湖区文三路100号")
            assertTrue(list.isFinishing)
            shadowOf(checkout).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(list).resultIntent)
            // The picked address shows as the name and the phone joined by two spaces.
            assertEquals("王小明  13800000001", b.totalText.text.toString())

            b.phoneText.performClick()
            Backend.idleUntil { checkout.isFinishing }
            val order = server.state().table("material_orders").single()
            // pay_status "0" means unpaid, pay_id "2" is the Alipay way, and total_amount matches
            // the screen's 124.00.
            assertEquals(listOf("0", "2", "124.00"), listOf(order.get("pay_status").asString, order.get("pay_id").asString, order.get("total_amount").asString))
            assertTrue(server.state().table("material_cart").isEmpty())
            val result = shadowOf(app).nextStartedActivity
            assertEquals(MaterialPaymentResultActivity::class.java.name, result.component!!.className)
            // The result screen is keyed by the order's combine_order_sn, the same key the order
            // detail screen is opened with.
            assertEquals(order.get("combine_order_sn").asString, result.getStringExtra("combine_order_sn"))

            // The runner goes to Alipay and comes back without paying: the screen asks the server and says so.
            val alipay = ComponentName("com.eg.android.AlipayGphone", "Pay")
            // Registers a launcher activity and a VIEW filter for the alipays scheme so the
            // package manager reports the pay app as present. The payment result test, which lacks
            // these, cannot start paying.
            shadowOf(app.packageManager).addActivityIfNotPresent(alipay)
            shadowOf(app.packageManager).addIntentFilterForActivity(alipay, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
            shadowOf(app.packageManager).addIntentFilterForActivity(alipay, IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("alipays") })
            val paying = Robolectric.buildActivity(MaterialPaymentResultActivity::class.java, result).setup()
            val p = ActivityMaterialPaymentResultBinding.bind(paying.get().findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
            Backend.idleUntil { p.actionText.text.toString() == "请在支付宝完成支付后返回" }
            // Paying leaves the app through a VIEW intent with the alipays scheme.
            assertEquals("alipays", shadowOf(app).nextStartedActivity.data!!.scheme)
            // Pausing and resuming plays the return from the pay app. The screen then asks the
            // server, and the unpaid order shows 支付失败.
            paying.pause().resume()
            Backend.idleUntil { p.actionText.text.toString() == "支付失败" }
            Backend.tap(paying.get().window.decorView, "查看详情")
            assertEquals(MaterialOrderDetailActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        }
    }

    /** A supplier's order below its minimum amount is refused with the server's message. */
    @Test
    fun aSupplierBelowItsMinimumIsRefused() {
        Backend.start().use { server ->
            Backend.login()
            // SKU 41 at a quantity of one stays under the supplier's 100.00 minimum.
            MaterialCartActivityTest.addToCart(server, 4, 41, 1)
            val app = RuntimeEnvironment.getApplication()
            val checkout = Robolectric.buildActivity(MaterialCheckoutActivity::class.java,
                MaterialCheckoutActivity.createIntent(app, listOf(server.state().table("material_cart")[0].get("id").asLong))).setup().get()
            // The refusal comes on load, before any tap, as the "checkoutErrorDialog" dialog.
            Backend.idleUntil { checkout.supportFragmentManager.findFragmentByTag("checkoutErrorDialog") != null }
            val dialog = checkout.supportFragmentManager.findFragmentByTag("checkoutErrorDialog") as DialogFragment
            Backend.clickText(dialog.dialog!!.window!!.decorView, "【安全装备专营】满100.00元起送")
            // No order row is written when the minimum is not met.
            assertTrue(server.state().table("material_orders").isEmpty())
        }
    }
}
