/*
 * Parses JSON into the given class with a new Gson each call, showing a toast and returning null
 * when the text is malformed.
 */
package app.network

import app.screenshot.ToastUtils
import com.weltavel.runnering.activity.App
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

object GsonUtils {
    fun <T> fromJson(json: String?, tClass: Class<out T>): T? {
        val gson = Gson()
        var result: T? = null
        result = try {
            gson.fromJson(json, tClass)
        } catch (e: JsonSyntaxException) {
            //Json解析异常
            ToastUtils.showToast(App.instance, "数据解析失败")
            null
        }
        return result
    }
}
