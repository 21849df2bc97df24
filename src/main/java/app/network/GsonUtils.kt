package app.network

import app.screenshot.ToastUtils
import com.weltavel.runnering.activity.App
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

object GsonUtils {
    fun <T> String.fromJson(tClass: Class<T>): T? {
        val gson = Gson()
        var result: T? = null
        result = try {
            gson.fromJson(this, tClass)
        } catch (e: JsonSyntaxException) {
            //Json解析异常
            ToastUtils.showToast(App.instance, "数据解析失败")
            null
        }
        return result
    }
}
