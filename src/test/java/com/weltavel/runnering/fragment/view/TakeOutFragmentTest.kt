package com.weltavel.runnering.fragment.view

import com.weltavel.runnering.Backend
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The take-out tab of the home screen: the pool, grabbing, pickup and delivery. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h3000dp")
class TakeOutFragmentTest {

    private val order = """{"kind": "takeout", "customer_id": 5001, "customer_name": "赵女士", "sendname": "青石面馆",
        "sendphone": "13900000011", "sendadress": "青石镇东街1号", "send_lat": 30.2741, "send_lng": 120.1551,
        "getname": "赵女士", "getphone": "13900000021", "getadress": "青石镇幸福小区5幢", "get_lat": 30.2700, "get_lng": 120.1600,
        "money": "5.50", "order_amount": "32.00", "goods": [{"goods_id": 1, "goods_name": "牛肉面", "goods_num": 2}]}"""

    @Test
    fun grabPickUpAndDeliverAnOrder() {
        Backend.start().use { server ->
            server.state().find("runners", "id", "101").addProperty("work", "2")
            val id = Backend.placeOrder(server, order).get("id").asString
            val nav = Backend.home()
            val root = nav.window.decorView
            Backend.clickText(root, "接单")
            Backend.settle()
            val row = server.state().find("orders", "id", id)
            assertEquals("抢单成功", Backend.toast())
            assertEquals(2, row.get("status").asInt)
            assertEquals("101", row.get("runner_id").asString)

            val tabs = nav.supportFragmentManager.fragments.filterIsInstance<TakeOutFragment>().single()
            tabs.selectTab(1)
            Backend.settle()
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
            assertEquals("5.50", server.state().find("wage_ledger", "order_id", id).get("amount").asString)
        }
    }

    @Test
    fun aRestingRunnerIsRefusedWithTheServersMessage() {
        Backend.start().use { server ->
            val id = Backend.placeOrder(server, order).get("id").asString
            val nav = Backend.home()
            Backend.clickText(nav.window.decorView, "接单")
            Backend.settle()
            val pool = nav.supportFragmentManager.fragments.filterIsInstance<TakeOutFragment>().single().deliveryFragment!!
            val hint = pool.childFragmentManager.findFragmentByTag("hintMessageDialog") as androidx.fragment.app.DialogFragment
            Backend.clickText(hint.dialog!!.window!!.decorView, "您当前处于休息状态，请先开工再抢单")
            assertEquals(1, server.state().find("orders", "id", id).get("status").asInt)
            Backend.tap(hint.dialog!!.window!!.decorView, "我知道了")
            assertEquals(null, pool.childFragmentManager.findFragmentByTag("hintMessageDialog"))
        }
    }
}
