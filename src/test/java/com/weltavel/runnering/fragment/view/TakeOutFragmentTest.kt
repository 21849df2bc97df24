/*
 * Robolectric tests that drive the take-out tab against a StubServer from Backend.start, acting
 * through on-screen text and then reading the server's rows to check how each order moved. Each
 * test opens the home screen with Backend.home and finds its single TakeOutFragment. It switches
 * tabs with selectTab and calls Backend.settle after each action, before asserting. The server is
 * closed through use at the end. Order statuses here run 1 in the pool, 2 taken, 3 picked up and 4
 * delivered. Transfers live in z_runid and z_status, where "0" is pending, "1" accepted and "2"
 * refused.
 */
package com.weltavel.runnering.fragment.view

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.gson.JsonObject
import com.weltavel.runnering.Backend
import com.weltavel.runnering.R
import com.weltavel.stubserver.StubServer
import loading.LoadingDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The take-out tab of the home screen: the pool, grabbing, pickup and delivery. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h3000dp")
class TakeOutFragmentTest {

    /**
     * Placed through Backend.placeOrder by tests that need a fresh pool order; its money value,
     * 5.50, is what the wage ledger is expected to record once the order is delivered.
     */
    private val order = """{"kind": "takeout", "customer_id": 5001, "customer_name": "赵女士", "sendname": "青石面馆",
        "sendphone": "13900000011", "sendadress": "青石镇东街1号", "send_lat": 30.2741, "send_lng": 120.1551,
        "getname": "赵女士", "getphone": "13900000021", "getadress": "青石镇幸福小区5幢", "get_lat": 30.2700, "get_lng": 120.1600,
        "money": "5.50", "order_amount": "32.00", "goods": [{"goods_id": 1, "goods_name": "牛肉面", "goods_num": 2}]}"""

    @Test
    fun grabPickUpAndDeliverAnOrder() {
        Backend.start().use { server ->
            server.state().find("runners", "id", "101").addProperty("work", "2")
            // The new order's id comes from the server's reply, so its row can be found after each
            // step.
            val id = Backend.placeOrder(server, order).get("id").asString
            val nav = Backend.home()
            val root = nav.window.decorView
            // Grabbing moves the new order from status 1 to 2, with runner 101 as its owner.
            Backend.clickText(root, "接单")
            Backend.settle()
            val row = server.state().find("orders", "id", id)
            assertEquals("抢单成功", Backend.toast())
            assertEquals(2, row.get("status").asInt)
            assertEquals("101", row.get("runner_id").asString)

            // The home screen must host exactly one TakeOutFragment; single fails the test on none
            // or several.
            val tabs = nav.supportFragmentManager.fragments.filterIsInstance<TakeOutFragment>().single()
            // Tab 1 lists taken orders (receivedFragment) and tab 2 picked-up ones
            // (toBeDeliveredFragment); each step moves the order one tab on.
            tabs.selectTab(1)
            Backend.settle()
            // With the default acceptance type, pickup is a long press, unlike the confirm buttons
            // of the next test.
            Backend.hold(tabs.receivedFragment!!.requireView(), "长按取货")
            Backend.settle()
            assertEquals("取货成功", Backend.toast())
            assertEquals(3, row.get("status").asInt)
            tabs.selectTab(2)
            Backend.settle()
            Backend.hold(tabs.toBeDeliveredFragment!!.requireView(), "长按送达")
            Backend.settle()
            assertEquals("送货成功", Backend.toast())
            assertEquals(4, row.get("status").asInt)
            // Delivery books the order's money into wage_ledger under its id, 5.50 from the JSON
            // above.
            assertEquals("5.50", server.state().find("wage_ledger", "order_id", id).get("amount").asString)
        }
    }

