/*
 * Checks the material cart against the server. A line put straight into the server's cart table is
 * listed, and checkout is refused until a line is selected. After selection, the total is shown
 * and the checkout screen starts with that line's id in its JSON request extra.
 */
package com.weltavel.runnering.activity.view

import com.weltavel.runnering.Backend
import com.weltavel.stubserver.StubServer
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MaterialCartActivityTest {

    /** The cart shows the server's lines at today's prices; the selected lines go to the checkout. */
    @Test
    fun selectedLinesAreTotalledAndCheckedOut() {
        Backend.start().use { server ->
            Backend.login()
            addToCart(server, 4, 43, 2)
            val app = RuntimeEnvironment.getApplication()
            val cart = Robolectric.buildActivity(MaterialCartActivity::class.java, MaterialCartActivity.createIntent(app)).setup().get()
            val b = cart.binding
            Backend.idleUntil { b.cartList.adapter!!.itemCount == 1 }
            Backend.settle()
            b.titleText.performClick()
            assertEquals("请选择商品", Backend.toast())
            // Selecting the line totals it at the product's current price, 2 × 62.00 = 124.00,
            // even though the stored line price is "0".
            b.cartImage.performClick()
            assertEquals("合计：124.00元", b.summaryText.text.toString())
            b.titleText.performClick()
            val next = shadowOf(app).nextStartedActivity
            assertEquals(MaterialCheckoutActivity::class.java.name, next.component!!.className)
            val ids = JsonParser.parseString(next.getStringExtra("material_checkout_request")).asJsonObject.getAsJsonArray("cartIds")
            assertEquals(server.state().table("material_cart")[0].get("id").asLong, ids[0].asLong)
        }
    }

    companion object {
        /** The runner's cart line on the server, as the detail screen's "add" leaves it. */
        fun addToCart(server: StubServer, materialId: Long, skuId: Long, number: Int) {
            server.state().table("material_cart").add(JsonParser.parseString(
                """{"id":${server.state().nextId("material_cart")},"runner_id":101,"material_id":$materialId,"sku_id":$skuId,"number":$number,"price":"0","add_time":0}""").asJsonObject)
        }
    }
}
