/*
 * Opens the review list after login and checks how the AppraiseFragment pages divide the runner's
 * reviews. The pages are sorted by appraiseType, so the check does not depend on the order the
 * fragments were created. The first page holds two reviews, one with empty remarks, and the second
 * page holds one.
 */
package com.weltavel.runnering.activity.view

import com.weltavel.runnering.Backend
import com.weltavel.runnering.fragment.view.AppraiseFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RunnerAppraiseListActivityTest {

    @Test
    fun reviewsAreSplitIntoSatisfiedAndNot() {
        Backend.start().use {
            Backend.login()
            val activity = Robolectric.buildActivity(RunnerAppraiseListActivity::class.java,
                RunnerAppraiseListActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get()
            Backend.settle()
            // Sorting by appraiseType gives the same page order however the fragments were
            // attached.
            val pages = activity.supportFragmentManager.fragments.filterIsInstance<AppraiseFragment>().sortedBy { it.appraiseType }
            assertEquals(listOf("", "面还是热的，谢谢"), pages[0].adapter!!.data.map { it.remarks })
            assertEquals(listOf("放在门口没打电话"), pages[1].adapter!!.data.map { it.remarks })
        }
    }
}
