/*
 * Checks that the material mall lists every product the server has. Tapping one must start its
 * detail screen with the product id as a long extra.
 */
package com.weltavel.runnering.activity.view

import android.widget.TextView
import com.weltavel.runnering.Backend
import com.weltavel.runnering.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MaterialMallActivityTest {

    @Test
    fun mallListsTheProductsOnSaleAndOpensOne() {
        Backend.start().use { server ->
            Backend.login()
            val app = RuntimeEnvironment.getApplication()
            val mall = Robolectric.buildActivity(MaterialMallActivity::class.java, MaterialMallActivity.createIntent(app)).setup().get()
            Backend.idleUntil { mall.binding.recyclerView.adapter!!.itemCount > 0 }
            Backend.settle()
            // The list holds one row per product row on the server, no more and no fewer.
            assertEquals(server.state().table("products").size, mall.binding.recyclerView.adapter!!.itemCount)
            Backend.clickRow(mall.binding.recyclerView, "骑行头盔")
            val next = shadowOf(app).nextStartedActivity
            assertEquals(MaterialDetailActivity::class.java.name, next.component!!.className)
            // 骑行头盔 is product 4, the id the detail test opens with. A missing extra would read as
            // the default 0.
            assertEquals(4L, next.getLongExtra("material_id", 0))
        }
    }
}
