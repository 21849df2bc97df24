/*
 * Signs form-encoded POST requests. Their fields, plus device id, path info, timestamp and, on
 * non-public paths, the token, are collected into a map sorted by key. buildSignMap turns that map
 * into sign-type and sign headers. Requests of any other kind reach the plain proceed at the end
 * unchanged. For a signed request, a successful response is read in full and checked for a JSON
 * code of 401, which sends a forced_offline broadcast. The response is then rebuilt with a new
 * body holding the same text.
 */
package app.network

import android.content.ComponentName
import android.text.TextUtils
import broadcast.BroadcastHelper
import app.crypto.HashUtils
import com.weltavel.runnering.activity.App
import com.weltavel.runnering.receiver.AppReceiver
import com.tencent.mmkv.MMKV
import com.umeng.analytics.MobclickAgent
import java.io.IOException
import java.net.URLEncoder
import java.util.HashMap
import java.util.TreeMap
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import org.json.JSONObject

/**
 * @Description 请求参数签名拦截器
 */
class SignInterceptor : Interceptor {
    private val mmkv = MMKV.mmkvWithID("runner", 2)

    /**
     * An endpoint whose last path segment is listed here is signed with the timestamp as key and
     * never has the token in its signed map.
     */
    private val publicPaths = setOf(
        "getAccountCode", "newLogin", "aliLogin", "appRegister", "getConfig"
    )
    /**
     * Removes the no-break space, U+2000 to U+200F, the line and paragraph separators, and the
     * byte-order mark. A null input becomes an empty string.
     */
    fun removeInvisibleChars(str: String?): String {
        if (str == null) return ""
        
        // 正则表达式匹配常见的不可见字符
        val invisibleRegex = "[\\u00A0\\u2000-\\u200F\\u2028\\u2029\\uFEFF]"
        return str.replace(Regex(invisibleRegex), "")
    }
    // URL编码参数值，处理特殊字符
    fun encodeParam(value: String?): String {
        // 先移除不可见字符
        val cleanedValue = removeInvisibleChars(value)

        return try {
            val encoded = URLEncoder.encode(cleanedValue, "UTF-8")
            // URLEncoder leaves an asterisk as is and turns a space into a plus sign, so only the
            // asterisk is changed here. For example, "a b*" becomes "a+b%2A".
            encoded.replace("*", "%2A")
        } catch (e: Exception) {
            "" // 如果发生错误，返回空字符串
        }
    }

