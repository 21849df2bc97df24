/*
 * Passes content type and length through from the wrapped body and builds one counting, buffered
 * source the first time source() is called. Each read goes to the underlying source, adds the
 * returned count to a running total, and reports that total with the wrapped body's declared
 * length.
 */
package app.network

import java.io.IOException
import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Source
import okio.buffer

class ProgressResponseBody(
    private val responseBody: ResponseBody,
    private val progressListener: (bytesRead: Long, contentLength: Long) -> Unit
) : ResponseBody() {

    private var bufferedSource: BufferedSource? = null

    override fun contentType(): MediaType? = responseBody.contentType()

    override fun contentLength(): Long = responseBody.contentLength()

    override fun source(): BufferedSource {
        if (bufferedSource == null) {
            bufferedSource = responseBody.source().wrapSource().buffer()
        }
        return bufferedSource!!
    }

    private fun Source.wrapSource(): Source {
        return object : ForwardingSource(this) {
            var bytesRead = 0L

            @Throws(IOException::class)
            override fun read(sink: Buffer, byteCount: Long): Long {
                val read = super.read(sink, byteCount)
                // End of stream returns -1 and adds nothing, but the listener is still called one
                // more time with the final total.
                bytesRead += if (read != -1L) read else 0L
                progressListener(bytesRead, responseBody.contentLength())
                return read
            }
        }
    }
}
