/*
 * Opens InsureControllerActivity for one insurance order and reaches the JS bridge that the buy
 * page's WebView registers under "weltavel", calling signName as the page would. The first call
 * starts InsureSignNameActivity; the test draws a stroke, submits, confirms, and sees
 * insure_sign_name become "1" on the server. After the buy screen resumes, a second call starts
 * InsurePayWayActivity. There, choosing Alipay and confirming finishes both screens, and the
 * order's paytype and status are read back from the server.
 */
package com.weltavel.runnering.activity.view

import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.DialogFragment
import app.screenshot.InsureJsBridge
import com.weltavel.runnering.Backend
import com.weltavel.runnering.databinding.ActivityInsurePayWayBinding
import com.weltavel.runnering.databinding.ActivityInsureSignNameBinding
import com.weltavel.runnering.databinding.FragmentBuyInsureBinding
import com.weltavel.runnering.fragment.view.BuyInsureFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class InsureControllerActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    /** The buy page asks an unsigned runner to sign; signed, it opens the pay ways for its order; Alipay answers unpaid and the screen closes. */
    @Test
    fun signThenPay() {
        Backend.start().use { server ->
            Backend.login("13900000112")
            val screen = Robolectric.buildActivity(InsureControllerActivity::class.java,
                Intent(app, InsureControllerActivity::class.java).putExtra("insureOrderNumber", "202601030900002")).setup()
            val buy = FragmentBuyInsureBinding.bind(screen.get().supportFragmentManager.fragments.filterIsInstance<BuyInsureFragment>().single().requireView())
            // The WebView is the first child of the binding's webView container, and the bridge
            // object comes from its shadow, so the test calls it directly without running page
            // script.
            val page = shadowOf(buy.webView.getChildAt(0) as WebView).getJavascriptInterface("weltavel") as InsureJsBridge
            page.signName()
            Backend.settle()
            // Pausing here and resuming below puts the buy screen through the lifecycle it goes
            // through when the sign screen covers it and later closes.
            screen.pause()
            val sign = Robolectric.buildActivity(InsureSignNameActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
            val pad = ActivityInsureSignNameBinding.bind(sign.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)).lpvSign
            val t = SystemClock.uptimeMillis()
            // All three events share the down time t and are 10 ms apart, moving from (20,20)
            // through (60,40) to (90,30), so the pad holds a stroke when submitted.
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20f, 20f, 0))
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 60f, 40f, 0))
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 90f, 30f, 0))
            Backend.tap(sign.window.decorView, "提交")
            val confirm = sign.supportFragmentManager.findFragmentByTag("orderDrawBackDialog") as DialogFragment
            Backend.tap(confirm.dialog!!.window!!.decorView, "确定")
            // Confirming the dialog submits the signature, and the sign screen finishes once that
            // is done.
            Backend.idleUntil { sign.isFinishing }
            assertEquals("1", server.state().find("runners", "phone", "13900000112").get("insure_sign_name").asString)

            screen.resume()
            page.signName()
            Backend.settle()
            val payIntent = shadowOf(app).nextStartedActivity
            val pay = Robolectric.buildActivity(InsurePayWayActivity::class.java, payIntent).setup().get()
            // sixthText shows the order's amount.
            assertEquals("2.50", ActivityInsurePayWayBinding.bind(pay.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)).sixthText.text.toString())
            Backend.tap(pay.window.decorView, "支付宝")
            Backend.tap(pay.window.decorView, "确认支付")
            Backend.idleUntil { pay.isFinishing && screen.get().isFinishing }
            // The next started intent carries payType "0"; the server's row keeps its own paytype
            // and status as strings.
            assertEquals("0", shadowOf(app).nextStartedActivity.getStringExtra("payType"))
            val order = server.state().find("insure_orders", "order_sn", "202601030900002")
            assertEquals("2", order.get("paytype").asString)
            assertEquals("0", order.get("status").asString)
        }
    }
}