    @Test
    fun withSlideToTakeOffTheRowsButtonPicksUpAndDelivers() {
        Backend.start().use { server ->
            server.state().find("runners", "id", "101").addProperty("order_acceptance_type", "0")
            val tabs = Backend.home().supportFragmentManager.fragments.filterIsInstance<TakeOutFragment>().single()
            tabs.selectTab(1)
            Backend.settle()
            Backend.tap(tabs.receivedFragment!!.requireView(), "确认取货")
            Backend.settle()
            // The test expects order 2 to be the seeded order that runner 101 has taken, so it
            // places no order.
            val row = server.state().find("orders", "id", "2")
            assertEquals("取货成功", Backend.toast())
            assertEquals(3, row.get("status").asInt)
            tabs.selectTab(2)
            Backend.settle()
            val list = tabs.toBeDeliveredFragment!!.requireView().findViewById<ViewGroup>(R.id.recycler)
            // Several rows may show 确认送达, so the row expected to be order 2's is picked by its
            // delivery address; single fails if none or several match.
            val mine = (0 until list.childCount).map(list::getChildAt)
                .single { it.findViewById<TextView>(R.id.tv_get_address).text.toString() == "青石镇中心街5号" }
            Backend.tap(mine, "确认送达")
            Backend.settle()
            assertEquals("送货成功", Backend.toast())
            assertEquals(4, row.get("status").asInt)
        }
    }

    @Test
    fun aRestingRunnerIsRefusedWithTheServersMessage() {
        Backend.start().use { server ->
            val id = Backend.placeOrder(server, order).get("id").asString
            val nav = Backend.home()
            // Runner 101's work is not set here, so the grab is refused and the server's message
            // comes in a dialog, not a toast.
            Backend.clickText(nav.window.decorView, "接单")
            Backend.settle()
            val pool = nav.supportFragmentManager.fragments.filterIsInstance<TakeOutFragment>().single().deliveryFragment!!
            // The message dialog is shown in the pool fragment's child manager and is found there
            // by tag.
            val hint = pool.childFragmentManager.findFragmentByTag("hintMessageDialog") as androidx.fragment.app.DialogFragment
            Backend.clickText(hint.dialog!!.window!!.decorView, "您当前处于休息状态，请先开工再抢单")
            // The refused order stays in the pool at status 1.
            assertEquals(1, server.state().find("orders", "id", id).get("status").asInt)
            Backend.tap(hint.dialog!!.window!!.decorView, "我知道了")
            // Tapping 我知道了 dismisses the dialog, so its tag is no longer found.
            assertEquals(null, pool.childFragmentManager.findFragmentByTag("hintMessageDialog"))
        }
    }

    /** Logs [phone]'s runner in and opens the take-out tab's taken orders (status 2). */
    private fun takenOrders(phone: String = "13800000001"): DealOrderFragment {
        // Backend.home logs in the given phone's runner; the default is runner 101, whose taken
        // orders include order 2.
        val tabs = Backend.home(phone).supportFragmentManager.fragments.filterIsInstance<TakeOutFragment>().single()
        tabs.selectTab(1)
        Backend.settle()
        return tabs.receivedFragment!!
    }

    /**
     * Gives the decor view of the dialog shown under tag in the page's child manager, so taps
     * search only inside it; a dialog that is not shown fails on the !! checks.
     */
    private fun dialog(host: DealOrderFragment, tag: String) =
        (host.childFragmentManager.findFragmentByTag(tag) as androidx.fragment.app.DialogFragment).dialog!!.window!!.decorView

    @Test
    fun aCancelledOrderReturnsToThePool() {
        Backend.start().use { server ->
            server.state().find("runners", "id", "101").addProperty("is_can_cancel", "1")
            val taken = takenOrders()
            Backend.tap(taken.requireView(), "取消")
            // Only 确认 is tapped, so the reason recorded, 车辆故障, is the one the dialog preselects.
            Backend.tap(dialog(taken, "cancelReasonDialog"), "确认")
            Backend.settle()
            val row = server.state().find("orders", "id", "2")
            // A cancel puts the order back in the pool: status 1 and runner_id "0".
            assertEquals(1, row.get("status").asInt)
            assertEquals("0", row.get("runner_id").asString)
            assertEquals("车辆故障", server.state().find("order_cancels", "order_id", "2").get("cancel_text").asString)
            // The empty-list text is checked only after Backend.later and a further settle.
            Backend.later()
            Backend.settle()
            Backend.clickText(taken.requireView(), "暂时没有任务，快去“新任务”抢一个吧～")
        }
    }

