/*
 * Robolectric tests of the home screen's errand tab, TakeSelfFragment, and its pages against the
 * fake backend. Orders come either from the errand JSON placed with Backend.placeOrder, sometimes
 * edited afterwards in the server's orders table, or from rows the server already holds, such as
 * order 103. Each test opens the home screen and moves through the tab, its pager pages and their
 * dialogs by taps, long presses and settles. It then checks the orders rows, the toasts, and the
 * texts that are shown and laid out. The 3000dp-high screen gives lists room to lay out their rows
 * with a size.
 */
package com.weltavel.runnering.fragment.view

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import com.weltavel.runnering.activity.view.HelpRunOrderDetailActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.weltavel.runnering.Backend
import com.weltavel.runnering.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import java.time.Duration
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The errand tab of the home screen: the pool, grabbing, pickup and delivery. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h3000dp")
class TakeSelfFragmentTest {

    /**
     * An errand order in the form the server takes it: pickup at 青石镇邮局 and delivery to 青石镇阳光小区6幢,
     * with 8.00 in both order_amount and shipping_fee. Tests change the delivery address by
     * replacing its text.
     */
    private val errand = """{"kind": "errand", "runing_type": 1, "customer_id": 5004, "customer_name": "吴先生",
        "send_name": "吴先生", "send_phone": "13900000024", "send_address": "青石镇邮局", "send_lat": 30.2735, "send_lng": 120.1540,
        "get_name": "吴太太", "get_phone": "13900000027", "get_address": "青石镇阳光小区6幢", "get_lat": 30.2692, "get_lng": 120.1615,
        "order_amount": "8.00", "shipping_fee": "8.00", "is_agent_order": "0", "message_content": "送一份文件"}"""

    @Test
    fun grabPickUpAndDeliverAnErrand() {
        Backend.start().use { server ->
            server.state().find("runners", "id", "101").addProperty("work", "2")
            // placeOrder gives back the created order's JSON; its id is kept as text for later
            // lookups.
            val id = Backend.placeOrder(server, errand).get("id").asString
            val nav = Backend.home()
            val root = nav.window.decorView
            nav.findViewById<View>(R.id.getself).performClick()
            Backend.settle()
            Backend.clickText(root, "抢单")
            Backend.settle()
            // The row is looked up once and read again after each step, so the later status checks
            // rely on find returning the server's live object.
            val row = server.state().find("orders", "id", id)
            assertEquals("抢单成功", Backend.toast())
            // Status 2 is a grabbed order awaiting pickup; the long presses below move it to 3,
            // awaiting delivery, and then to 4, delivered.
            assertEquals(2, row.get("status").asInt)

            val tabs = nav.supportFragmentManager.fragments.filterIsInstance<TakeSelfFragment>().single()
            // Picks the deal page by its status argument: "2" lists orders awaiting pickup and "3"
            // lists those awaiting delivery. requireView needs the page's view to exist, so the
            // pager is moved to the page first.
            fun page(status: String) = tabs.childFragmentManager.fragments.filterIsInstance<RunOrderDealFragment>()
                .first { it.arguments?.getString("status") == status }.requireView()
            tabs.setCurrentPage(1)
            Backend.settle()
            Backend.hold(page("2"), "长按")
            Backend.settle()
            assertEquals(3, row.get("status").asInt)
            tabs.setCurrentPage(2)
            Backend.settle()
            Backend.hold(page("3"), "长按")
            Backend.settle()
            assertEquals("操作成功", Backend.toast())
            assertEquals(4, row.get("status").asInt)
            // Delivery adds a ledger entry for the order with the errand's 8.00.
            assertEquals("8.00", server.state().find("wage_ledger", "order_id", id).get("amount").asString)
        }
    }

