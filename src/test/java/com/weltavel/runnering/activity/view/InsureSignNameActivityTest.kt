/*
 * Checks the insurance signature screen end to end. An empty pad is refused with a toast. A stroke
 * drawn with touch events is then submitted through a confirm dialog. The outcome is read back
 * from the runner row, the uploads table and the app's local key-value store.
 */
package com.weltavel.runnering.activity.view

import android.os.SystemClock
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.weltavel.runnering.Backend
import com.weltavel.runnering.R
import com.weltavel.runnering.databinding.ActivityInsureSignNameBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class InsureSignNameActivityTest {

    /** Submitting a blank pad is refused; a drawn signature, confirmed, is stored and the runner marked signed. */
    @Test
    fun signatureIsStored() {
        Backend.start().use { server ->
            Backend.login("13900000112")
            val activity = Robolectric.buildActivity(InsureSignNameActivity::class.java,
                InsureSignNameActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get()
            val binding = ActivityInsureSignNameBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
            binding.thirdText.performClick()
            assertEquals("请先签名", Backend.toast())

            // The three events share the down time t and advance 10 ms each. Together they form
            // one stroke from (20,20) through (60,40) to (90,30), so the pad is no longer blank.
            val t = SystemClock.uptimeMillis()
            binding.lpvSign.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20f, 20f, 0))
            binding.lpvSign.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 60f, 40f, 0))
            binding.lpvSign.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 90f, 30f, 0))
            binding.thirdText.performClick()
            // Settled first so the confirm dialog is in place before it is looked up by its tag.
            Backend.settle()
            val confirm = activity.supportFragmentManager.findFragmentByTag("orderDrawBackDialog") as DialogFragment
            confirm.dialog!!.findViewById<android.view.View>(R.id.tv_content_confirm).performClick()
            Backend.idleUntil { activity.isFinishing }
            val me = server.state().find("runners", "phone", "13900000112")
            assertEquals("1", me.get("insure_sign_name").asString)
            assertEquals("image/png", server.state().find("uploads", "id", me.get("insure_sign_pic").asString).get("content_type").asString)
            // The local flag is checked as well as the server's: both must read "1" once the
            // screen finishes.
            assertEquals("1", Backend.store().decodeString("insureSignName"))
        }
    }
}
