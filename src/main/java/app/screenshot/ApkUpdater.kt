/*
 * Downloads an APK into a file while reporting progress through a listener, and hands a finished
 * file to the system installer. downloadToFile calls the listener with the target path first. It
 * then calls onError, or, once the stream ends, onDownloaded with the file's Uri.
 */
package app.screenshot

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.util.Log
import androidx.core.content.FileProvider
import app.network.ProgressResponseBody
import com.weltavel.runnering.activity.App
import com.weltavel.runnering.utils.dialog.ShowUpdateDialogFragment.DownloadListener
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.RandomAccessFile

internal object ApkUpdater {
    /**
     * Any failure is only printed and the caller gets no signal, including a file outside the
     * FileProvider's configured paths, which makes getUriForFile throw.
     */
    fun installApk(file: File, activity: Activity) {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // From Android N the installer gets a content Uri from the FileProvider with authority
            // package name plus ".fileprovider", plus a read grant so it can open the file; older
            // versions take a plain file Uri.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                val authority: String = activity.packageName + ".fileprovider"
                intent.setDataAndType(
                    FileProvider.getUriForFile(activity.applicationContext, authority, file),
                    "application/vnd.android.package-archive"
                )
            } else {
                intent.setDataAndType(
                    Uri.fromFile(file),
                    "application/vnd.android.package-archive"
                )
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            activity.startActivityForResult(intent, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * An empty filePath gets a millisecond-timestamped name. startsPoint is the byte offset where
     * writing begins, so bytes before it are kept.
     */
    fun downloadToFile(body: ProgressResponseBody, filePath: String, startsPoint: Long, listener: DownloadListener) {
        var filePath = filePath
        if (filePath.isEmpty()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                filePath = "${App.getInstance().externalCacheDir?.path}/runner_${System.currentTimeMillis()}.apk"
            } else {
                filePath = "${Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)}/runner_${System.currentTimeMillis()}.apk"
            }
        }
        val file = File(filePath)
        var inputStream: InputStream? = null
        var randomAccessFile: RandomAccessFile? = null
        var isSuccess = false
        try {
            // Called with the path before any byte is read, even if the download later fails.
            listener.onSuccess(filePath)
            val buf = ByteArray(8192)
            // Mode rw creates the file if absent and does not truncate it.
            randomAccessFile = RandomAccessFile(file, "rw")
            // Resume writing at the given offset
            randomAccessFile.seek(startsPoint)
            inputStream = body.byteStream()
            while (true) {
                val len: Int
                // A read failure reports onError and leaves the loop with isSuccess false, so
                // onDownloaded is skipped.
                try {
                    len = inputStream.read(buf)
                } catch (e: IOException) {
                    listener.onError(e.toString())
                    break
                }
                if (len == -1) {
                    isSuccess = true
                    break
                }
                randomAccessFile.write(buf, 0, len);
            }
        } catch (e: Exception) {
            Log.e("writeFile", "Error: " + e.message, e)
            listener.onError(e.toString())
        } finally {
            // Each close is tried separately with its failure ignored, so a failed input close
            // still lets the file close.
            try {
                inputStream?.close()
            } catch (e: IOException) {
            }
            try {
                randomAccessFile?.close()
            } catch (e: IOException) {
            }
        }
        if (isSuccess) {
            listener.onDownloaded(Uri.fromFile(file))
        }
    }
}
