/*
 * Tests the safety-training screen's return button. With the stub up, the tap records the training
 * on the runner's row and finishes the screen with result code 1002. With the stub closed, the
 * loading dialog shown for the request must be gone after the failure.
 */
package com.weltavel.runnering.activity.view

import android.view.ViewGroup
import com.weltavel.runnering.Backend
import com.weltavel.runnering.databinding.ActivitySafetyKnowledgeBinding
import loading.LoadingDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SafetyKnowledgeActivityTest {

    @Test
    fun learntTrainingIsRecordedAndTheScreenReturns() {
        Backend.start().use { server ->
            Backend.login()
            val activity = Robolectric.buildActivity(SafetyKnowledgeActivity::class.java,
                SafetyKnowledgeActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get()
            Backend.settle()
            // The layout's root is the first child of the content frame, so the binding is bound
            // to that view.
            val binding = ActivitySafetyKnowledgeBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
            binding.tvLearnReturn.performClick()
            Backend.settle()
            // The runner's is_safety_training field on the stub becomes "1".
            assertEquals("1", server.state().find("runners", "id", "101").get("is_safety_training").asString)
            assertTrue(activity.isFinishing)
            assertEquals(1002, shadowOf(activity).resultCode)
        }
    }

    @Test
    fun spinnerGoesWhenTheNetworkDropsOnReturn() {
        Backend.start().use { server ->
            Backend.login()
            val activity = Robolectric.buildActivity(SafetyKnowledgeActivity::class.java,
                SafetyKnowledgeActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get()
            Backend.settle()
            val binding = ActivitySafetyKnowledgeBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
            // Closing the stub before the tap makes the request fail.
            server.close()
            binding.tvLearnReturn.performClick()
            Backend.settle()
            // The latest dialog is the LoadingDialog opened for the request. It must be hidden
            // once the failure has been handled.
            val loading = ShadowDialog.getLatestDialog()
            assertTrue(loading is LoadingDialog)
            assertFalse(loading.isShowing)
        }
    }
}
