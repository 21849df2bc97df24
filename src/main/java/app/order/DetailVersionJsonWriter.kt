/*
 * Writes detailLoadVersion into a JSON object; the value must be non-null when this runs, or !!
 * throws NullPointerException.
 */
package app.order

import org.json.JSONObject

class DetailVersionJsonWriter(private val detailLoadVersion: Int?) : (JSONObject) -> Unit {

    override fun invoke(root: JSONObject) {
        applyDetailLoadVersion(root)
    }

    fun applyDetailLoadVersion(root: JSONObject) {
        root.put("detailLoadVersion", detailLoadVersion!!)
    }
}
