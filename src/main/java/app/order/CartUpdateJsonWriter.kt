/*
 * Writes one cart id and its quantity into a JSON object under cartId and quantity, and invoking
 * the instance does the same.
 */
package app.order

import org.json.JSONObject

class CartUpdateJsonWriter(
    private val cartId: Long,
    private val quantity: Int
) : (JSONObject) -> Unit {

    override fun invoke(root: JSONObject) {
        applyCartUpdate(root)
    }

    fun applyCartUpdate(root: JSONObject) {
        root.put("cartId", cartId)
        root.put("quantity", quantity)
    }
}
