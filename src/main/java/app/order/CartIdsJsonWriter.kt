/*
 * Writes the cart id set into a JSON object as a JSON array under cartIds, and invoking the
 * instance does the same.
 */
package app.order

import org.json.JSONArray
import org.json.JSONObject

class CartIdsJsonWriter(private val cartIds: Set<Long>) : (JSONObject) -> Unit {

    override fun invoke(root: JSONObject) {
        applyCartIds(root)
    }

    fun applyCartIds(root: JSONObject) {
        root.put("cartIds", JSONArray(cartIds.toList()))
    }
}