    @Test
    fun aRunnerWhoMayNotCancelIsToldWhy() {
        Backend.start().use { server ->
            val taken = takenOrders()
            Backend.tap(taken.requireView(), "取消")
            Backend.tap(dialog(taken, "cancelReasonDialog"), "确认")
            Backend.settle()
            assertEquals("您暂时不能取消订单，请联系站长", Backend.toast())
            assertEquals(2, server.state().find("orders", "id", "2").get("status").asInt)
        }
    }

    @Test
    fun aCancelThatCannotReachTheServerLeavesNoSpinner() {
        Backend.start().use { server ->
            val taken = takenOrders()
            Backend.tap(taken.requireView(), "取消")
            // Closing the server after the dialog opens makes the request sent on confirm fail.
            server.close()
            Backend.tap(dialog(taken, "cancelReasonDialog"), "确认")
            Backend.settle()
            // A failed request must leave no LoadingDialog showing.
            assertFalse(ShadowDialog.getShownDialogs().any { it is LoadingDialog && it.isShowing })
        }
    }

    @Test
    fun anOrderIsOfferedToAWorkingColleague() {
        Backend.start().use { server ->
            val taken = takenOrders()
            Backend.tap(taken.requireView(), "转单")
            Backend.settle()
            Backend.tap(dialog(taken, "transferPickRunnerReasonDialog"), "确认")
            Backend.settle()
            val row = server.state().find("orders", "id", "2")
            // The offer goes to runner 102 and is pending (z_status "0"), with the dialog's
            // preselected reason as z_text; the row then shows 转单中.
            assertEquals("102", row.get("z_runid").asString)
            assertEquals("0", row.get("z_status").asString)
            assertEquals("车辆故障", row.get("z_text").asString)
            Backend.clickText(taken.requireView(), "转单中")
        }
    }

    /** Order 2 of runner 101 is offered to runner 102, who answers on their taken orders with [button]. */
    private fun answerTransfer(server: StubServer, button: String): JsonObject {
        val row = server.state().find("orders", "id", "2")
        // Sets order 2 up as a pending offer to runner 102 that expires 300 after the server's
        // now, without going through the transfer screens.
        row.addProperty("is_aisend", 2)
        row.addProperty("z_status", "0")
        row.addProperty("z_runid", 102)
        row.addProperty("z_etime", server.state().now() + 300)
        val taken = takenOrders("13800000002")
        // On an order offered to them, the receiving runner sees neither the cancel button nor the
        // pickup-code layout.
        assertFalse(listOf(R.id.cancelButton, R.id.waitPickUpCodeLayout).any { taken.requireView().findViewById<View>(it).isShown })
        Backend.tap(taken.requireView(), button)
        // Either answer is confirmed with 确定 in transferOrderDialog.
        Backend.tap(dialog(taken, "transferOrderDialog"), "确定")
        Backend.settle()
        return row
    }

    @Test
    fun aColleagueTakesOverAnOfferedOrder() {
        Backend.start().use { server ->
            val row = answerTransfer(server, "接受")
            // Accepting moves the order to runner 102 and sets z_status to "1".
            assertEquals("102", row.get("runner_id").asString)
            assertEquals("1", row.get("z_status").asString)
        }
    }

    @Test
    fun aColleagueRefusesAnOfferedOrder() {
        Backend.start().use { server ->
            val row = answerTransfer(server, "拒绝")
            // Refusing leaves the order with runner 101 and sets z_status to "2".
            assertEquals("101", row.get("runner_id").asString)
            assertEquals("2", row.get("z_status").asString)
        }
    }
}
