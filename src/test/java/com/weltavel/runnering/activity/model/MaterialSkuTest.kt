/*
 * Parses MaterialSku with a plain Gson and checks how spec_values answers valueFor(name, index)
 * and orderedValues for an object, a mixed list and a null. Robolectric runs here with a bare
 * Application, so the app's own Application class is not created.
 */
package com.weltavel.runnering.activity.model

import android.app.Application
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The mall's SKU specs arrive as a list or as a name→value object; a SKU's spec is looked up by group name, then by index. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MaterialSkuTest {

    private val gson = Gson()

    @Test
    fun specValuesAsObjectAreFoundByNameBeforeIndex() {
        val sku = gson.fromJson("""{"id":7,"spec_values":{"颜色":"红","尺码":1.50}}""", MaterialSku::class.java)
        // The number 1.50 reads back as "1.50", not "1.5", so the JSON text of the number is kept
        // as written.
        assertEquals("1.50", sku.spec_values.valueFor("尺码", 0))
        // "其他" is not a key, so the index applies: index 0 is the first entry, "红".
        assertEquals("红", sku.spec_values.valueFor("其他", 0))
        // A round trip through JSON yields equal spec_values.
        assertEquals(sku.spec_values, gson.fromJson(gson.toJson(sku), MaterialSku::class.java).spec_values)
    }

    @Test
    fun specValuesAsListDropNullsAndFallBackToIndex() {
        val sku = gson.fromJson("""{"id":7,"spec_values":["红",null,true,{"a":1}]}""", MaterialSku::class.java)
        // From ["红",null,true,{"a":1}], the null and the object are dropped and true becomes
        // "true", leaving two values.
        assertEquals(listOf("红", "true"), sku.spec_values.orderedValues)
        assertEquals("true", sku.spec_values.valueFor("尺码", 1))
        // Index 2 lies past the two kept values, so the answer is null.
        assertNull(sku.spec_values.valueFor("尺码", 2))
    }

    @Test
    fun nullSpecValuesReadAsNoSpec() {
        val sku = gson.fromJson("""{"id":7,"spec_values":null}""", MaterialSku::class.java)
        // A JSON null still yields an object that answers null, not a null field that would throw.
        assertNull(sku.spec_values.valueFor("尺码", 0))
    }
}
