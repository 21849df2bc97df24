/*
 * Tests the service tab of the home screen against a stub server: opening an order from the pool
 * and moving it through grab, start and finish, opening one with the server gone, and the buttons
 * each status list shows. Rows and buttons are found and tapped by their text, and the server's
 * stored order objects are read after each settle to confirm that a change reached the server. The
 * tall screen qualifier gives long pages room to be laid out, since the visibility checks require
 * a view to have width.
 */
package com.weltavel.runnering.fragment.view

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.weltavel.runnering.Backend
import com.weltavel.runnering.R
import com.weltavel.runnering.activity.view.ChatActivity
import com.weltavel.runnering.activity.view.ServiceRunDetailActivity
import loading.LoadingDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The service tab of the home screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h3000dp")
class EverythingHelpFragmentTest {

    @Test
    fun aServiceOrderOpensWithItsTextsAndIsGrabbedStartedAndFinished() {
        Backend.start().use { server ->
            server.state().find("runners", "id", "101").addProperty("work", "2")
            val nav = Backend.home()
            Backend.tap(nav.window.decorView, "万能帮")
            Backend.settle()
            // The pool's order, opened by a tap on its row.
            Backend.tap(nav.window.decorView, server.state().find("orders", "id", "6").get("send_address").asString)
            val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            val detail = Robolectric.buildActivity(ServiceRunDetailActivity::class.java, intent).setup().get()
            Backend.settle()
            // The order is looked up by the detail intent's orderId, so the checks follow
            // whichever order the tap opened.
            val order = server.state().find("orders", "id", intent.getStringExtra("orderId")!!)
            // Reads a text only if its view is shown and laid out; otherwise the nullable chain
            // gives the string "null", which fails the comparison.
            fun shown(id: Int) = detail.findViewById<TextView>(id).takeIf { it.isShown && it.width > 0 }?.text.toString()
            assertEquals(order.get("message_content").asString, shown(R.id.text_value2))
            // The screen shows the service name followed by one space.
            assertEquals(order.get("service_name").asString + " ", shown(R.id.text_value3))
            assertEquals(order.get("send_address").asString, shown(R.id.tv_store_address))
            assertEquals(order.get("order_sn").asString, shown(R.id.text_value00))
            val root = detail.window.decorView
            Backend.tap(root, "立即抢单")
            Backend.settle()
            // order is read after each settle and must be the object the server updates: 2 once
            // grabbed by runner 101, then 3 started, then 4 finished.
            assertEquals(2, order.get("status").asInt)
            assertEquals("101", order.get("runner_id").asString)
            Backend.slide(root, "滑动开始服务")
            Backend.settle()
            assertEquals(3, order.get("status").asInt)
            Backend.slide(root, "滑动完成服务")
            Backend.settle()
            assertEquals(4, order.get("status").asInt)
        }
    }

    @Test
    fun aServiceOrderOpenedWhenTheServerCannotBeReachedSaysSoAndLeavesNoSpinner() {
        Backend.start().use { server ->
            server.state().find("runners", "id", "101").addProperty("work", "2")
            val nav = Backend.home()
            Backend.tap(nav.window.decorView, "万能帮")
            Backend.settle()
            Backend.tap(nav.window.decorView, server.state().find("orders", "id", "6").get("send_address").asString)
            val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            // The server is closed after the row's intent is captured but before the detail is
            // built, so only the detail's own loading meets the closed server.
            server.close()
            Robolectric.buildActivity(ServiceRunDetailActivity::class.java, intent).setup()
            Backend.settle()
            assertEquals("请检查网络连接", Backend.toast())
            // No loading dialog may be left showing after the failure.
            assertFalse(ShadowDialog.getShownDialogs().any { it is LoadingDialog && it.isShowing })
        }
    }

    @Test
    fun eachTabsRowsShowTheButtonsOfTheirState() {
        Backend.start().use { server ->
            server.state().find("runners", "id", "101").addProperty("is_can_cancel", "1")
            // The runner's service order 104 (taken) once more in service and once done.
            val orders = server.state().table("orders")
            for ((id, status) in listOf(201 to 3, 202 to 4)) {
                // deepCopy leaves order 104 itself unchanged; each copy gets a new id and its own
                // status.
                orders.add(server.state().find("orders", "id", "104").deepCopy().apply { addProperty("id", id); addProperty("status", status) })
            }
            val nav = Backend.home()
            Backend.tap(nav.window.decorView, "万能帮")
            Backend.settle()
            val tabs = nav.supportFragmentManager.fragments.filterIsInstance<EverythingHelpFragment>().single()
            val buttons = listOf("立即抢单", "拨打电话", "转单", "取消", "长按开始服务", "长按完成服务", "聊天")
            // Tab i holds the list whose serviceStatus is i + 1; for example tab 1 (status 2) must
            // show "拨打电话", "转单", "取消" and "长按开始服务", in that order.
            val expected = listOf(listOf("立即抢单"), listOf("拨打电话", "转单", "取消", "长按开始服务"),
                listOf("拨打电话", "取消", "长按完成服务"), listOf("聊天"))
            // Collects the texts of shown, laid-out TextViews depth first in child order; a hidden
            // or zero-width parent drops its whole subtree, so each expected list is in on-screen
            // order.
            fun shown(v: View): List<String> = when {
                !v.isShown || v.width == 0 -> emptyList()
                v is TextView -> listOf(v.text.toString())
                v is ViewGroup -> (0 until v.childCount).flatMap { shown(v.getChildAt(it)) }
                else -> emptyList()
            }
            lateinit var page: View
            for (tab in 0..3) {
                tabs.selectTab(tab)
                Backend.settle()
                // Pages for several tabs can be present in the child fragment manager at once, so
                // the page is chosen by its serviceStatus argument rather than by position.
                page = tabs.childFragmentManager.fragments.filterIsInstance<EverythingHelpDealFragment>()
                    .first { it.arguments?.getString("serviceStatus") == "${tab + 1}" }.requireView()
                // Filtering to the button texts drops labels and values, leaving only the buttons
                // in layout order.
                assertEquals(expected[tab], shown(page).filter { it in buttons })
            }
            // The done order's chat, from the first row's button.
            Backend.tap(page, "聊天")
            val chat = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            assertEquals(ChatActivity::class.java.name, chat.component!!.className)
            assertEquals("202", chat.getStringExtra("orderId"))
        }
    }
}
