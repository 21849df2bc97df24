/*
 * Three tests follow one runner's insurance flow from home's insure entry: buying and paying
 * through the insurer's H5 page, refunding today's policy, and reloading the records while the
 * server is down. Fragments are found by class on InsureControllerConfirmActivity. Waits go
 * through frames, which moves the main looper clock forward on every check. Activities are built
 * by hand from the intents Robolectric records, so each test starts from the NavigatorActivity
 * intent that login queued.
 */
package com.weltavel.runnering.activity.view

import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.screenshot.OrderJsBridge
import com.weltavel.runnering.Backend
import com.weltavel.runnering.R
import com.weltavel.runnering.databinding.FragmentBuyInsureLogBinding
import com.weltavel.runnering.databinding.FragmentInsureConfirmInfoBinding
import com.weltavel.runnering.databinding.FragmentInsureExampleBinding
import com.weltavel.runnering.fragment.view.BuyInsureLogFragment
import com.weltavel.runnering.fragment.view.InsureConfirmInfoFragment
import com.weltavel.runnering.fragment.view.InsureExampleFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class InsureControllerConfirmActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * single() fails if no fragment of that type is attached, or more than one.
     */
    private fun <T : Fragment> InsureControllerConfirmActivity.page(type: Class<T>): T =
        supportFragmentManager.fragments.filterIsInstance(type).single()

    /**
     * Each check first advances the main looper by 50 ms, so work posted with a delay, such as
     * animations or a refresh finishing, becomes due between checks.
     */
    private fun frames(done: () -> Boolean) = Backend.idleUntil {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); done()
    }

    /** Home's insurance entry: buy today's policy, the insurer's page pays it, the record shows it insured. */
    @Test
    fun buyAndPay() {
        Backend.start().use { server ->
            Backend.login("13900000112")
            val home = Robolectric.buildActivity(NavigatorActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
            // Home stores insureStatus once its load finishes, and the entry is tapped only after
            // that.
            Backend.idleUntil { Backend.store().decodeString("insureStatus", "") == "0" }
            home.findViewById<View>(R.id.insure).performClick()
            val screen = Robolectric.buildActivity(InsureControllerConfirmActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
            val buy = FragmentInsureConfirmInfoBinding.bind(screen.page(InsureConfirmInfoFragment::class.java).requireView())
            // Waits until the info page shows the runner's ID number loaded from the server.
            Backend.idleUntil { buy.textView6.text.toString() == "330102199304045678" }
            frames { FragmentInsureExampleBinding.bind(screen.page(InsureExampleFragment::class.java).requireView()).textView1.text.toString() == "保险说明" }

            buy.textView1.performClick()
            val orders = server.state().table("insure_orders")
            // The runner already has one order on the server, as the refund test relies on, so the
            // new order makes two.
            Backend.idleUntil { orders.count { it.get("runner_id").asString == "112" } == 2 }
            Backend.settle()
            // last() picks the newest of the runner's orders.
            val order = orders.last { it.get("runner_id").asString == "112" }
            assertEquals("0", order.get("status").asString)
            assertEquals("2.50", order.get("amount").asString)
            val sn = order.get("order_sn").asString
            // Pops recorded intents until it reaches the H5 pay page, dropping any others started
            // on the way; if the queue runs out first, first() throws NoSuchElementException.
            val payPage = generateSequence { shadowOf(app).nextStartedActivity }.first { it.component?.className == H5PayActivity::class.java.name }
            // The pay URL is the server's root URL, then "insure/h5?order_sn=", then the new
            // order's number.
            assertEquals(server.rootUrl() + "insure/h5?order_sn=" + sn, payPage.getStringExtra("payUrlParams"))

            // The insurer reports the payment; the page's "查看投保记录" opens the records.
            Backend.control(server, "stub/insure", """{"order_sn": "$sn", "paid": true}""")
            val h5 = Robolectric.buildActivity(H5PayActivity::class.java, payPage).setup().get()
            // Walks the tree level by level: each level is the children of the previous level's
            // ViewGroups, the sequence ends at the first empty level, and the first WebView found
            // is used.
            val web = generateSequence(listOf<View>(h5.window.decorView)) { level -> level.flatMap { v -> if (v is android.view.ViewGroup) (0 until v.childCount).map(v::getChildAt) else emptyList() }.ifEmpty { null } }
                .flatten().filterIsInstance<WebView>().first()
            (shadowOf(web).getJavascriptInterface("insuredJs") as OrderJsBridge).insureStatus()
            val log = screen.page(BuyInsureLogFragment::class.java)
            val records = FragmentBuyInsureLogBinding.bind(log.requireView())
            // Waits until the top record row shows the order just paid.
            frames { records.itemList.childCount > 0 && records.itemList.getChildAt(0).findViewById<TextView>(R.id.tv_order_sn).text.toString() == sn }
            val row = records.itemList.getChildAt(0)
            assertEquals("投保状态：投保成功", row.findViewById<TextView>(R.id.tv_status).text.toString())
        }
    }
    /** The records page: a tap on today's policy's 退保 warns first; confirmed, the policy is refunded and shows so. */
    @Test
    fun refundTodaysPolicy() {
        Backend.start().use { server ->
            Backend.login("13900000112")
            // Edits the runner's existing order row on the server in place, making it a paid
            // policy dated today, before the app loads it.
            val order = server.state().table("insure_orders").first { it.get("runner_id").asString == "112" }
            order.addProperty("status", "1")
            order.addProperty("day", java.time.LocalDate.now(java.time.ZoneId.of("Asia/Shanghai")).toString())
            val home = Robolectric.buildActivity(NavigatorActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
            // Any stored insureStatus shows that home has finished loading.
            Backend.idleUntil { Backend.store().decodeString("insureStatus", "").isNotEmpty() }
            home.findViewById<View>(R.id.insure).performClick()
            val screen = Robolectric.buildActivity(InsureControllerConfirmActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
            Backend.tap(screen.window.decorView, "购买记录")
            val log = screen.page(BuyInsureLogFragment::class.java)
            val records = FragmentBuyInsureLogBinding.bind(log.requireView())
            // With no row yet, ?.text is null and toString() turns it into "null", so frames keeps
            // waiting instead of throwing.
            fun status() = records.itemList.getChildAt(0)?.findViewById<TextView>(R.id.tv_status)?.text.toString()
            frames { status() == "投保状态：投保成功" }

            Backend.tap(records.itemList.getChildAt(0), "退保")
            // The dialogs belong to the records fragment's child fragment manager, not to the
            // activity's.
            val warning = log.childFragmentManager.findFragmentByTag("confirmDrawbackDialog") as DialogFragment
            Backend.tap(warning.dialog!!.window!!.decorView, "确定退保")
            Backend.idleUntil { log.childFragmentManager.findFragmentByTag("confirmMessageDialog") != null }
            // order is the live server row edited above, so the refund shows in it directly.
            assertEquals("5", order.get("status").asString)
            val done = log.childFragmentManager.findFragmentByTag("confirmMessageDialog") as DialogFragment
            Backend.tap(done.dialog!!.window!!.decorView, "我知道了")
            // After the message is dismissed, the records reload and show the refund.
            frames { status() == "投保状态：已退保" }
        }
    }

    /** The records page pulled down while the server is out of reach: the refresh spinner still stops. */
    @Test
    fun aFailedReloadOfTheRecordsStopsTheSpinner() {
        Backend.start().use { server ->
            Backend.login("13900000112")
            val home = Robolectric.buildActivity(NavigatorActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
            Backend.idleUntil { Backend.store().decodeString("insureStatus", "").isNotEmpty() }
            home.findViewById<View>(R.id.insure).performClick()
            val screen = Robolectric.buildActivity(InsureControllerConfirmActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
            Backend.tap(screen.window.decorView, "购买记录")
            val records = FragmentBuyInsureLogBinding.bind(screen.page(BuyInsureLogFragment::class.java).requireView())
            // Waits for the first load to finish with rows in place and the spinner idle, so the
            // autoRefresh below starts a new refresh.
            frames { records.itemList.childCount > 0 && records.smartrefresh.state == RefreshState.None }

            // With the server closed, the reload's request fails.
            server.close()
            assertTrue(records.smartrefresh.autoRefresh())
            Backend.settle()
            // The spinner returns to None even though the reload failed.
            frames { records.smartrefresh.state == RefreshState.None }
        }
    }
}
