package com.weltavel.runnering.fragment.view

import android.widget.TextView
import com.weltavel.runnering.Backend
import com.weltavel.runnering.R
import com.weltavel.runnering.activity.view.ServiceRunDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The service tab of the home screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h3000dp")
class EverythingHelpFragmentTest {

    @Test
    fun aServiceOrderOpensWithItsTexts() {
        Backend.start().use { server ->
            val nav = Backend.home()
            Backend.tap(nav.window.decorView, "万能帮")
            Backend.settle()
            Backend.tap(nav.window.decorView, "详情")
            val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            val detail = Robolectric.buildActivity(ServiceRunDetailActivity::class.java, intent).setup().get()
            Backend.settle()
            val order = server.state().find("orders", "id", intent.getStringExtra("orderId")!!)
            fun shown(id: Int) = detail.findViewById<TextView>(id).takeIf { it.isShown && it.width > 0 }?.text.toString()
            assertEquals(order.get("message_content").asString, shown(R.id.text_value2))
            assertEquals(order.get("service_name").asString + " ", shown(R.id.text_value3))
            assertEquals(order.get("send_address").asString, shown(R.id.tv_store_address))
            assertEquals(order.get("order_sn").asString, shown(R.id.text_value00))
            assertEquals("立即抢单", shown(R.id.tv_get_order))
        }
    }
}
