/*
 * Watches the shared images collection and, while the app is in the foreground, saves a copy of
 * each new screenshot with a header and footer drawn by ScreenshotUtils.drawWatermark. Control
 * runs from onChange, one second later to onScreenshotDetected, which throttles and checks the
 * row's folder and name, then to saveWatermarkedScreenshot and insertWatermarkedImage, and after a
 * random 1–3 second delay to processScreenshot. The MMKV store, keyed by the original screenshot's
 * URI, remembers the first copy made for it, so a later copy of the same screenshot leads to
 * deleting that earlier copy. The delayed steps are posted to the main looper, so they run one
 * after another on that thread.
 */
package app.screenshot

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.database.ContentObserver
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import com.weltavel.runnering.activity.App
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV
import java.lang.reflect.Type
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.random.Random

class ScreenshotObserver(private val context: Context, handler: Handler) :
    ContentObserver(handler) {
    private val resolver: ContentResolver = context.contentResolver
    /**
     * Holds the new copy's URI first, then any URIs stored for the same original; as a Kotlin
     * LinkedHashSet it keeps insertion order and drops duplicates, which processScreenshot relies
     * on when it reads index 1.
     */
    private val pendingUris = mutableSetOf<String>()
    private val processedUris: MutableSet<String> = mutableSetOf()
    private val isSaving = AtomicBoolean(false)

    private val lock = Any()

    /**
     * Read and written only under lock, by the throttle in onScreenshotDetected.
     */
    private var lastProcessTime = 0L // 记录上次处理的时间戳
    private val isProcessing = AtomicBoolean(false)
    private var count = 0;
    /**
     * Multi-process MMKV instance: saveWatermarkedScreenshot reads the user ID under key "id", and
     * processScreenshot keeps JSON lists keyed by original screenshot URIs.
     */
    private val store = MMKV.mmkvWithID("runner", MMKV.MULTI_PROCESS_MODE);
    override fun onChange(selfChange: Boolean, uri: Uri?) {
        super.onChange(selfChange, uri)
        if (uri != null) {
            Log.e("AppReceiver","onChange进入方法"+uri);
            // The collection root and the images root are skipped, so only notifications naming a
            // single item go on; the screenshot check then runs one second after the notification.
            if(uri.toString()!="content://media/" && uri.toString()!="content://media/external/images/media"){
                if (App.isForegroundState()) {
                    Handler(Looper.getMainLooper()).postDelayed({
                        onScreenshotDetected(uri)
                    }, 1000)

                }
            }

        }
    }

    private fun processScreenshot(uri: Uri,oldUri:Uri,context: Context){
        Log.e("AppReceiver","进入handler方法")
        // The field outlives calls, so clearing it first leaves only this call's URIs in the set.
        pendingUris.clear()
        pendingUris.add(uri.toString())
        val str = store.decodeString(oldUri.toString())
        // First copy for this original: nothing is deleted, and the new copy's URI is saved as a
        // one-element JSON list. Only this branch writes to the store.
        if (TextUtils.isEmpty(str)) {
            val gson = Gson()
            store.encode(oldUri.toString(),gson.toJson(pendingUris))
        } else {
            val gson = Gson()
            val type: Type = object : TypeToken<ArrayList<String>>() {}.type
            // Malformed JSON yields an empty list, so the set keeps one entry and nothing is
            // deleted.
            val imageDate: List<String> = try {
                gson.fromJson(str, type)
            } catch (e: JsonSyntaxException) {
                emptyList()
            }
            pendingUris.addAll(imageDate)
        }
        Log.e("AppReceiver","打印准备删除的图片地址"+pendingUris.size);
        // Example: original A first gives copy W1, stored as [W1]; a later copy W2 of A makes the
        // set {W2, W1}, so index 1 is W1 and that older copy is deleted. If the stored list
        // already held W2, the set stays at size 1.
        if (pendingUris.size == 2) {
            val str: String = pendingUris.toList().get(1)
            deleteScreenshot(context, str)
        }
    }
    private fun saveWatermarkedScreenshot(context: Context, uri: Uri) {
        // Serializes decoding, drawing and inserting with every other block that holds lock,
        // including the throttle check in onScreenshotDetected.
        synchronized(lock) {
            // From Q on, the image is read through its content stream; below Q it is read from the
            // file path in the DATA column.
            val screenshotBitmap = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ScreenshotUtils.decodeBitmapFromUri(context, uri)
            } else {
                ScreenshotUtils.loadBitmapFromUri(context, uri)
            }
            Log.e("AppReceiver", "打印count" + count);
            if (screenshotBitmap != null) {
                // A missing "id" gives an empty string, which is passed as the user ID.
                val str = store.decodeString("id", "")
                val bitmap = ScreenshotUtils.drawWatermark(screenshotBitmap, str);

                insertWatermarkedImage(context, uri, bitmap)
                isSaving.set(false) // 标记处理完成
            } else {
                Log.e("AppReceiver", "无法获取截图");
                isSaving.set(false) // 标记为不在处理
            }
        }
    }
    private fun deleteScreenshot(context: Context, imageUriStr: String) {
        try {
            val uri = Uri.parse(imageUriStr)
            // Returns the number of rows removed, and zero is logged as not deleted; any exception
            // is caught and logged here, so a failure never reaches processScreenshot.
            val deletedRows = context.contentResolver.delete(uri, null, null)
            if (deletedRows > 0) {
                Log.e("AppReceiver", "成功删除上一张截图: $uri")
            } else {
                Log.e("AppReceiver", "未能删除上一张截图: $uri")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("AppReceiver", "删除截图失败: ${e.message}")
        }
    }

    @SuppressLint("Range")
    private fun getScreenshotPath(uri: Uri): String? {
        // RELATIVE_PATH exists from Q on; older versions give the file's whole path in DATA.
        val folderColumn = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) MediaStore.Images.Media.RELATIVE_PATH else MediaStore.Images.Media.DATA
        val projection = arrayOf(
            MediaStore.Images.Media.DISPLAY_NAME, // 文件名
            folderColumn // 目录路径
        )
        // Only the first row is read; for a single-item URI that row is the item itself.
        val cursor = context.contentResolver.query(uri, projection, null, null, "date_added DESC")
        cursor?.use {
            if (it.moveToFirst()) {
                val displayName =
                    it.getString(it.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME))
                val relativePath =
                    it.getString(it.getColumnIndexOrThrow(folderColumn))

                // 调试：打印信息
                Log.d("ScreenshotObserver", "文件名: $displayName, 目录: $relativePath")

                // 判断是否为截屏目录
                if (relativePath.contains("Screenshots") || displayName.contains("screenshot", ignoreCase = true)) {
                    // This path is taken from the row's folder and display name. It only feeds
                    // isScreenshotPath.
                    return "$relativePath$displayName"
                }
            }
        }
        return null
    }
    /**
     * Excluding WatermarkedScreenshots stops the copies written by insertWatermarkedImage, which
     * are named screenshot_<millis>.jpg, from being detected and watermarked again.
     */
    private fun isScreenshotPath(path: String): Boolean {
        // 检查截屏目录或常见截屏文件名关键词
        return (path.contains("Screenshots") ||
                path.contains("screenshot", ignoreCase = true))&&!path.contains("WatermarkedScreenshots")
    }

    @SuppressLint("RestrictedApi")
    private fun onScreenshotDetected(uri: Uri) {
        val currentTime = System.currentTimeMillis() // 获取当前时间戳
        synchronized(lock){
            // Example: a change handled at 10000 ms sets lastProcessTime; one at 12500 ms is
            // skipped (2500 < 3000) and leaves the timestamp as it is, while one at 13000 ms goes
            // on. The timestamp moves before the row is queried, so any change that passes,
            // screenshot or not, restarts the window.
            if (currentTime - lastProcessTime < 3000) { // 判断时间间隔
                Log.e("AppReceiver","跳过处理，currentTime时间间隔过短: $uri")
                return // 时间间隔过短，跳过处理
            }
            lastProcessTime = currentTime
        }
        val path = getScreenshotPath(uri);
        if (path != null && isScreenshotPath(path)) {
            Log.e("AppReceiver", "Detected screenshot: $path");
            saveWatermarkedScreenshot(context, uri);
        }
    }

    @SuppressLint("RestrictedApi")
    private fun insertWatermarkedImage(context: Context, oldUri: Uri, bitmap: Bitmap) {
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "screenshot_${System.currentTimeMillis()}.jpg")
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            // This is the folder that isScreenshotPath excludes.
            put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/WatermarkedScreenshots/")
        }
        val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        uri?.let {
            try {
                // Writes JPEG at quality 90. If the stream is null, nothing is written but cleanup
                // is still scheduled; an exception skips the scheduling.
                context.contentResolver.openOutputStream(it)?.use { outputStream ->
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream)
                }
                // The upper bound of Random.nextLong is exclusive, so the delay is 1000 to 2999
                // ms.
                val randomDelay = Random.nextLong(1000, 3000) // 随机延迟 1-3 秒
                Handler(Looper.getMainLooper()).postDelayed({
                    processScreenshot(it,oldUri,context);
                }, randomDelay)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
