/*
 * Starts the local test backend and logs in through the app before sending two requests. The first
 * goes through the app's ApiProvider service and must return code 1. The second goes through a
 * copy of the app's OkHttpClient with an added network interceptor that rewrites version to "2".
 * OkHttp runs network interceptors after all application interceptors, so the change lands on a
 * request whose signing has already been done.
 */
package app.network

import com.weltavel.runnering.Backend
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Through the app's own client: the server accepts what SignInterceptor signs; a request changed after signing gets 401. */
@RunWith(RobolectricTestRunner::class)
class SignInterceptorTest {

    @Test
    fun serverAcceptsTheSignedRequestAndRefusesOneAlteredAfterSigning() {
        // use closes the server when the block ends, even when an assertion fails.
        Backend.start().use { server ->
            Backend.login()
            val api = ApiProvider.getApiService()
            assertEquals(1, JSONObject(api.checkAppVersion(mapOf("version" to "1")).blockingFirst().string()).getInt("code"))

            val appClient = RetrofitClient.getClient(ServerConfig.baseUrl).callFactory() as OkHttpClient
            val tampering = appClient.newBuilder().addNetworkInterceptor { chain ->
                val body = chain.request().body as FormBody
                val changed = FormBody.Builder()
                // Copies every form field in its original order and changes only the value of
                // version.
                for (i in 0 until body.size) changed.add(body.name(i), if (body.name(i) == "version") "2" else body.value(i))
                chain.proceed(chain.request().newBuilder().post(changed.build()).build())
            }.build()
            val request = Request.Builder().url(server.baseUrl() + "checkVersion")
                .post(FormBody.Builder().add("version", "1").build()).build()
            // The 401 is read from the JSON body's code field, not from the HTTP status.
            assertEquals(401, JSONObject(tampering.newCall(request).execute().body!!.string()).getInt("code"))
            // The Robolectric shadow application records every broadcast sent, so this checks the
            // app's own reaction to the refused request.
            assertTrue(shadowOf(RuntimeEnvironment.getApplication()).broadcastIntents.any { it.action == "forced_offline" })
        }
    }
}
