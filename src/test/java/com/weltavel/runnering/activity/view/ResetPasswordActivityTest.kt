/*
 * Tests the password reset screen, reached through the login screen's 设置密码 link and bound with
 * ActivityRegistBinding. With a correct SMS code, the new password is set at the server, the
 * returned token is stored and the home screen opens. A missing code is refused locally with a
 * toast. A wrong code is refused by the server, with the message under labelOne, and the password
 * stays 123456.
 */
package com.weltavel.runnering.activity.view

import android.view.ViewGroup
import com.weltavel.runnering.Backend
import com.weltavel.runnering.databinding.ActivityRegistBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ResetPasswordActivityTest {

    /** The reset screen as the login screen's "设置密码" link opens it. */
    private fun resetScreen(): ActivityRegistBinding {
        Backend.loginScreen().tvSetPwd.performClick()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val activity = Robolectric.buildActivity(ResetPasswordActivity::class.java, intent).setup().get()
        return ActivityRegistBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
    }

    @Test
    fun aNewPasswordSetWithTheSmsCodeLogsTheRunnerIn() {
        Backend.start().use { server ->
            val screen = resetScreen()
            screen.etAccount.setText("13800000001")
            screen.tvGetCode.performClick()
            Backend.idleUntil { Backend.toast() == "验证码发送成功!" }
            // The code is taken from the codes the stub issued for that number.
            screen.etCode.setText(server.state().codes["13800000001"])
            screen.etPwd.setText("new-pass")
            screen.etConfirmPwd.setText("new-pass")
            screen.tvSubmit.performClick()
            Backend.idleUntil { !Backend.store().decodeString("userToken", "").isNullOrEmpty() }

            val runner = server.state().find("runners", "phone", "13800000001")
            assertEquals("new-pass", runner.get("password").asString)
            assertEquals(runner.get("token").asString, Backend.store().decodeString("userToken", ""))
            val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            // An existing runner goes straight to the home screen, unlike a newly registered one.
            assertEquals(NavigatorActivity::class.java.name, next.component!!.className)
        }
    }

    @Test
    fun aMissingFieldIsRefusedBeforeSendingAndAWrongCodeByTheServer() {
        Backend.start().use { server ->
            val screen = resetScreen()
            screen.etAccount.setText("13800000001")
            screen.etPwd.setText("new-pass")
            screen.etConfirmPwd.setText("new-pass")
            screen.tvSubmit.performClick()
            // The toast is asserted straight after the click with no waiting, so the empty code
            // field is caught before any request.
            assertEquals("当前界面信息待完善", Backend.toast())

            Backend.later()
            screen.etCode.setText("000000")
            screen.tvSubmit.performClick()
            Backend.idleUntil { screen.labelOne.text.isNotEmpty() }
            assertEquals("验证码错误", screen.labelOne.text.toString())
            // 123456 is the seeded password, and it is unchanged after the refused code.
            assertEquals("123456", server.state().find("runners", "phone", "13800000001").get("password").asString)
        }
    }
}
