/*
 * Rebuilds every outgoing request with headers computed per call: an identity Accept-Encoding, a
 * device type, and the app version. It adds the stored user token on every endpoint except
 * getConfig. It adds a t-token only on paths containing /material/. Both tokens are read from the
 * MMKV store on each request, so a newly saved token applies to the next call.
 */
package app.network

import android.os.Build
import android.text.TextUtils
import com.weltavel.runnering.activity.App
import com.tencent.mmkv.MMKV
import app.screenshot.VersionUtils
import java.io.IOException
import java.util.Locale
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * @Description 添加请求头
 */
class HeaderInterceptor:Interceptor {
    private val mmkv = MMKV.mmkvWithID("runner", 2)

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        val userToken = mmkv.decodeString("userToken")
        val token = mmkv.decodeString("token")
        // Only the last path segment is compared, so any path ending in getConfig, such as
        // /a/b/getConfig, is sent without the user token.
        val specificPath = request.url.encodedPath.substringAfterLast('/')
        val whitePath ="getConfig"
        val allowedPath=specificPath==whitePath
        val deviceType = Build.BRAND.uppercase(Locale.getDefault())+Build.MODEL
        // Brand and model are joined with no separator, for example a brand of "abc" and model
        // "X1" give "ABCX1". The literal text "null" is sent only when both are empty.
        val typeValue=if(TextUtils.isEmpty(deviceType)) "null" else deviceType
        //请求的时候添加请求头
        val builder = request.newBuilder()
            .removeHeader("token")
            .addHeader("Accept-Encoding", "identity")
            .addHeader("device-type",typeValue)
            .addHeader("version",VersionUtils.getVersion(App.instance).toString())
        if(!allowedPath && !TextUtils.isEmpty(userToken)){
            builder.addHeader("token",userToken!!)
        }
        if(request.url.encodedPath.contains("/material/") && !TextUtils.isEmpty(token)){
            builder.addHeader("t-token",token!!)
        }
        return chain.proceed(builder.build())
    }
}
