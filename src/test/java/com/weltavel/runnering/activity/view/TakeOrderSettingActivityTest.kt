package com.weltavel.runnering.activity.view

import com.weltavel.runnering.Backend
import com.weltavel.runnering.databinding.ActivityTakeOrderSettingBinding
import android.view.ViewGroup
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TakeOrderSettingActivityTest {

    @Test
    fun slideToTakeOrdersIsTurnedOffOnTheServer() {
        Backend.start().use { server ->
            Backend.login()
            val activity = Robolectric.buildActivity(TakeOrderSettingActivity::class.java,
                TakeOrderSettingActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get()
            Backend.settle()
            val binding = ActivityTakeOrderSettingBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
            binding.ivScrollOrderClick.performClick()
            Backend.settle()
            assertEquals("0", server.state().find("runners", "id", "101").get("order_acceptance_type").asString)
            assertEquals("0", Backend.store().decodeString("scrollTakerOrderStatus"))
        }
    }
}
