package com.weltavel.runnering.activity.view

import android.content.Intent
import android.view.View
import com.weltavel.runnering.Backend
import com.weltavel.runnering.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TakeOrderSettingActivityTest {

    @Test
    fun theSlideToConfirmToggleIsStoredAtTheServer() {
        Backend.start().use { server ->
            Backend.login()
            val app = RuntimeEnvironment.getApplication()
            val settings = Robolectric.buildActivity(SettingActivity::class.java, Intent(app, SettingActivity::class.java)).setup().get()
            Backend.tap(settings.window.decorView, "接单设置")
            val screen = Robolectric.buildActivity(TakeOrderSettingActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
            Backend.settle()
            val runner = { server.state().find("runners", "phone", "13800000001") }
            val before = runner().get("order_acceptance_type")?.asString ?: "0"
            val flipped = if (before == "1") "0" else "1"
            screen.findViewById<View>(R.id.iv_scroll_order_click).performClick()
            Backend.idleUntil { Backend.store().decodeString("scrollTakerOrderStatus", "") == flipped }
            assertEquals(flipped, runner().get("order_acceptance_type").asString)
        }
    }
}
