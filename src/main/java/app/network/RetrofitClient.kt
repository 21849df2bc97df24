package app.network

import com.weltavel.runnering.utils.dialog.ShowUpdateDialogFragment
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import q9.c0_2

object RetrofitClient {
    private var retrofit: c0_2? = null
    private var downloadRetrofit: c0_2? = null
    private var secondaryRetrofit: c0_2? = null

    fun getClient(baseUrl: String): c0_2 {
        if (retrofit == null) {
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

            retrofit = c0_2.b_2()
                .c(baseUrl)
                .g(httpClient)
                .b(s9.a_2.f())
                .a(r9.h_2.d())
                .e()
        }
        return retrofit!!
    }

    fun getDownloadClient(baseUrl: String, fileSize: Long, downFilePath: String, downloadListener: ShowUpdateDialogFragment.DownloadListener): c0_2 {
        val loggingInterceptor = HttpLoggingInterceptor().apply {
            setLevel(HttpLoggingInterceptor.Level.BODY)
        }
        val httpClient = OkHttpClient.Builder()
            .addInterceptor(DownloadProgressInterceptor(fileSize, downFilePath, downloadListener) { bytesRead, contentLength ->
                val progress = (100 * bytesRead / contentLength).toInt()
                //发送消息
                downloadListener.updateDownloadedBytes(bytesRead)
                downloadListener.updateProgress(progress, contentLength)
            })
            .build()

        downloadRetrofit = c0_2.b_2()
            .c(baseUrl)
            .g(httpClient)
            .b(s9.a_2.f())
            .a(r9.h_2.d())
            .e()

        return downloadRetrofit!!
    }

    fun getSecondaryClient(baseUrl: String): c0_2 {
        if (secondaryRetrofit == null) {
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

            secondaryRetrofit = c0_2.b_2()
                .c(baseUrl)
                .g(httpClient)
                .b(s9.a_2.f())
                .a(r9.h_2.d())
                .e()
        }
        return secondaryRetrofit!!
    }
}
