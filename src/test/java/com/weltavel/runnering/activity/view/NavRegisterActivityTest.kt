/*
 * Drives the registration screen under Robolectric against the stub server from Backend.start,
 * reaching it as a user would. A click on the login screen's register link queues an Intent, and
 * that Intent is replayed into a fresh NavRegisterActivity. One test follows the SMS-code path to
 * a stored token and a matching runner row. The other checks that refusals land in the
 * field-specific error views: first from the server, then from the local password comparison, then
 * from a wrong code. Each test runs inside use, so the server is closed even when an assertion
 * fails.
 */
package com.weltavel.runnering.activity.view

import android.view.ViewGroup
import com.weltavel.runnering.Backend
import com.weltavel.runnering.databinding.ActivityNavRegisterBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NavRegisterActivityTest {

    /** The register screen as the login screen's register link opens it. */
    private fun registerScreen(): ActivityNavRegisterBinding {
        Backend.loginScreen().tvRegister.performClick()
        // Robolectric only records the Intent the click started, so it is popped here and the
        // activity is built from it with its extras intact.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val activity = Robolectric.buildActivity(NavRegisterActivity::class.java, intent).setup().get()
        // The binding is laid over the content view's first child, the inflated root, so the test
        // works on the very views the activity shows.
        return ActivityNavRegisterBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
    }

    @Test
    fun registerWithTheSmsCodeLogsTheNewRunnerIn() {
        Backend.start().use { server ->
            val screen = registerScreen()
            screen.etAccount.setText("13900000009")
            screen.tvGetCode.performClick()
            Backend.idleUntil { Backend.toast() == "验证码发送成功!" }
            // The code is read from the stub server's state, so it matches whatever the server
            // issued for that number.
            screen.etCode.setText(server.state().codes["13900000009"])
            screen.etPwd.setText("abc123")
            screen.etConfirmPwd.setText("abc123")
            screen.ivPrivacy.performClick()
            screen.tvSubmit.performClick()
            // A non-empty userToken in the store marks the end of the login that follows
            // registration; the asserts below read the store and the server only after it.
            Backend.idleUntil { !Backend.store().decodeString("userToken", "").isNullOrEmpty() }

            val runner = server.state().find("runners", "phone", "13900000009")
            assertEquals("abc123", runner.get("password").asString)
            assertEquals(runner.get("token").asString, Backend.store().decodeString("userToken", ""))
            // A new runner still has to be verified and has no town yet: the verification entry opens.
            val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            assertEquals(ImitateNavigatorActivity::class.java.name, next.component!!.className)
        }
    }

    @Test
    fun refusedRegistrationsShowWhyUnderTheirField() {
        Backend.start().use { server ->
            val screen = registerScreen()
            screen.etAccount.setText("13800000001")
            screen.tvGetCode.performClick()
            // 13800000001 is a runner already in the stub's data, so asking a code for it is
            // refused and the reason appears under the phone field.
            Backend.idleUntil { screen.tvPhoneError.text.isNotEmpty() }
            assertEquals("该手机号已注册", screen.tvPhoneError.text.toString())

            screen.etAccount.setText("13900000009")
            screen.etCode.setText("000000")
            screen.etPwd.setText("abc123")
            screen.etConfirmPwd.setText("abc124")
            screen.ivPrivacy.performClick()
            screen.tvSubmit.performClick()
            // The mismatch is asserted straight after the click with no waiting, so the password
            // comparison happens before any request.
            assertEquals("密码不一致,请确认密码", screen.tvPwdError.text.toString())

            Backend.later()
            screen.etConfirmPwd.setText("abc123")
            screen.tvSubmit.performClick()
            Backend.idleUntil { screen.tvCodeError.text.isNotEmpty() }
            assertEquals("验证码错误", screen.tvCodeError.text.toString())
            // No runner row exists for the number afterwards, so the refused submit created
            // nothing at the server.
            assertNull(server.state().find("runners", "phone", "13900000009"))
        }
    }
}
