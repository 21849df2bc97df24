/*
 * Puts the constructor's cartCountLoadVersion into a JSON object under that key, and invoking the
 * instance does the same.
 */
package app.order

import org.json.JSONObject

class CartCountVersionJsonWriter(private val cartCountLoadVersion: Int) : (JSONObject) -> Unit {

    override fun invoke(root: JSONObject) {
        applyCartCountLoadVersion(root)
    }

    fun applyCartCountLoadVersion(root: JSONObject) {
        root.put("cartCountLoadVersion", cartCountLoadVersion)
    }
}