    @Test
    fun anErrandOfThePoolOpensWithItsTexts() {
        Backend.start().use { server ->
            val nav = Backend.home()
            Backend.tap(nav.window.decorView, "跑腿")
            Backend.settle()
            // 详情 only fires an intent. Robolectric records it instead of starting the activity, so
            // the detail screen is built by hand from that intent.
            Backend.tap(nav.window.decorView, "详情")
            val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            val detail = Robolectric.buildActivity(HelpRunOrderDetailActivity::class.java, intent).setup().get()
            Backend.settle()
            // The order whose id the intent carries is the source that every expected text comes
            // from.
            val order = server.state().find("orders", "id", intent.getStringExtra("id")!!)
            // A view's text counts only when the view is shown and laid out with a width;
            // otherwise the null text prints as "null" and the comparison fails.
            fun shown(id: Int) = detail.findViewById<TextView>(id).takeIf { it.isShown && it.width > 0 }?.text.toString()
            assertEquals(order.get("message_content").asString, shown(R.id.tv_content))
            assertEquals(order.get("get_address").asString, shown(R.id.tv_client_address))
            assertEquals(order.get("order_sn").asString, shown(R.id.tv_order_sn))
            // An order still in the pool offers 抢单 on its detail screen.
            assertEquals("抢单", shown(R.id.tv_get_order))
        }
    }

    @Test
    fun theStateTabsShowTheErrandsOfTheirState() {
        Backend.start().use { server ->
            for ((status, address) in listOf(3 to "青石镇东街3号", 4 to "青石镇西街9号")) {
                val id = Backend.placeOrder(server, errand.replace("青石镇阳光小区6幢", address)).get("id").asString
                server.state().find("orders", "id", id).apply { addProperty("status", status); addProperty("runner_id", 101) }
            }
            val nav = Backend.home()
            Backend.tap(nav.window.decorView, "跑腿")
            Backend.settle()
            val pager = nav.supportFragmentManager.fragments.filterIsInstance<TakeSelfFragment>().single().requireView()
                .findViewById<ViewPager>(R.id.view_pager_78a)
            // Collects the texts of shown views, depth-first in child order; a hidden group hides
            // its whole subtree.
            fun texts(v: View): List<String> = when {
                !v.isShown -> emptyList()
                v is TextView -> listOf(v.text.toString())
                v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
                else -> emptyList()
            }
            // Each row shows its address and next step; a delivered row is folded to its state.
            val shown = mapOf("待买/取货(1)" to listOf("青石镇阳光小区8幢", "长按取货"),
                "待送货(1)" to listOf("青石镇东街3号", "长按送达"), "已完成(1)" to listOf("已完成"))
            // The 青石镇阳光小区8幢 row on the pickup tab is one the server already held, since neither
            // placed errand goes there.
            for ((tab, expected) in shown) {
                Backend.tap(nav.window.decorView, tab)
                Backend.settle()
                // The page the pager moves to on the tab's tap.
                val page = (pager.adapter as FragmentPagerAdapter).getItem(pager.currentItem).requireView()
                // Texts outside the expected strings are dropped, so the check covers presence and
                // order only. For example, a page reading 青石镇东街3号, other texts, then 长按送达 reduces
                // to just those two. The tab label serves as the failure message.
                assertEquals(tab, expected, texts(page).filter { it in shown.values.flatten() })
            }
        }
    }

    /** Opens the errand tab's list of taken orders; returns its page. */
    private fun takenList(nav: com.weltavel.runnering.activity.view.NavigatorActivity, tab: String): RunOrderDealFragment {
        // The tab label includes a count, so callers pass the count they expect. The page returned
        // is always the status "2" page, awaiting pickup.
        Backend.tap(nav.window.decorView, "跑腿")
        Backend.settle()
        Backend.tap(nav.window.decorView, tab)
        Backend.settle()
        return nav.supportFragmentManager.fragments.filterIsInstance<TakeSelfFragment>().single().childFragmentManager
            .fragments.filterIsInstance<RunOrderDealFragment>().first { it.arguments?.getString("status") == "2" }
    }

