/*
 * Keeps three cached Retrofit instances built on OkHttp. The main and secondary clients run
 * HeaderInterceptor, then SignInterceptor, then a body-level logger. Each of those two is rebuilt
 * only when asked for a base URL whose text differs from the cached one. The download client is
 * built again on every call and reports progress to the given listener. Only the main client posts
 * its callbacks to the Android main thread.
 */
package app.network

import android.os.Handler
import android.os.Looper
import com.weltavel.runnering.utils.dialog.ShowUpdateDialogFragment
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitClient {
    private var retrofit: Retrofit? = null
    private var downloadRetrofit: Retrofit? = null
    private var secondaryRetrofit: Retrofit? = null

    fun getClient(baseUrl: String): Retrofit {
        if (retrofit?.baseUrl()?.toString() != baseUrl) {
            val loggingInterceptor = HttpLoggingInterceptor().apply {
                setLevel(HttpLoggingInterceptor.Level.BODY)
                // The logger runs after HeaderInterceptor, so it sees both token headers;
                // redacting them keeps their values out of the logs.
                redactHeader("token")
                redactHeader("t-token")
            }
            // Order matters: SignInterceptor reads the token header that HeaderInterceptor has
            // just set, and the logger comes last so it records the final signed request.
            val httpClient = OkHttpClient.Builder()
                .addInterceptor(HeaderInterceptor())
                .addInterceptor(SignInterceptor())
                .addInterceptor(loggingInterceptor)
                .build()

            retrofit = Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(httpClient)
                .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
        }
        return retrofit!!
    }

    fun getDownloadClient(baseUrl: String, fileSize: Long, downFilePath: String, downloadListener: ShowUpdateDialogFragment.DownloadListener): Retrofit {
        val loggingInterceptor = HttpLoggingInterceptor().apply {
            setLevel(HttpLoggingInterceptor.Level.BODY)
        }
        val httpClient = OkHttpClient.Builder()
            .addInterceptor(DownloadProgressInterceptor(fileSize, downFilePath, downloadListener) { bytesRead, contentLength ->
                val progress = (100 * bytesRead / contentLength).toInt()
                //发送消息
                downloadListener.onRangeIndex(bytesRead)
                downloadListener.onProgress(progress.toLong(), contentLength)
            })
            .build()

        // Each call replaces downloadRetrofit, so the field always holds the latest download
        // client.
        downloadRetrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(httpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()

        return downloadRetrofit!!
    }

    fun getSecondaryClient(baseUrl: String): Retrofit {
        // Caches the same way as getClient, but keeps Retrofit's default callback executor.
        if (secondaryRetrofit?.baseUrl()?.toString() != baseUrl) {
            val loggingInterceptor = HttpLoggingInterceptor().apply {
                setLevel(HttpLoggingInterceptor.Level.BODY)
                redactHeader("token")
                redactHeader("t-token")
            }
            val httpClient = OkHttpClient.Builder()
                .addInterceptor(HeaderInterceptor())
                .addInterceptor(SignInterceptor())
                .addInterceptor(loggingInterceptor)
                .build()

            secondaryRetrofit = Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
        }
        return secondaryRetrofit!!
    }
}
