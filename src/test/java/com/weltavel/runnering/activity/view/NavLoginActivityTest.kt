/*
 * Checks the login screen. A good password stores a token that the server also holds and starts
 * the home screen. Refused logins first require the privacy agreement, then show the server's
 * message in the field's own text. A version named by the server hides the register link.
 */
package com.weltavel.runnering.activity.view

import com.weltavel.runnering.Backend
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NavLoginActivityTest {

    @Test
    fun passwordLoginStoresTheSessionAndOpensHome() {
        Backend.start().use { server ->
            val token = Backend.login()
            // login() with no phone signs in 13800000001, whose server row must hold the same
            // token.
            assertTrue(token.isNotEmpty())
            assertEquals(token, server.state().find("runners", "phone", "13800000001").get("token").asString)
            val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            assertEquals(NavigatorActivity::class.java.name, next.component!!.className)
        }
    }

    @Test
    fun refusedLoginsShowTheServersMessageUnderTheirField() {
        Backend.start().use { server ->
            val screen = Backend.loginScreen()
            screen.etAccount.setText("13800000001")
            screen.etPwd.setText("654321")
            screen.tvLogin.performClick()
            assertEquals("请先同意隐私协议", Backend.toast())

            Backend.later()
            // Accepting the agreement lets the request go out. The wrong password "654321" comes
            // back as 密码错误 in policyText.
            screen.agreementText.performClick()
            screen.tvLogin.performClick()
            Backend.idleUntil { screen.policyText.text.isNotEmpty() }
            assertEquals("密码错误", screen.policyText.text.toString())

            Backend.later()
            screen.etAccount.setText("13899999999")
            screen.tvLogin.performClick()
            Backend.idleUntil { screen.tabOneText.text.isNotEmpty() }
            // An unknown phone shows its message in tabOneText and hides the earlier password
            // message, keeping its space as INVISIBLE.
            assertEquals("该手机号未注册", screen.tabOneText.text.toString())
            assertEquals(View.INVISIBLE, screen.policyText.visibility)
            // Refused logins leave no token, either in the local store or on the server row.
            assertEquals("", Backend.store().decodeString("userToken", ""))
            assertFalse(server.state().find("runners", "phone", "13800000001").has("token"))
        }
    }

    @Test
    fun theRegisterLinkHidesForTheVersionTheServerNames() {
        Backend.start().use { server ->
            server.state().app.addProperty("android_hide_register_version", "1")
            val screen = Backend.loginScreen()
            Backend.idleUntil { screen.tvRegister.visibility == View.GONE }
            // The row holding the link stays INVISIBLE rather than GONE, so the layout keeps its
            // space.
            assertEquals(View.INVISIBLE, screen.thirdRow.visibility)
        }
    }
}
