/*
 * Opens the payment result screen for order MC9 with no payment app registered on the device. It
 * checks that the screen reports failure, shows the install prompt and opens the detail for the
 * same order number.
 */
package com.weltavel.runnering.activity.view

import android.view.ViewGroup
import com.weltavel.runnering.Backend
import com.weltavel.runnering.databinding.ActivityMaterialPaymentResultBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MaterialPaymentResultActivityTest {

    /** Without the payment app (a host not here) the payment cannot start: the screen says so and opens the order's detail. */
    @Test
    fun withoutThePaymentAppThePaymentFailsAndTheDetailOpens() {
        Backend.start().use {
            Backend.login()
            val app = RuntimeEnvironment.getApplication()
            // Cleared so that the detail intent is the next started activity.
            shadowOf(app).clearNextStartedActivities()
            val activity = Robolectric.buildActivity(MaterialPaymentResultActivity::class.java, MaterialPaymentResultActivity.createIntent(app, "MC9", 1)).setup().get()
            val b = ActivityMaterialPaymentResultBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
            Backend.idleUntil { b.actionText.text.toString() == "支付失败" }
            // The second argument, 1, selects a pay way whose app is not installed here, hence the
            // install toast.
            assertEquals("请先安装微信", Backend.toast())
            Backend.clickText(activity.window.decorView, "查看详情")
            val detail = shadowOf(app).nextStartedActivity
            assertEquals(MaterialOrderDetailActivity::class.java.name, detail.component!!.className)
            assertEquals("MC9", detail.getStringExtra("combine_order_sn"))
        }
    }
}
