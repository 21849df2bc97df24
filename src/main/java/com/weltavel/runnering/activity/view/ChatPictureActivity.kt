/*
 * Shows a swipeable full-screen preview of chat images and can save the image on screen to the
 * device's Pictures collection. The images arrive in the launching Intent as a JSON string array.
 * initViews parses that list, clamps the start index and wires the ViewPager, which keeps
 * currentPosition and the "n/total" indicator in step as pages change; tapping the image or a page
 * closes the screen. A save runs saveImage, then asks for storage permission below Android 10,
 * then calls saveCurrentImage, which runs doSaveImage on an IO coroutine and reports the result on
 * the main thread. doSaveImage writes through MediaStore or to a public folder, copying the raw
 * stream when one opens and otherwise using a Glide-decoded bitmap; a failed write removes its
 * partial entry.
 */
package com.weltavel.runnering.activity.view

import android.Manifest
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.viewpager.widget.ViewPager
import app.screenshot.ToastUtils
import com.bumptech.glide.Glide
import com.weltavel.runnering.activity.adapter.SamplePagerAdapter
import com.weltavel.runnering.databinding.ActivityChatPictureBinding
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.tbruyelle.rxpermissions3.RxPermissions
import callback.AdapterCallback
import java.io.File
import java.io.InputStream
import java.io.OutputStream
import java.net.URL

/**
 * 聊天图片预览页。
 *
 * 支持左右切换、返回关闭，以及在需要时对当前图片执行保存到相册。
 */
class ChatPictureActivity : KtMvpBaseActivity() {

