/*
 * Watches the MediaStore images collection and, while the app is in the foreground, writes a
 * report banner over newly added screenshots at their own URI. onChange drops collection-level
 * URIs and posts handleChange to the main looper after one second. handleChange allows at most one
 * capture per three seconds, reads the row's name and relative path, and passes screenshots to
 * writeWatermarkedBitmap. That method decodes the image, composes it with composeReportImage and
 * writes JPEG back through the same URI. The debounce time and the whole decode-compose-write
 * sequence are guarded by one lock, and the saving flag is cleared on every exit from the write.
 */
package app.screenshot

import android.content.Context
import android.database.ContentObserver
import android.graphics.Bitmap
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

class ScreenshotObserver2(private val appContext: Context, handler: Handler) : ContentObserver(handler) {
    /**
     * Epoch millis of the last accepted change; it starts at zero, so the first change always
     * passes the three-second check.
     */
    private var lastCaptureTime: Long = 0
    /**
     * Shared monitor for the debounce check and the write, so two writes never run at the same
     * time.
     */
    private val lock = Any()

    private val seenPaths = mutableSetOf<String>()
    private val saving = AtomicBoolean(false)
    /**
     * Multi-process MMKV store; its "id" key supplies the user ID printed in the banner.
     */
    private val store = MMKV.mmkvWithID("runner", MMKV.MULTI_PROCESS_MODE)

    // 添加水印并覆盖原始截图
    fun writeWatermarkedBitmap(context: Context, uri: Uri) {
        synchronized(lock) {
            // On Android 11 and later without all-files access, the method logs and returns before
            // decoding, so nothing is written.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !hasStoragePermission()) {
                Log.e("AppReceiver", "缺少 MANAGE_EXTERNAL_STORAGE 权限")
                saving.set(false)
                return
            }
            // 使用 MediaStore 的 Uri 直接解码（无需路径转换）
            val bitmap = when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                    decodeBitmapStream(context, uri) // 直接使用 MediaStore Uri
                }
                else -> {
                    decodeFromUri(context, uri)
                }
            } ?: run {
                Log.e("AppReceiver", "无法获取截图")
                saving.set(false)
                return
            }

            // 后续水印和保存逻辑...
            val randomId = store.decodeString("id", "")
            val watermarkedBitmap = composeReportImage(bitmap, randomId)

            // Writes the composed JPEG at quality 90 over the content at the original URI.
            // Exceptions are only logged, and saving is cleared afterwards in every case.
            try {
                // 直接更新原始截图URI（覆盖原文件）
                context.contentResolver.openOutputStream(uri)?.use { outputStream ->
                    watermarkedBitmap.compress(
                        Bitmap.CompressFormat.JPEG,
                        90,
                        outputStream // 直接写入原始文件
                    )
                }
                Log.e("AppReceiver", "已更新原始截图: $uri")
            } catch (e: Exception) {
                Log.e("AppReceiver", "更新截图失败: ${e.message}")
                e.printStackTrace()
            }
            saving.set(false)
        }
    }

    // 通过URI查询截图文件路径
    private fun queryScreenshotPath(uri: Uri): String? {
        // Queries a single item URI and uses only its first row; RELATIVE_PATH is a column from
        // API 29 onward.
        val queryColumns = arrayOf(
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.RELATIVE_PATH
        )
        appContext.contentResolver.query(
            uri,
            queryColumns,
            null,
            null,
            MediaStore.Images.Media.DATE_ADDED + " DESC"
        )?.use { cursor ->
            if (cursor.moveToFirst()) {
                val displayName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME))
                val relativePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.RELATIVE_PATH))
                Log.d("ScreenshotObserver", "文件名: $displayName, 目录: $relativePath")
                // 检测是否是截图文件
                val isScreenshotFile = relativePath.contains("Screenshots") ||
                        displayName.contains("screenshot", ignoreCase = true)
                return if (isScreenshotFile) {
                    // 获取外部存储路径
                    val externalStorage = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                    "${externalStorage}/Screenshots/${displayName}"
                } else {
                    null
                }
            }
        }
        // Reached when the query returns null or has no rows.
        return null
    }

    private fun hasStoragePermission(): Boolean {
        // Before Android 11 there is no all-files access flag, so permission counts as granted.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Environment.isExternalStorageManager()
        } else {
            true
        }
    }

    // 判断路径是否为截图（排除已加水印的截图）
    private fun isScreenshotPath(path: String): Boolean {
        // The rebuilt path always contains "/Screenshots/", so this fails only when the path
        // contains "WatermarkedScreenshots".
        return (path.contains("Screenshots") || path.contains("screenshot", ignoreCase = true))
                && !path.contains("WatermarkedScreenshots")
    }

    // 去抖后检查是否为截图，再添加水印
    fun handleChange(uri: Uri) {
        // The time is taken before locking. A change less than 3000 ms after the last accepted one
        // is dropped: after 10000, a change at 12500 is skipped and one at 13000 is accepted. The
        // time is stored before the screenshot check, so any accepted change, screenshot or not,
        // starts a new window.
        val currentTime = System.currentTimeMillis()
        synchronized(lock) {
            if (currentTime - lastCaptureTime < 3000) {
                Log.e("AppReceiver", "跳过处理，currentTime时间间隔过短: $uri")
                return
            } else {
                lastCaptureTime = currentTime
            }
        }

        // 仅处理截图文件（不触碰系统文件）
        val screenshotPath = queryScreenshotPath(uri)
        if (screenshotPath != null && isScreenshotPath(screenshotPath)) {
            Log.e("AppReceiver", "Detected screenshot: $screenshotPath")

            writeWatermarkedBitmap(appContext, uri)
        }
    }

    /**
     * Only item URIs go further; the bare media root and the whole-collection URI are ignored.
     */
    override fun onChange(selfChange: Boolean, uri: Uri?) {
        super.onChange(selfChange, uri)
        uri?.let {
            Log.e("AppReceiver", "onChange进入方法" + it)
            if(it.toString() == "content://media/" || it.toString() == "content://media/external/images/media"){
                return@let
            }
            //判断是否在前台，如果是则处理截图
            if(App.isForegroundState()) {
                Handler(Looper.getMainLooper()).postDelayed(
                    {
                        handleChange(it)
                    }, 1000
                )
            }
        }
    }


}
