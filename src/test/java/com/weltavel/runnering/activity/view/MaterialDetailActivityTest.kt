/*
 * Opens the product detail for material 4 and checks the spec rule. Adding to cart before both
 * spec groups are picked is refused with a toast and writes nothing. Picking a colour and a size
 * sets the price and adds that SKU, after which the cart badge counts it and the checkout link
 * opens the cart.
 */
package com.weltavel.runnering.activity.view

import android.os.Looper
import android.widget.TextView
import java.time.Duration
import com.weltavel.runnering.Backend
import com.weltavel.runnering.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MaterialDetailActivityTest {

    /** A multi-spec product is added only once every spec group is picked; its SKU lands in the server's cart. */
    @Test
    fun pickingTheSpecsAddsThatSkuToTheCart() {
        Backend.start().use { server ->
            Backend.login()
            val app = RuntimeEnvironment.getApplication()
            // Clears earlier started activities so the peek below sees only the one the checkout
            // link starts.
            shadowOf(app).clearNextStartedActivities()
            val detail = Robolectric.buildActivity(MaterialDetailActivity::class.java, MaterialDetailActivity.createIntent(app, 4)).setup().get()
            val root = detail.window.decorView
            Backend.idleUntil { root.findViewById<TextView>(R.id.buy_text).text == "骑行头盔" }
            Backend.settle()
            Backend.clickText(root, "加入购物车")
            assertEquals("请选择商品规格", Backend.toast())
            assertTrue(server.state().table("material_cart").isEmpty())

            Backend.clickText(root, "蓝色")
            Backend.clickText(root, "M")
            // The blue, size M combination is priced at 62.00 and is SKU 43 on the server.
            assertEquals("62.00", root.findViewById<TextView>(R.id.price_tag).text.toString())
            Backend.clickText(root, "加入购物车")
            Backend.idleUntil { server.state().table("material_cart").isNotEmpty() }
            Backend.settle()
            val row = server.state().table("material_cart")[0]
            assertEquals(listOf("43", "1"), listOf(row.get("sku_id").asString, row.get("number").asString))
            assertEquals("1", root.findViewById<TextView>(R.id.tv_cart_count).text.toString())
            // Advances the main looper clock by one second so that work delayed up to then runs
            // before the next tap.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            Backend.clickText(root, "去结算")
            Backend.idleUntil { shadowOf(app).peekNextStartedActivity() != null }
            assertEquals(MaterialCartActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        }
    }
}
