/*
 * Tests the errand detail opened from the errand tab's lists of orders runner 101 has taken,
 * against a stub server. taken places an errand through the stub and then forces its status and
 * runner directly in the server's state; detailFromList opens the home, the errand tab and one
 * list, taps a row and builds the detail activity from the intent that tap started. Each test then
 * acts on the detail and checks both the screen and the server's stored order, upload or ledger
 * row.
 */
package com.weltavel.runnering.fragment.view

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.weltavel.runnering.Backend
import com.weltavel.runnering.R
import com.weltavel.runnering.activity.view.HelpRunOrderDetailActivity
import com.weltavel.runnering.activity.view.WalkingActivity
import com.weltavel.stubserver.StubServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The errand tab's lists of taken orders and the detail their rows open: route, calls, pickup with a code or a
 * voucher, delivery. (Here, after NavigatorActivityTest: its location test needs to be the first to start the
 * location SDK in the shared sandbox.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h3000dp")
class RunOrderDealFragmentTest {

    /** A customer's errand that runner 101 has taken (status 2) or picked up (3). */
    private fun taken(server: StubServer, status: Int, fields: String): String {
        // fields is spliced in after the last pair, so it must be comma-separated JSON pairs with
        // no leading or trailing comma.
        val id = Backend.placeOrder(server, """{"kind": "errand", "customer_id": 5004, "send_name": "陈店长",
            "send_phone": "13900000031", "send_address": "青石镇便利店", "send_lat": 30.2735, "send_lng": 120.1540,
            "get_name": "吴太太", "get_phone": "13900000027", "get_address": "青石镇阳光小区6幢", "get_lat": 30.2692,
            "get_lng": 120.1615, "order_amount": "9.00", "shipping_fee": "9.00", "message_content": "取一个快递", $fields}""")
            .get("id").asString
        // Status and runner are written straight into the stored order, skipping any grab step, so
        // the lists already see it as taken.
        server.state().find("orders", "id", id).apply { addProperty("status", status); addProperty("runner_id", 101) }
        return id
    }

    /** Opens the errand tab's list [tab] and taps [text] on its first row; returns the detail screen it starts. */
    private fun detailFromList(tab: String, text: String): HelpRunOrderDetailActivity {
        val nav = Backend.home()
        Backend.tap(nav.window.decorView, "跑腿")
        Backend.settle()
        // List tabs are tapped by their full label, count included, so a different number of
        // orders in that list changes the text to tap.
        Backend.tap(nav.window.decorView, tab)
        Backend.settle()
        Backend.tap(nav.window.decorView, text)
        // The row tap must have started an activity; the detail is built from that intent by hand
        // and settled before it is returned.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val detail = Robolectric.buildActivity(HelpRunOrderDetailActivity::class.java, intent).setup().get()
        Backend.settle()
        return detail
    }

    /**
     * Returns the decor view of the dialog fragment shown under tag, so its views can be found and
     * tapped.
     */
    private fun dialog(detail: HelpRunOrderDetailActivity, tag: String) =
        (detail.supportFragmentManager.findFragmentByTag(tag) as DialogFragment).dialog!!.window!!.decorView

    @Test
    fun theMapShowsTheRouteAndNavigationLeadsToThePickup() {
        Backend.start().use { server ->
            taken(server, 2, """"runing_type": 1, "is_agent_order": "0"""")
            val detail = detailFromList("待买/取货(2)", "青石镇阳光小区6幢")
            val route = detail.binding.mapView.map.polylines.single().options.points.map { it.latitude to it.longitude }
            // The last two route points are the send point then the get point, as taken places
            // them.
            assertEquals(listOf(30.2735 to 120.1540, 30.2692 to 120.1615), route.takeLast(2))
            Backend.tap(detail.window.decorView, "导航")
            // Three seconds of looper time pass before the walking screen's intent is read.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
            val walk = shadowOf(detail).nextStartedActivity
            assertEquals(WalkingActivity::class.java.name, walk.component!!.className)
            // With the order waiting for pickup, navigation leads to the send point.
            assertEquals(30.2735 to 120.1540, walk.getDoubleExtra("endLat", 0.0) to walk.getDoubleExtra("endLng", 0.0))
        }
    }

    @Test
    fun theStoreAndTheCustomerAreCalled() {
        Backend.start().use { server ->
            taken(server, 2, """"runing_type": 1, "is_agent_order": "0"""")
            // The permission is granted before the detail opens; each icon tap is expected to
            // start an activity with a tel: URI.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE)
            val detail = detailFromList("待买/取货(2)", "青石镇阳光小区6幢")
            fun call(id: Int): Intent {
                // check throws IllegalStateException if the icon is hidden or not laid out, before
                // any click.
                detail.findViewById<View>(id).also { check(it.isShown && it.width > 0) }.performClick()
                return shadowOf(detail).nextStartedActivity
            }
            assertEquals(Uri.parse("tel:13900000031"), call(R.id.iv_call_store).data)
            assertEquals(Uri.parse("tel:13900000027"), call(R.id.iv_call_client).data)
        }
    }

    @Test
    fun aCodeOrderIsPickedUpWithItsCode() {
        Backend.start().use { server ->
            val order = server.state().find("orders", "id", taken(server, 2, """"runing_type": 4, "is_agent_order": "0", "get_code": "6688""""))
            val detail = detailFromList("待买/取货(2)", "确认取货码")
            // Each attempt slides again, fills the dialog's input and confirms, so a refused
            // attempt can be followed by another.
            fun enter(code: String) {
                Backend.slide(detail.window.decorView, "确认取货")
                dialog(detail, "InputPickupCodeDialog").findViewById<EditText>(R.id.code_input).setText(code)
                Backend.tap(dialog(detail, "InputPickupCodeDialog"), "确定")
                Backend.settle()
            }
            enter("1234")
            // A wrong code is refused with a toast and the order stays at 2.
            assertEquals("取货码错误", Backend.toast())
            assertEquals(2, order.get("status").asInt)
            enter("6688")
            assertEquals(3, order.get("status").asInt)
            // After pickup the delivery slider is shown and laid out.
            assertEquals("确认送达", detail.findViewById<TextView>(R.id.tv_slide_delivery_text).takeIf { it.isShown && it.width > 0 }?.text.toString())
        }
    }

    @Test
    fun aPurchaseIsPickedUpWithItsVoucherPhoto() {
        Backend.start().use { server ->
            val order = server.state().find("orders", "id", taken(server, 2, """"runing_type": 1, "is_agent_order": "1", "is_pay_goods_amount": "1""""))
            val detail = detailFromList("待买/取货(2)", "确认取货")
            Backend.slide(detail.window.decorView, "确认取货")
            Backend.tap(dialog(detail, "uploadPurchaseVoucherDialog"), "确定")
            // Confirming before a photo is chosen is refused, and the dialog stays open for the
            // taps below.
            assertEquals("请先上传购买凭证", Backend.toast())
            Backend.tap(dialog(detail, "uploadPurchaseVoucherDialog"), "点击上传购买凭证")
            // The voucher dialog stays shown under the picture-way dialog while a photo is picked,
            // and both are reached by tag.
            Backend.tap(dialog(detail, "pictureWayDialogFragment"), "相册")
            Backend.pickPicture(detail)
            Backend.settle()
            Backend.tap(dialog(detail, "uploadPurchaseVoucherDialog"), "确定")
            Backend.settle()
            assertEquals(3, order.get("status").asInt)
            // voucher_img holds the id of the stored upload row, whose content type shows the
            // picture went up as JPEG.
            val voucher = server.state().find("uploads", "id", order.get("voucher_img").asString)
            assertEquals("image/jpeg", voucher.get("content_type").asString)
        }
    }

    @Test
    fun aPickedUpErrandIsDelivered() {
        Backend.start().use { server ->
            val id = taken(server, 3, """"runing_type": 1, "is_agent_order": "0"""")
            val detail = detailFromList("待送货(1)", "青石镇阳光小区6幢")
            Backend.slide(detail.window.decorView, "确认送达")
            Backend.settle()
            // Delivery is confirmed by a toast and moves the order to 4.
            assertEquals("订单状态修改成功!", Backend.toast())
            assertEquals(4, server.state().find("orders", "id", id).get("status").asInt)
            // A wage ledger row keyed by the order id gets 9.00, the amount that both order_amount
            // and shipping_fee carry, so this check cannot tell which one it is drawn from.
            assertEquals("9.00", server.state().find("wage_ledger", "order_id", id).get("amount").asString)
        }
    }
}
