/*
 * Watches the external images collection, decides whether a changed image is a screenshot, and
 * overwrites it in place with the annotated image from ScreenshotHelper. onChange drops
 * collection-level URIs and, only while the app is in the foreground, schedules handleNewImage one
 * second later on the main thread. handleNewImage ignores events within 3 seconds of the last
 * accepted one, checks the folder or name, then calls annotateScreenshot. If writing is refused
 * with a recoverable security exception, the URI and bitmap are kept and a consent prompt is
 * launched; the hosting activity must forward its result to onActivityResult to finish the write.
 */
package app.screenshot

import android.app.Activity
import android.app.RecoverableSecurityException
import android.content.ContentResolver
import android.database.ContentObserver
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.util.Log
import com.weltavel.runnering.activity.App
import com.tencent.mmkv.MMKV
import java.util.concurrent.atomic.AtomicBoolean

class ScreenshotObserver3(
    private val activity: Activity,
    handler: Handler
) : ContentObserver(handler) {

    private val resolver: ContentResolver = activity.contentResolver
    private val handledPaths = mutableSetOf<String>()
    /**
     * Holds the target between the consent request in annotateScreenshot and onActivityResult;
     * only one pending write is kept, so a later refusal replaces it.
     */
    private var pendingUri: Uri? = null
    private var pendingBitmap: Bitmap? = null

    /**
     * Reset to false after every annotation attempt, whether it wrote, failed or found no bitmap.
     */
    private val processing = AtomicBoolean(false)
    private val lock = Any()
    /**
     * Time of the last event accepted by handleNewImage, read and written only under lock.
     */
    private var lastCaptureTime = 0L

    /**
     * The user ID drawn into the share image is read from the "id" key of this MMKV instance.
     */
    private val kv = MMKV.mmkvWithID("runner", 2)

    fun annotateScreenshot(uri: Uri) {
        synchronized(lock) {
            // From Q on the image is read through the content stream; before that, through the
            // file path in the DATA column.
            val bitmap = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                decodeFromUri(uri)
            }else {
                decodeLegacy(uri)
            }

            bitmap?.let {
                val shareBitmap = ScreenshotHelper.createShareImage(it, kv.decodeString("id"))
                try {
                    // Opening the URI for writing replaces the original screenshot's content with
                    // the annotated JPEG at quality 90.
                    resolver.openOutputStream(uri)?.use {
                        shareBitmap.compress(Bitmap.CompressFormat.JPEG, 90, it)
                    }
                    Log.e("AppReceiver", "成功更新原始截图: $uri")
                } catch (e: SecurityException) {
                    // On Q and later, a RecoverableSecurityException carries a system prompt for
                    // write access; 1801 is the request code that onActivityResult checks for.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && e is RecoverableSecurityException) {
                        pendingUri = uri
                        pendingBitmap = shareBitmap
                        val intentSender = e.userAction.actionIntent.intentSender
                        activity.startIntentSenderForResult(intentSender, 1801, null, 0, 0, 0)
                        Log.e("AppReceiver", "已请求用户授权修改: $uri")
                    } else {
                        Log.e("AppReceiver", "权限不足，无法修改此 URI: ${uri}, 错误: ${e.message}")
                        e.printStackTrace()
                    }
                } catch (e: Exception) {
                    Log.e("AppReceiver", "更新截图失败: ${e.message}")
                    e.printStackTrace()
                } finally {
                    // The finally block also runs when the consent prompt was launched, so the
                    // flag is cleared before the user answers.
                    processing.set(false)
                }


            } ?: run {
                // Reached when decoding returned null, for example when the stream or file could
                // not be opened.
                Log.e("AppReceiver", "无法获取截图")
                processing.set(false)
            }
        }
    }

    private fun decodeLegacy(uri: Uri): Bitmap? {
        val path = queryFilePath(uri) ?: return null
        return BitmapFactory.decodeFile(path)
    }

    /**
     * Any exception becomes null instead of propagating, so annotateScreenshot takes its no-bitmap
     * path.
     */
    private fun decodeFromUri(uri: Uri): Bitmap? {
        return try {
            resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Returns the DATA column of the first row, or null when the query yields no cursor or no
     * rows.
     */
    private fun queryFilePath(uri: Uri): String? {
        resolver.query(uri, arrayOf(MediaStore.Images.Media.DATA), null, null, null)?.use {
            if (it.moveToFirst()) {
                return it.getString(it.getColumnIndexOrThrow(MediaStore.Images.Media.DATA))
            }
        }
        return null
    }

    private fun queryScreenshotPath(uri: Uri): String? {
        // RELATIVE_PATH exists from Q on; older versions give the file's whole path in DATA.
        val folderColumn = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) MediaStore.Images.Media.RELATIVE_PATH else MediaStore.Images.Media.DATA
        val projection = arrayOf(
            MediaStore.Images.Media.DISPLAY_NAME,
            folderColumn
        )

        // Sorted newest first, so the first row is the latest image if the URI matches several.
        resolver.query(uri, projection, null, null, "${MediaStore.Images.Media.DATE_ADDED} DESC")
            ?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val displayName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME))
                    val relativePath = cursor.getString(cursor.getColumnIndexOrThrow(folderColumn))

                    Log.d("ScreenshotObserver", "文件名: $displayName, 目录: $relativePath")

                    // On Q and later relativePath looks like Pictures/Screenshots/, while earlier
                    // it is the whole file path; a match returns a path rebuilt under the public
                    // Pictures/Screenshots directory from the display name, whatever folder the
                    // row reported.
                    if (relativePath.contains("Screenshots") || displayName.contains("screenshot", ignoreCase = true)) {
                        return "${Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)}/Screenshots/$displayName"
                    }
                }
            }

        return null
    }

    // 在 Activity 中处理权限结果
    fun onActivityResult(requestCode: Int, resultCode: Int) {
        // Other request codes and a cancelled prompt leave the pending values in place.
        if (requestCode == 1801 && resultCode == Activity.RESULT_OK) {
            pendingUri?.let { uri ->
                pendingBitmap?.let { bitmap ->
                    try {
                        resolver.openOutputStream(uri)?.use {
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it)
                        }
                        Log.e("AppReceiver", "授权后成功更新截图: $uri")
                    } catch (e: Exception) {
                        Log.e("AppReceiver", "授权后更新失败: ${e.message}")
                        e.printStackTrace()
                    }
                }
            }
            // Cleared after the attempt whether or not the write worked, so each consent result is
            // used once.
            pendingUri = null
            pendingBitmap = null
        }
    }


    /**
     * 判断是否为截图路径
     */
    private fun isScreenshotPath(path: String): Boolean {
        return path.contains("Screenshots") || path.contains("screenshot", ignoreCase = true)
    }

    fun handleNewImage(uri: Uri) {
        val currentTime = System.currentTimeMillis()
        synchronized(lock) {
            // Events at 0 s and 2.5 s are accepted and dropped respectively; one at 3.1 s is
            // accepted again, because a dropped event does not move lastCaptureTime.
            if (currentTime - lastCaptureTime < 3000) {
                Log.e("AppReceiver", "跳过处理，currentTime时间间隔过短: $uri")
                return
            }
            lastCaptureTime = currentTime
        }

        // The lock is released before the query, and annotateScreenshot takes it again for the
        // decode and write.
        val path = queryScreenshotPath(uri)
        // Every path built by queryScreenshotPath contains "Screenshots", so a non-null result
        // passes this check.
        if (path != null && isScreenshotPath(path)) {
            Log.e("AppReceiver", "Detected screenshot: $path")
            annotateScreenshot(uri)
        }

    }

    override fun onChange(selfChange: Boolean, uri: Uri?) {
        super.onChange(selfChange, uri)
        uri?.let {
            Log.e("AppReceiver", "onChange进入方法${uri}")
            // Changes reported for the collection roots themselves are ignored, and only item URIs
            // go on.
            if (uri.toString()!="content://media/" && uri.toString()!="content://media/external/images/media"){
                //防止格外的uri进入
                if (App.isForegroundState()) {
                    // Each qualifying change posts its own task, and the 3-second window in
                    // handleNewImage thins out repeated events for the same capture.
                    Handler(Looper.getMainLooper()).postDelayed({
                        handleNewImage(it) // 1秒后执行
                    }, 1000)
                }
            }
        }
    }

    companion object
}
