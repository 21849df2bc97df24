/*
 * Supports the screenshot pipeline. composeReportImage builds a taller bitmap with a logo and
 * app-name header, a prompt line, the original image and five lines of user, location, time, model
 * and version. The decode helpers read a content URI either as a stream after a probe open, or
 * through its DATA file path. registerObserver attaches ScreenshotObserver2 to the external images
 * collection, and unregisterObserver detaches that same instance. JvmName fixes the class name
 * Java callers see.
 */
@file:JvmName("ScreenshotUtilsKt")

package app.screenshot

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.util.Log
import com.weltavel.runnering.activity.App
import com.umeng.umzid.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// 生成合成后的完整Bitmap
 fun composeReportImage(bitmap: Bitmap, userId: String): Bitmap {
    // 配置参数
    val logoSize = 100
    // The logo is a 100 px square drawn 20 px below the top edge.
    val logoMargin = 20

    // 加载Logo图片
    val logoBitmap = BitmapFactory.decodeResource(App.getInstance().resources, R.mipmap.ic_launcher)

    // 计算每行信息高度
    val textSize = 40f
    val textMargin = 15
    val infoTextSize = 35f
    val infoTopPadding = 30 // 截图与底部信息之间的间距
    val bottomExtraHeight = 200 // 底部额外留白（用于显示其他辅助信息）

    // 计算关键区域高度
    val topInfoHeight = 2 * textSize + logoSize + 60 + textMargin // Logo + 两行信息
    // Top region is 2*40+100+60+15 = 255 px and bottom region is 5*35+200+30 = 405 px. So a
    // 1080x2400 screenshot yields a 1080x3060 canvas.
    val bottomInfoHeight = 5 * infoTextSize + bottomExtraHeight + infoTopPadding // 五行信息 + 底部留白

    // 计算最终画布尺寸（包含底部额外高度）
    val finalHeight = bitmap.height + topInfoHeight.toInt() + bottomInfoHeight.toInt()
    val keyRegionWidth = bitmap.width
    val finalWidth = keyRegionWidth

    // The canvas width equals the screenshot width, so the screenshot is drawn unscaled at x = 0
    // on a white background.
    val resultBitmap = Bitmap.createBitmap(finalWidth, finalHeight, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(resultBitmap)
    canvas.drawColor(Color.WHITE)

    // 初始化画笔
    val paint = Paint().apply {
        color = Color.BLACK
        this.textSize = textSize
        isAntiAlias = true
        typeface = Typeface.DEFAULT_BOLD
    }

    // 水平居中计算：Logo和文字组合后的起始x坐标
    val app_name = App.getInstance().resources.getString(R.string.app_name)
    // The logo-plus-name group is centred. For a 200 px title on a 1080 px canvas, the group width
    // is 100+30+200 = 330 and it starts at (1080-330)/2 = 375.
    val textWidth = paint.measureText(app_name)
    val combinedWidth = logoSize + textMargin * 2 + textWidth
    val horizontalStartX = (finalWidth - combinedWidth) / 2

    // 顶部信息（Logo + 第一行文字）居中
    val topY = logoMargin.toFloat()
    // The launcher icon is scaled with filtering to the fixed logo size, whatever its own density.
    val scaledLogoBitmap = Bitmap.createScaledBitmap(logoBitmap, logoSize, logoSize, true)
    canvas.drawBitmap(scaledLogoBitmap, horizontalStartX.toFloat(), topY, null)

    // 第一行文字：Logo右侧的应用名
    canvas.drawText(app_name, horizontalStartX + logoSize + textMargin, topY + logoSize / 2 + textSize / 3, paint)


    //下面是提示骑手包含的文字
    // 文字居中（整个画布居中）
    paint.textAlign = Paint.Align.CENTER
    // With CENTER alignment, x is the canvas midpoint; the baseline is 20+100+15+40 = 175.
    canvas.drawText("为了更快的解决问题，请使用此图反馈问题", finalWidth / 2f, topY + logoSize + textMargin + 40, paint)
    // The screenshot starts at y = 255, directly below the header region.
    canvas.drawBitmap(bitmap, 0f, topInfoHeight.toFloat(), null)

    // 底部信息起始位置（截图下方）
    val bitmapTopMY = topInfoHeight.toFloat()
    // The first info baseline is 255 + height + 40 + 30, so a 2400 px image gives 2725.
    val bitmapStartY = bitmapTopMY + bitmap.height + 40 + infoTopPadding

    // 绘制左下角主要信息
    val infoText1 = "骑手ID: $userId"
    // Latitude and longitude are read from App at compose time, not at capture time.
    val infoText2 = "骑手位置: ${App.latitude}," +
            "${App.longitude}"

    // Formatted with the device clock and default locale when the banner is composed.
    val infoText3 = "当前时间: ${SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.getDefault()).format(Date())}"
    val infoText4 = "手机型号: ${Build.MODEL}"
    val verName: String = DeviceUtils.getVersionName(App.getInstance())
    val infoText5 = "当前版本: $verName"

    // The info block uses 35 px text, left-aligned 20 px from the edge.
    paint.textSize = 35f
    paint.color = Color.BLACK
    // 绘制主要信息文字（靠左对齐）
    val infoStartX = 20f // 距离左边缘20px

    paint.textAlign = Paint.Align.LEFT
    canvas.drawText(infoText1, infoStartX, bitmapStartY.toFloat(), paint)

    paint.textAlign = Paint.Align.LEFT
    // Each line sits 75 px (35+40) below the previous one, so the fifth baseline is 2725+300 =
    // 3025, inside a 3060 px canvas.
    canvas.drawText(infoText2, infoStartX, bitmapStartY + 35f+ 40, paint)

    paint.textAlign = Paint.Align.LEFT
    canvas.drawText(infoText3, infoStartX, bitmapStartY + 2*35f + 2*40, paint)

    paint.textAlign = Paint.Align.LEFT
    canvas.drawText(infoText4, infoStartX, bitmapStartY + 3*35f + 3*40, paint)

    paint.textAlign = Paint.Align.LEFT
    canvas.drawText(infoText5, infoStartX, bitmapStartY + 4*35f + 4*40, paint)

    return resultBitmap
}

//通过文件路径将本地图片解码为Bitmap
fun decodeFromUri(context: Context, uri: Uri): Bitmap? {
    // 从 Uri 获取文件路径（适用于文件类型 Uri）
    val filePath = getFilePathFromUri(context, uri)
    // Null when no DATA value is found; decodeFile itself returns null for an unreadable file.
    return if (filePath != null) {
        BitmapFactory.decodeFile(filePath)
    } else {
        null
    }
}


//通过Uri将图片转成Bitmap对象
fun decodeBitmapStream(context: Context, uri: Uri): Bitmap? {
    // A failed probe open logs and returns null; an exception while decoding also yields null.
    if (!canOpenUri(context, uri)) {
        Log.e("AppReceiver", "无效的 URI: $uri")
        return null
    }
    return try {
        context.contentResolver.openInputStream(uri)?.use { input ->
            BitmapFactory.decodeStream(input)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

// 从 Uri 获取文件路径（关键步骤）
fun getFilePathFromUri(context: Context, uri: Uri): String? {
    // Reads the DATA column from the first row; the cursor is closed by use, and null results when
    // there are no rows.
    val projection = arrayOf(MediaStore.Images.Media.DATA)
    val cursor = context.contentResolver.query(uri, projection, null, null, null)
    cursor?.use {
        if (it.moveToFirst()) {
            return it.getString(it.getColumnIndexOrThrow(MediaStore.Images.Media.DATA))
        }
    }
    return null
}

//验证下Uri是否还能访问到图片
fun canOpenUri(context: Context, uri: Uri): Boolean {
    // Opens a stream and closes it at once; only a thrown exception yields false.
    return try {
        context.contentResolver.openInputStream(uri)?.close()
        true
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }
}

//注册屏幕监听
fun registerObserver(context: Context): ScreenshotObserver2 {
    // 创建Observer时传入Context和Handler
    val observer = ScreenshotObserver2(context, Handler(Looper.getMainLooper()))
    // notifyForDescendants is true, so per-item URIs under the collection reach onChange, which
    // ignores the collection URI itself. Callbacks run on the main looper.
    context.contentResolver.registerContentObserver(
        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
        true,
        observer)
    return observer
}

// 销毁时需要注销
fun unregisterObserver(context: Context,observer:ScreenshotObserver2){
    // Needs the instance returned by registerObserver to detach the right observer.
    context.contentResolver.unregisterContentObserver(observer)
}
