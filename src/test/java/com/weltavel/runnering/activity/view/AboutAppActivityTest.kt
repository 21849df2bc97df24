/*
 * Logs in against the local backend, opens settings, taps the about row, and then, for each of two
 * rows, taps it and builds the ConcealActivity it started. Robolectric records started intents
 * without launching them, so each activity is built by hand from
 * shadowOf(app).nextStartedActivity. The check reads the URL the WebView last loaded through its
 * shadow.
 */
package com.weltavel.runnering.activity.view

import android.view.ViewGroup
import com.weltavel.runnering.Backend
import com.weltavel.runnering.databinding.ActivityConcealBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AboutAppActivityTest {

    /** Settings → about; its two rows open the privacy policy and the service policy pages. */
    @Test
    fun aboutOpensThePrivacyAndServicePolicyPages() {
        Backend.start().use {
            Backend.login()
            val app = RuntimeEnvironment.getApplication()
            val settings = Robolectric.buildActivity(SettingActivity::class.java, SettingActivity.createIntent(app)).setup().get()
            Backend.tap(settings.window.decorView, "关于我们")
            val about = Robolectric.buildActivity(AboutAppActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
            // nextStartedActivity removes the intent it returns, so each tap's intent is used up
            // before the next row is tapped.
            for ((row, page) in listOf("隐私政策" to "run_privacy_policy", "服务政策" to "run_service_policy")) {
                Backend.tap(about.window.decorView, row)
                val policy = Robolectric.buildActivity(ConcealActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
                // Bound to the content view's first child, which is the inflated layout root, to
                // reach its webView.
                val binding = ActivityConcealBinding.bind(policy.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
                assertEquals("https://app.service-host.example/service/$page", shadowOf(binding.webView).lastLoadedUrl)
            }
        }
    }
}
