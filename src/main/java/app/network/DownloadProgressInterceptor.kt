/*
 * Wraps each download response body in a ProgressResponseBody so that every read reports a running
 * byte count. It passes that wrapped body to ApkUpdater.downloadToFile with the target path, size
 * and listener, then returns a response that carries the same wrapped body.
 */
package app.network

import app.screenshot.ApkUpdater
import com.weltavel.runnering.utils.dialog.ShowUpdateDialogFragment
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class DownloadProgressInterceptor(
    private val fileSize: Long,
    private val downloadPath: String,
    private val downloadListener: ShowUpdateDialogFragment.DownloadListener,
    private val progressListener: (bytesRead: Long, contentLength: Long) -> Unit
) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalResponse = chain.proceed(chain.request())
        val originalBody = originalResponse.body
        val progressResponseBody = originalBody?.let {
            ProgressResponseBody(it, progressListener)
        }
        // The file is written inside intercept, before the response reaches Retrofit. When the
        // response has no body, nothing is written and the rebuilt response carries a null body.
        progressResponseBody?.let { ApkUpdater.downloadToFile(it, downloadPath,fileSize,downloadListener) }
        return originalResponse.newBuilder()
            .body(progressResponseBody)
            .build()
    }
}
