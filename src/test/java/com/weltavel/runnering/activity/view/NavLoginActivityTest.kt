package com.weltavel.runnering.activity.view

import com.weltavel.runnering.Backend
import org.junit.Assert.assertEquals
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
            assertTrue(token.isNotEmpty())
            assertEquals(token, server.state().find("runners", "phone", "13800000001").get("token").asString)
            val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            assertEquals(NavigatorActivity::class.java.name, next.component!!.className)
        }
    }
}
