package com.weltavel.runnering.activity.view

import android.view.ViewGroup
import com.weltavel.runnering.Backend
import com.weltavel.runnering.databinding.ActivitySafetyKnowledgeBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SafetyKnowledgeActivityTest {

    @Test
    fun learntTrainingIsRecordedAndTheScreenReturns() {
        Backend.start().use { server ->
            Backend.login()
            val activity = Robolectric.buildActivity(SafetyKnowledgeActivity::class.java,
                SafetyKnowledgeActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get()
            Backend.settle()
            val binding = ActivitySafetyKnowledgeBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
            binding.tvLearnReturn.performClick()
            Backend.settle()
            assertEquals("1", server.state().find("runners", "id", "101").get("is_safety_training").asString)
            assertTrue(activity.isFinishing)
            assertEquals(1002, shadowOf(activity).resultCode)
        }
    }
}