    private lateinit var binding: ActivityChatPictureBinding
    /**
     * Filled once in initViews; currentPosition always indexes into it.
     */
    private var pictureList: ArrayList<String> = arrayListOf()
    private var currentPosition: Int = 0
    /**
     * Controls whether countText, which also serves as the save button, is shown.
     */
    private var showSaveAction: Boolean = false
    private val gson = Gson()
    /**
     * SupervisorJob keeps one failed child from cancelling the scope, so later saves can still
     * launch; the IO dispatcher keeps network, disk and Glide's blocking get off the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    companion object {
        // The extra keys written here must match the ones read in initViews and parsePictureList;
        // pictureList must be a JSON array of strings.
        fun createIntent(
            context: Context,
            pictureList: String,
            chatIdList: String,
            selectedPosition: Int,
            showSaveAction: Boolean
        ): Intent {
            return Intent(context, ChatPictureActivity::class.java).apply {
                putExtra("chatPicture", pictureList)
                putExtra("chatMsg", chatIdList)
                putExtra("chatPicturePosition", selectedPosition)
                putExtra("chatShowSaveAction", showSaveAction)
            }
        }
    }

    override fun getContentView(): View {
        binding = ActivityChatPictureBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initViews(savedInstanceState: Bundle?) {
        pictureList = parsePictureList()
        // A blank extra, malformed JSON, a JSON null or "[]" all end here, so the code below can
        // assume at least one picture.
        if (pictureList.isEmpty()) {
            ToastUtils.showToast(this, "未获取到图片信息")
            finish()
            return
        }
        showSaveAction = intent.getBooleanExtra("chatShowSaveAction", false)
        // Out-of-range positions are clamped, e.g. 7 with 3 pictures becomes 2 and -1 becomes 0.
        currentPosition = intent.getIntExtra("chatPicturePosition", 0)
            .coerceIn(0, (pictureList.size - 1).coerceAtLeast(0))
        // The indicator is set directly after setup because onPageSelected is not relied on to
        // fire for the initial item.
        setupViewPager()
        updateIndicator()
        binding.countText.visibility = if (showSaveAction) View.VISIBLE else View.GONE
    }

    override fun initPresenter(isTransparent: Boolean) {
    }

    override fun initListeners() {
        // 关闭页面
        binding.pictureImage.setOnClickListener { finish() }

        // 保存当前图片
        binding.countText.setOnClickListener { saveImage() }
    }

    private fun setupViewPager() {
        val adapter = SamplePagerAdapter(this, pictureList)
        binding.pictureViewPager.adapter = adapter
        binding.pictureViewPager.currentItem = currentPosition
        // Keeping currentPosition current is what makes saveCurrentImage save the visible page
        // rather than the one first opened.
        binding.pictureViewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                currentPosition = position
                updateIndicator()
            }
        })
        adapter.setAdapterCallBack(object : AdapterCallback {
            override fun onItemClick(position: Int, view: View) {
                finish()
            }
        })
    }

    private fun updateIndicator() {
        // For example, the first of five pictures shows "1/5".
        binding.indexText.text = if (pictureList.isEmpty()) "0/0" else "${currentPosition + 1}/${pictureList.size}"
    }

    private fun parsePictureList(): ArrayList<String> {
        val rawPictureList = intent.getStringExtra("chatPicture").orEmpty()
        if (rawPictureList.isBlank()) return arrayListOf()
        val type = object : TypeToken<ArrayList<String>>() {}.type
        // Parse errors are logged and turned into an empty list; the elvis also covers Gson
        // returning null for a JSON null.
        return runCatching {
            gson.fromJson<ArrayList<String>>(rawPictureList, type)
        }.onFailure {
            Log.e("ChatPictureActivity", "parsePictureList failed", it)
        }.getOrNull() ?: arrayListOf()
    }

    private fun saveImage() {
        if (pictureList.isEmpty()) {
            ToastUtils.showToast(this, "没有可保存的图片")
            return
        }
        // On Android 10 and later the image is inserted through MediaStore, so no storage
        // permission is requested; older versions need WRITE_EXTERNAL_STORAGE for the public
        // Pictures folder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            saveCurrentImage()
        } else {
            RxPermissions(this)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe {
                    if (it) {
                        saveCurrentImage()
                    } else {
                        ToastUtils.showToast(this, "请先授予相册权限")
                    }
                }
        }
    }

    private fun saveCurrentImage() {
        // The URL is read at tap time and captured by the coroutine, so swiping during a save does
        // not change what is written.
        val imageUrl = pictureList.getOrNull(currentPosition)
        if (imageUrl.isNullOrBlank()) {
            ToastUtils.showToast(this, "图片地址无效")
            return
        }
        // runCatching gathers every error from doSaveImage, including network, file, MediaStore
        // and Glide failures, into one result that is turned into a toast on the main thread.
        scope.launch {
            val result = runCatching {
                doSaveImage(imageUrl)
            }
            withContext(Dispatchers.Main) {
                result.onSuccess {
                    Toast.makeText(this@ChatPictureActivity, "保存图片到相册成功", Toast.LENGTH_SHORT).show()
                }.onFailure {
                    Log.e("ChatPictureActivity", "saveCurrentImage failed, url=$imageUrl", it)
                    ToastUtils.showToast(this@ChatPictureActivity, "保存失败，请稍后重试")
                }
            }
        }
    }

    /**
     * 按 Android 版本选择不同的写入链路。
     *
     * @param imageUrl 当前页展示的图片地址，可以是 URL 或本地路径
     */
    private fun doSaveImage(imageUrl: String) {
        // Computed once so the display name, MIME type and compress format all agree.
        val targetFileName = buildFileName(imageUrl)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            saveImageToGallery(imageUrl, targetFileName)
        } else {
            val picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            val targetDir = File(picturesDir, "TownletRunner")
            // A failed mkdirs throws IllegalStateException, which saveCurrentImage reports as a
            // failed save.
            if (!targetDir.exists()) {
                check(targetDir.mkdirs()) { "Failed to create target directory" }
            }
            // The same file name saved twice overwrites the earlier file, because outputStream
            // truncates it.
            val targetFile = File(targetDir, targetFileName)
            try {
                targetFile.outputStream().use { outputStream ->
                    writeImageToOutputStream(imageUrl, targetFileName, outputStream)
                }
            } catch (throwable: Throwable) {
                // Removes the half-written file so no broken image is left, then rethrows so the
                // caller still shows the failure.
                if (targetFile.exists()) {
                    targetFile.delete()
                }
                throw throwable
            }
            // Asks the media scanner to index the new file so gallery apps show it.
            sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(targetFile)))
        }
    }

    /**
     * 将图片写入 MediaStore，确保 content/file/网络/本地 URL 最终都能落到相册。
     *
     * @param imageUrl 原始图片地址
     * @param targetFileName 相册中展示的目标文件名
     */
    private fun saveImageToGallery(imageUrl: String, targetFileName: String) {
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, targetFileName)
            put(MediaStore.Images.Media.MIME_TYPE, getMimeType(targetFileName))
            put(
                MediaStore.Images.Media.RELATIVE_PATH,
                Environment.DIRECTORY_PICTURES + File.separator + "TownletRunner"
            )
            // Marks the entry as pending, which hides it from other apps until the write finishes
            // and the flag is cleared below.
            put(MediaStore.Images.Media.IS_PENDING, 1)
        }
        val imageUri = contentResolver.insert(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            values
        ) ?: error("Failed to create MediaStore record")
        try {
            contentResolver.openOutputStream(imageUri)?.use { outputStream ->
                writeImageToOutputStream(imageUrl, targetFileName, outputStream)
            } ?: error("Failed to open MediaStore output stream")
            values.clear()
            values.put(MediaStore.Images.Media.IS_PENDING, 0)
            contentResolver.update(imageUri, values, null, null)
        } catch (throwable: Throwable) {
            // Drops the MediaStore record so a failed or partial write leaves no empty image
            // behind.
            contentResolver.delete(imageUri, null, null)
            throw throwable
        }
    }

    /**
     * 将图片数据写入输出流。
     *
     * @param imageUrl 图片地址
     * @param targetFileName 目标文件名，用于决定压缩格式
     * @param outputStream 输出流
     */
    private fun writeImageToOutputStream(imageUrl: String, targetFileName: String, outputStream: OutputStream) {
        // A direct byte copy keeps the original file unchanged; re-encoding happens only when no
        // stream can be opened.
        val inputStream = openImageStream(imageUrl)
        if (inputStream != null) {
            inputStream.use { stream ->
                stream.copyTo(outputStream)
            }
        } else {
            compressBitmap(imageUrl, targetFileName, outputStream)
        }
    }

    /**
     * 打开图片数据流。
     *
     * @param imageUrl 图片地址
     * @return 可用时返回输入流，不支持时返回 `null`
     */
    private fun openImageStream(imageUrl: String): InputStream? {
        // The scheme checks run before the plain-path check; null (offline remote URL, or an
        // unknown path) sends the caller to the Glide fallback.
        return when {
            // ContentResolver 可以直接读取 content 资源。
            imageUrl.startsWith("content://", ignoreCase = true) -> {
                contentResolver.openInputStream(Uri.parse(imageUrl))
            }
            // file:// 也通过 ContentResolver 打开。
            imageUrl.startsWith("file://", ignoreCase = true) -> {
                contentResolver.openInputStream(Uri.parse(imageUrl))
            }
            // 远程图片需要联网后才能读取。
            imageUrl.startsWith("http://", ignoreCase = true) ||
                imageUrl.startsWith("https://", ignoreCase = true) -> {
                // When offline this returns null instead of throwing, so Glide is tried next.
                if (isNetworkAvailable()) URL(imageUrl).openStream() else null
            }
            // 直接按本地路径读取文件。
            File(imageUrl).exists() -> File(imageUrl).inputStream()
            else -> null
        }
    }

    /**
     * 当输入流不可用时，使用 Glide 兜底加载并压缩。
     *
     * @param imageUrl 图片地址
     * @param targetFileName 目标文件名，用于决定压缩格式
     * @param outputStream 输出流
     */
    private fun compressBitmap(imageUrl: String, targetFileName: String, outputStream: OutputStream) {
        // Glide 负责兜底处理流不可直读的场景。
        val bitmap = Glide.with(this).asBitmap().load(imageUrl).submit().get()
        // get() blocks until Glide finishes and is valid here because this runs on the IO scope;
        // quality 100 with a format chosen from the file name.
        val compressed = bitmap.compress(getCompressFormat(targetFileName), 100, outputStream)
        // A false return becomes an exception, so saveCurrentImage reports a failure instead of
        // success.
        check(compressed) { "Failed to compress bitmap" }
    }

    /**
     * 根据图片地址构造保存时使用的文件名。
     *
     * @param imageUrl 原始图片地址
     * @return 相册中展示的文件名
     */
    private fun buildFileName(imageUrl: String): String {
        val baseName = imageUrl.substringAfterLast('/')
            .substringBefore('?')
            .trim()
        return if (baseName.isNotEmpty() && baseName.contains('.')) {
            baseName
        } else "chat_${System.currentTimeMillis()}.jpg"
    }

    private fun isNetworkAvailable(): Boolean {
        // Any missing service, network or capability record counts as offline.
        val manager = getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val network = manager.activeNetwork ?: return false
        val capabilities = manager.getNetworkCapabilities(network) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    private fun getCompressFormat(fileName: String): Bitmap.CompressFormat {
        return when {
            fileName.endsWith(".png", ignoreCase = true) -> Bitmap.CompressFormat.PNG
            // WEBP_LOSSLESS exists only from Android 11, so on earlier versions a .webp name falls
            // through to JPEG.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R &&
                fileName.endsWith(".webp", ignoreCase = true) -> Bitmap.CompressFormat.WEBP_LOSSLESS
            else -> Bitmap.CompressFormat.JPEG
        }
    }

    private fun getMimeType(fileName: String): String {
        return when {
            fileName.endsWith(".png", ignoreCase = true) -> "image/png"
            fileName.endsWith(".webp", ignoreCase = true) -> "image/webp"
            fileName.endsWith(".gif", ignoreCase = true) -> "image/gif"
            else -> "image/jpeg"
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the scope stops pending save coroutines before their main-thread toast step
        // runs against a destroyed activity.
        scope.cancel()
    }
}