    /**
     * The dialog fragment lives in the page's child fragment manager, not the activity's; the root
     * of its window is returned for taps.
     */
    private fun dialog(page: RunOrderDealFragment, tag: String) =
        (page.childFragmentManager.findFragmentByTag(tag) as DialogFragment).dialog!!.window!!.decorView

    @Test
    fun aTakenErrandIsOfferedToAColleague() {
        Backend.start().use { server ->
            val nav = Backend.home()
            val page = takenList(nav, "待买/取货(1)")
            // 转单 on the held order 103 opens the reason dialog, and its 确认 sends the offer.
            Backend.tap(page.requireView(), "转单")
            Backend.settle()
            Backend.tap(dialog(page, "transferPickRunnerReasonDialog"), "确认")
            Backend.settle()
            val order = server.state().find("orders", "id", "103")
            // The offer names runner 102 in z_runid with z_status "0", meaning not yet answered,
            // and the row then reads 转单中.
            assertEquals("102", order.get("z_runid").asString)
            assertEquals("0", order.get("z_status").asString)
            assertEquals("转单中", page.requireView().findViewById<TextView>(R.id.tv_order_type).takeIf { it.isShown }?.text.toString())
        }
    }

    @Test
    fun aColleaguesErrandOfferIsAccepted() {
        Backend.start().use { server ->
            val id = Backend.placeOrder(server, errand).get("id").asString
            // An offer from runner 102 to runner 101, unanswered (z_status "0"), that expires 300
            // seconds after the server's current time.
            server.state().find("orders", "id", id).apply {
                addProperty("status", 2); addProperty("runner_id", 102); addProperty("is_aisend", 2)
                addProperty("z_status", "0"); addProperty("z_runid", 101); addProperty("z_etime", server.state().now() + 300)
            }
            val nav = Backend.home()
            val page = takenList(nav, "待买/取货(1)")
            // The dialog is looked up right after 接受, with no settle in between.
            Backend.tap(page.requireView(), "接受")
            Backend.tap(dialog(page, "transferOrderDialog"), "确定")
            Backend.settle()
            val order = server.state().find("orders", "id", id)
            assertEquals("101", order.get("runner_id").asString)
            // Accepting moves the order to runner 101 and sets z_status to "1".
            assertEquals("1", order.get("z_status").asString)
        }
    }

    @Test
    fun twoOwnOffersCountDownTogether() {
        Backend.start().use { server ->
            // Two errands of runner 101 offered to runner 102 and not yet answered.
            for (seconds in listOf(100, 200)) {
                val id = Backend.placeOrder(server, errand).get("id").asString
                server.state().find("orders", "id", id).apply {
                    addProperty("status", 2); addProperty("runner_id", 101); addProperty("is_aisend", 2)
                    addProperty("z_status", "0"); addProperty("z_runid", 102); addProperty("z_etime", server.state().now() + seconds)
                }
            }
            val list = takenList(Backend.home(), "待买/取货(3)").requireView().findViewById<RecyclerView>(R.id.recycler)
            // The seconds each offered row's clock shows, as m:ss.
            fun clocks() = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_count_down) }
                .filter { it.isShown && it.width > 0 }.map { it.text.split(":").let { (m, s) -> m.toInt() * 60 + s.toInt() } }
            val before = clocks()
            // Moving the main looper's clock five seconds runs the delayed posts due by then, such
            // as once-a-second countdown ticks.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
            val after = clocks()
            assertEquals(2, before.size)
            // zip pairs the clocks by row position, so each row must keep its place, and every
            // clock must have dropped. If both rows shared one countdown key, like
            // CountdownManager's single untagged slot, the second start would stop the first and
            // one clock would stand still.
            assertTrue("$before, then $after", before.zip(after).all { (was, now) -> now < was })
        }
    }
}
