/*
 * Checks the review status screen in its waiting, passed and refused states against a stub server.
 * open takes the last started activity, by default the one login launched, checks that it is
 * VerifyStatusActivity, builds and settles it and returns its binding. The stub's review answer is
 * set with Backend.control before the screen that should show it is opened.
 */
package com.weltavel.runnering.activity.view

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import com.weltavel.runnering.Backend
import com.weltavel.runnering.databinding.ActivityVerifyStatusBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VerifyStatusActivityTest {

    private fun open(next: Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity): ActivityVerifyStatusBinding {
        // Fails early if the next started activity is another screen; a null intent fails on the
        // dereference.
        assertEquals(VerifyStatusActivity::class.java.name, next.component!!.className)
        val activity = Robolectric.buildActivity(VerifyStatusActivity::class.java, next).setup().get()
        Backend.settle()
        return ActivityVerifyStatusBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
    }

    /** A waiting applicant sees the wait; once the review passes, the screen opened again shows it and "开始接单吧" opens home. */
    @Test
    fun passedReviewLeadsHome() {
        Backend.start().use { server ->
            Backend.login("13900000111")
            // Before any review answer, secondText stays GONE.
            assertEquals(View.GONE, open().secondText.visibility)
            Backend.control(server, "stub/review", """{"phone": "13900000111", "pass": true}""")
            // A fresh intent is needed, since the first open already took the activity login
            // started.
            val binding = open(VerifyStatusActivity.createIntent(RuntimeEnvironment.getApplication()))
            assertEquals("恭喜，审核通过啦～", binding.sixthText.text.toString())
            // The passed state is also written to the local store under run_user_info_status.
            assertEquals("1", Backend.store().decodeString("run_user_info_status"))
            Backend.clickText(binding.root, "开始接单吧")
            assertEquals(NavigatorActivity::class.java.name,
                shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
            // Starting to take orders sets exam to 3 on the server.
            assertEquals("3", server.state().find("runners", "phone", "13900000111").get("exam").asString)
        }
    }

    /** A refused applicant is offered the application again. */
    @Test
    fun refusedReviewOffersTheApplicationAgain() {
        Backend.start().use { server ->
            Backend.control(server, "stub/review", """{"phone": "13900000111", "pass": false}""")
            Backend.login("13900000111")
            val binding = open()
            assertEquals("认证失败，请重新认证", binding.sixthText.text.toString())
            Backend.clickText(binding.root, "重新认证")
            assertEquals(VerifyRunnerInfoActivity::class.java.name,
                shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
        }
    }
}
