/*
 * Builds the watermarked image and reads images for ScreenshotObserver, and registers or
 * unregisters that observer on the external images collection. drawWatermark places the screenshot
 * between a header (app logo, app name and one request line) and a footer of five lines: user ID,
 * location, time, device model and version name. The two loaders get a Bitmap either from the
 * content stream or from the DATA file path, and they return null when the row or the stream can't
 * be read.
 */
package app.screenshot

import android.annotation.SuppressLint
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
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object ScreenshotUtils {

    fun drawWatermark(bitmap: Bitmap, userId: String): Bitmap {
        val logoBitmap: Bitmap = BitmapFactory.decodeResource(
            App.getInstance().getResources(), R.mipmap.logo
        )
        val bitmapMargin = 20
        val textSpacing = 15 // logo 与文字的间距
        val bitmap2Margin = 30
        val lineSpacing = 35 // 行间距
        val lineGap = 40f
        // Gives 40 + 35 = 75 px between footer baselines.
        val sectionSpacing = lineGap + lineSpacing // 模块间距

        val logoWidth = 100
        val logoHeight = 100
        val fontTextHeight = 40.0f

        // 截图上方区域的高度
        val headerHeight = fontTextHeight * 2 + logoHeight + bitmapMargin * 3 + textSpacing
        // 截图下方五行信息的高度
        val footerHeight = lineSpacing * 5 + lineGap * 5 + bitmap2Margin

        // 计算最终的高度
        val finalHeight = bitmap.height + headerHeight.toInt() + footerHeight.toInt()

        // 创建新的空白位图
        val finalWidth = bitmap.width
        // Example for a 1080×2400 screenshot: the header is 40·2+100+20·3+15 = 255 and the footer
        // is 35·5+40·5+30 = 405, so the result is 1080×3060. The width equals the source width and
        // the screenshot is not scaled.
        val resultBitmap = Bitmap.createBitmap(finalWidth, finalHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(resultBitmap)

        // 填充背景
        canvas.drawColor(Color.WHITE)

        // 创建画笔
        val paint = Paint()
        paint.color = Color.BLACK
        paint.textSize = 40f
        paint.isAntiAlias = true
        paint.typeface = Typeface.DEFAULT_BOLD
        val appName = App.getInstance().getResources().getString(R.string.app_name)

        // 计算文字宽度
        val textWidth = paint.measureText(appName)
        // 计算 logo 和文字的总宽度
        val totalWidth = logoWidth + textSpacing * 2 + textWidth
        // 计算起始 X 坐标以居中对齐
        val startX = (finalWidth - totalWidth) / 2

        // 绘制 logo
        val logoBitmapScaled = Bitmap.createScaledBitmap(logoBitmap, logoWidth, logoHeight, true)
        // The logo's top sits at y 20, and the name's baseline at 20+50+40/3 ≈ 83.3, near the
        // logo's vertical middle.
        canvas.drawBitmap(logoBitmapScaled, startX.toFloat(), bitmapMargin.toFloat(), null)

        // 绘制文字
        canvas.drawText(
            appName,
            (startX + logoWidth + textSpacing).toFloat(),
            (bitmapMargin + logoHeight / 2 + fontTextHeight / 3).toFloat(),
            paint
        ) // 垂直居中

        // 计算中间文字
        val centerText1 = "为了更快的解决问题，请使用此图反馈问题"
        // With centered alignment, x = finalWidth/2 is the middle of the line; its baseline is at
        // 20+100+15+40 = 175, inside the 255 px header.
        paint.textAlign = Paint.Align.CENTER

        // 绘制第一行中心文字
        canvas.drawText(
            centerText1,
            finalWidth / 2f,
            (bitmapMargin + logoHeight + textSpacing + fontTextHeight),
            paint
        )
        // Drawn unscaled at (0, headerHeight), covering rows 255 to 255 plus the screenshot's
        // height.
        canvas.drawBitmap(
            bitmap,
            0f,
            headerHeight,
            null
        )

        // 定义下一部分的起始 Y
        val nextYStart = headerHeight + bitmap.height + lineGap + bitmap2Margin

        // 定义五个行的内容并分别绘制
        val id = "骑手ID: $userId"
        // Latitude and longitude are read from App when the watermark is drawn and shown as
        // stored.
        val location = "骑手位置: ${App.latitude},${App.longitude}"
        val currentTime = "当前时间: ${
            SimpleDateFormat(
                "yyyy.MM.dd HH:mm:ss",
                Locale.getDefault()
            ).format(Date())
        }"
        val model = "手机型号: ${Build.MODEL}"
        val version = "当前版本: ${DeviceUtils.getVersionName(App.getInstance())}"

        // Smaller text and left alignment from here on; each later textAlign line sets LEFT again.
        paint.setTextSize(35f)
        paint.setColor(Color.BLACK)
        paint.textAlign=Paint.Align.LEFT

        // 绘制每一行
        var yCoordinate = nextYStart
        // Baselines start at headerHeight + height + 70 and step by 75. For a 2400-tall screenshot
        // they fall at 2725, 2800, 2875, 2950 and 3025, leaving 35 px under the last line of the
        // 3060 total.
        canvas.drawText(id, bitmapMargin.toFloat(),yCoordinate.toFloat(),paint)

        paint.textAlign=Paint.Align.LEFT
        canvas.drawText(location,bitmapMargin.toFloat(),(yCoordinate+sectionSpacing).toFloat(),paint);

        paint.textAlign=Paint.Align.LEFT
        canvas.drawText(currentTime,bitmapMargin.toFloat(),(yCoordinate+2*sectionSpacing).toFloat(),paint)

        paint.textAlign=Paint.Align.LEFT
        canvas.drawText(model,bitmapMargin.toFloat(),(yCoordinate+3*sectionSpacing).toFloat(),paint);

        paint.textAlign=Paint.Align.LEFT
        canvas.drawText(version,bitmapMargin.toFloat(),(yCoordinate+4*sectionSpacing).toFloat(),paint)




        return resultBitmap

    }

    fun isUriValid(context: Context, uri: Uri): Boolean {
        return try {
            // Opens and closes the stream only to test access; any exception gives false.
            context.contentResolver.openInputStream(uri)?.close()
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    fun loadBitmapFromUri(context: Context, uri: Uri): Bitmap? {
        // Returns null when there is no row or no DATA path.
        val filePath = getFilePathFromUri(context, uri) ?: return null
        return BitmapFactory.decodeFile(filePath)
    }

    fun decodeBitmapFromUri(context: Context, uri: Uri): Bitmap? {
        // The stream is opened twice, once in isUriValid and once here to decode; decodeStream
        // gives null for data it can't decode.
        if (!isUriValid(context, uri)) {
            Log.e("AppReceiver", "无效的 URI: $uri")
            return null
        }
        return try {
            val inputStream: InputStream? = context.contentResolver.openInputStream(uri)
            inputStream?.use { BitmapFactory.decodeStream(it) }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    @SuppressLint("Range")
    fun getFilePathFromUri(context: Context, uri: Uri): String? {
        val cursor = context.contentResolver.query(
            uri, arrayOf(MediaStore.Images.Media.DATA),
            null, null, null
        )
        cursor?.use {
            if (it.moveToFirst()) {
                // Reads only the first row's DATA column; an absent column throws from
                // getColumnIndexOrThrow.
                return it.getString(it.getColumnIndexOrThrow(MediaStore.Images.Media.DATA))
            }
        }
        return null
    }

    @JvmStatic
    fun registerObserver(context: Context): ScreenshotObserver {
        val observer = ScreenshotObserver(context, Handler(Looper.getMainLooper()))
        // With notifyForDescendants set to true, changes to single items under the collection
        // reach onChange with their own URIs. The returned observer must be passed to
        // unregisterObserver to stop the callbacks.
        context.contentResolver.registerContentObserver(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer
        )
        return observer
    }

    @JvmStatic
    fun unregisterObserver(context: Context, observer: ScreenshotObserver) {
        context.contentResolver.unregisterContentObserver(observer)
    }
}
