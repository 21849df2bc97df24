/*
 * Logs in through the Alipay button with no Alipay client present, then delivers a cancelled
 * verification as a deep link to AlipayVerifyActivity. It checks that the activity finishes
 * without starting anything, that the stored user token is still empty, and that no runner row on
 * the server has a token.
 */
package com.weltavel.runnering.activity.view

import android.content.Intent
import android.net.Uri
import com.weltavel.runnering.Backend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Alipay is a host that can't be had here: its login can't start, and a cancelled verification logs no one in. */
@RunWith(RobolectricTestRunner::class)
class AlipayVerifyActivityTest {

    @Test
    fun withoutAlipayNoOneIsLoggedInThroughIt() {
        Backend.start().use { server ->
            val screen = Backend.loginScreen()
            screen.agreementText.performClick()
            screen.ivAlipayVerify.performClick()
            // With no Alipay client installed under Robolectric, the tap ends in this toast.
            assertEquals("请先安装支付宝客户端", Backend.toast())

            val app = shadowOf(RuntimeEnvironment.getApplication())
            // Clearing the queue means the null check below sees only what the verify activity
            // starts.
            app.clearNextStartedActivities()
            val answer = Intent(Intent.ACTION_VIEW, Uri.parse("exampleapp://verify?combined=ali-1&from=login&verifyResult=CANCEL"))
            val verify = Robolectric.buildActivity(AlipayVerifyActivity::class.java, answer).setup().get()
            Backend.settle()
            assertTrue(verify.isFinishing)
            assertNull(app.nextStartedActivity)
            // decodeString falls back to "" when no token was ever stored, and the server side is
            // checked separately.
            assertEquals("", Backend.store().decodeString("userToken", ""))
            assertTrue(server.state().table("runners").none { it.has("token") })
        }
    }
}
