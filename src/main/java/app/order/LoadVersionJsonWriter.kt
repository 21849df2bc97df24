/*
 * Puts the constructor's loadVersion into a JSON object under loadVersion, and invoking the
 * instance does the same.
 */
package app.order

import org.json.JSONObject

class LoadVersionJsonWriter(private val loadVersion: Int) : (JSONObject) -> Unit {

    override fun invoke(root: JSONObject) {
        applyLoadVersion(root)
    }

    fun applyLoadVersion(root: JSONObject) {
        root.put("loadVersion", loadVersion)
    }
}