    /**
     * Walks the sorted map in key order and appends key=encoded value& for each value that is not
     * blank after trimming; "a"="1" with "b"=" " yields "a=1&". The sign is the MD5 of that text
     * plus the encoded key. The key is the app's randKey, but becomes the timestamp with signType
     * 0 when the path is public, randKey is empty, or the map has no token. The map must contain
     * pathinfo.
     */
    fun buildSignMap(paramMap: TreeMap<String, String>, isPublic: Boolean): HashMap<String, String> {
        val signParam = StringBuilder()
        val newMap = HashMap<String, String>()
        newMap["pathinfo"] = paramMap["pathinfo"]!!
        newMap["signType"] = "2"
        
        for ((key, value) in paramMap) {
            if (!TextUtils.isEmpty(value.trim().toString())) {
                signParam.append(key).append("=").append(encodeParam(value.trim().toString())).append("&")
            }
        }
        try {
            var randKey: String? =App.instance.randKey
            if (!TextUtils.isEmpty(signParam.toString())) {
                if(isPublic){
                    randKey= paramMap["timestamp"]
                    newMap["signType"] = "0"
                }else{
                    if (TextUtils.isEmpty(randKey)) {
                        randKey= paramMap["timestamp"]
                        newMap["signType"] = "0"
                    }
                    if (TextUtils.isEmpty(paramMap["token"])) {
                        randKey= paramMap["timestamp"]
                        newMap["signType"] = "0"
                    }
                }
                // A token with a timestamp key here means randKey was empty for a logged-in call.
                // That case is reported as an analytics event, with the token pair removed from
                // the string.
                if(!isPublic && !TextUtils.isEmpty(paramMap["token"]) && randKey==paramMap["timestamp"]){
                    var map:MutableMap<String,Any> =HashMap()
                    map["signParam"]=signParam.toString().replace(Regex("token=[^&]*&"), "")
                    MobclickAgent.onEventObject(App.instance,"signException",map)
                }
                val sign = HashUtils.hashEncrypt(signParam.toString() + HashUtils.encodeKey(randKey), "MD5")
                newMap["sign"] = sign
            }
        } catch (e: Exception) {
        }
        return newMap
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        try {
            val request = chain.request()
            // Seconds since the epoch; the same value goes into the signed map and the timestamp
            // header, so both sides sign the same text.
            val recordTimestamp = (System.currentTimeMillis() / 1000).toString()
            val androidId = mmkv.decodeString("androidId")
            
            if (request.method == "POST") {
                val oldRequestBody = request.body
                val pathinfo = request.url.toString().replace(ServerConfig.baseUrl, "/run/")
                val secondaryPath = request.url.encodedPath.substringAfterLast('/')

                val isPublicPath = secondaryPath in publicPaths
                // The token is taken from the header HeaderInterceptor added, which is why that
                // interceptor must run first.
                val token = if (!TextUtils.isEmpty(request.headers["token"])) request.headers["token"].toString() else ""
                var newRequestBody: RequestBody? = null
                val paramMap = TreeMap<String, String>()

                if (oldRequestBody is FormBody) {
                    val oldFormBody = oldRequestBody
                    val bodyBuilder = FormBody.Builder()

                    for (i in 0 until oldFormBody.size) {
                        val key = oldFormBody.name(i)
                        val value = oldFormBody.value(i)
                        bodyBuilder.add(key, value)
                        paramMap[key] = value
                    }
                    // device_id is both sent in the body and signed. An androidId must already be
                    // stored in MMKV.
                    bodyBuilder.add("device_id", androidId!!)
                    paramMap["device_id"] = androidId

                    paramMap["pathinfo"] = pathinfo
                    paramMap["timestamp"] = recordTimestamp
                    if(!isPublicPath && !TextUtils.isEmpty(token)){
                        paramMap["token"] = token
                    }

                    newRequestBody = bodyBuilder.build()
                } else if (oldRequestBody == null) {
                    newRequestBody = RequestBody.create(null, "")
                }

                // Only the form branch fills pathinfo, so empty bodies and other body types reach
                // the plain proceed below unchanged.
                if (paramMap["pathinfo"] != null) {
                    val newMap = buildSignMap(paramMap,isPublicPath)
                    val newRequest = request.newBuilder()
                        .method(request.method, newRequestBody)
                        .addHeader("sign-type", newMap["signType"]!!)
                        .addHeader("sign", newMap["sign"]!!)
                        .addHeader("timestamp", recordTimestamp)
                        .build()
                    return chain.proceed(newRequest).let { response ->
                        val originalResponseBody = response.body
                        // A body can be read only once, so its text is consumed here and put into
                        // a new body with the same content type below.
                        val responseString = if (response.isSuccessful) originalResponseBody?.string() else null
                        if (response.isSuccessful && responseString != null) {
                            val responseObj = JSONObject(responseString)
                            // A code of 401 in the JSON triggers the forced_offline broadcast even
                            // when the HTTP status is 200.
                            if (responseObj.optInt("code") == 401) {
                                // 强制退出
                                BroadcastHelper.getInstance(App.instance).sendBroadcast(
                                    "forced_offline", "",
                                    ComponentName(App.instance, AppReceiver::class.java)
                                )
                            }
                            val newResponseBody = ResponseBody.create(originalResponseBody?.contentType(), responseString)
                            response.newBuilder().body(newResponseBody).build()
                        } else {
                            // A failed HTTP response is returned as is, with its body unread.
                            response
                        }
                    }
                }
            }
            return chain.proceed(request)

        } catch (e: IOException) {
            throw e
        }
    }
}
