/*
 * Builds a shareable feedback image from a screenshot, and attaches or detaches the media observer
 * that reacts to new screenshots. createShareImage draws onto a white canvas as wide as the
 * screenshot, from top to bottom: a centred logo and app name, a centred prompt line, the
 * screenshot itself, and five left-aligned lines. Those lines hold the user ID, the location
 * stored on App, the current time, the device model and the app version. registerObserver returns
 * the instance it registers so the caller can later pass that same object to unregisterObserver.
 */
package app.screenshot

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import com.weltavel.runnering.activity.App
import com.umeng.umzid.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object ScreenshotHelper {
    /**
     * 生成带有水印的分享图片
     * @param originalBitmap 原始截图的Bitmap
     * @param userId 骑手ID
     * @return 生成的水印图片的Bitmap
     */
    @JvmStatic
    fun createShareImage(originalBitmap: Bitmap, userId: String): Bitmap {
        // 加载应用logo
        val logo = BitmapFactory.decodeResource(
            App.getInstance().getResources(), R.drawable.boxuansp
        )

        val logoSize = 100  // logo的显示尺寸
        // The fixed parts add 100 + 40 + 15 + 60 + 200 + 30 + 5 * 35 + 2 * 20 = 660 pixels to the
        // screenshot height, so a 1080 x 2400 screenshot gives a 1080 x 3060 result.
        var totalHeight = logoSize + 40 + 15 + 60  // logo + 边距 + 文字高度 + 间距

        totalHeight += 200
        totalHeight += 30
        val itemSpacing = 35
        val items = 5

        totalHeight += items * itemSpacing + 2 * 20
        totalHeight += originalBitmap.getHeight()


        // 宽度与原图一致
        val finalWidth = originalBitmap.getWidth()

        // 创建最终图片
        val resultBitmap = Bitmap.createBitmap(finalWidth, totalHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(resultBitmap)

        // 绘制白色背景
        canvas.drawColor(Color.WHITE)

        // 文字画笔配置
        val textPaint = Paint()
        textPaint.setColor(Color.BLACK)
        textPaint.setTextSize(40f)
        textPaint.setAntiAlias(true)
        textPaint.setTypeface(Typeface.DEFAULT_BOLD)

        // 绘制logo和应用名称
        val appName = App.getInstance().getResources().getString(R.string.app_name)
        val logoPadding = 20f

        // 计算居中位置
        val totalWidth = 130 + textPaint.measureText(appName)
        val startX = (finalWidth - totalWidth) / 2f

        val logoY = logoPadding
        val scaledLogo = Bitmap.createScaledBitmap(logo, logoSize, logoSize, true)
        canvas.drawBitmap(scaledLogo, startX, logoY, null)

        // 绘制应用名称
        val textY = logoY + logoSize / 2f + textPaint.getTextSize() / 3f
        canvas.drawText(appName, startX + logoSize + 15, textY, textPaint)

        // From here the paint draws centred on finalWidth / 2, and the prompt's baseline is 20 +
        // 100 + 15 + 40 = 175.
        textPaint.textAlign = Paint.Align.CENTER
        canvas.drawText(
            "为了更快的解决问题，请使用此图反馈问题",
            finalWidth / 2f,
            logoPadding + logoSize + 15 + textPaint.textSize,
            textPaint
        )

        // 绘制原图（位于顶部区域下方）
        val currentY = 2 * 40f + logoSize + 60 + 15

        // The screenshot starts at y = 2 * 40 + 100 + 60 + 15 = 255, below the prompt, and is
        // drawn at full size because the canvas has the same width.
        canvas.drawBitmap(originalBitmap, 0f, currentY, null)

        // 绘制底部文字
        val bottomText = "骑手ID: " + userId
        val bottomText2 = "骑手位置: " + App.latitude +"," + App.longitude

        // 定义每个文本行的 Y 坐标
        var textYBase = currentY + originalBitmap.height + 40 + 30

        // 设置统一的文字样式（如果还要复用 paint）
        var paint = textPaint
        // paint is the same object as textPaint, so this size applies to all later drawing; the
        // first info line's baseline sits 70 pixels below the screenshot's bottom edge.
        paint.textSize = 35f
        paint.color = Color.BLACK

        // 定义所有要显示的文本行


        val lines = arrayOf(
            bottomText,
            bottomText2,
            "当前时间: " + SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.getDefault()).format(
                Date()
            ),
            "手机型号: " + Build.MODEL,
            "当前版本: " + DeviceUtils.getVersionName(
                App.getInstance()
            )
        )

        var x = 20f  // 统一起始 X 坐标
        // Each of the five lines advances 75 pixels, so the last baseline lies 4 * 75 = 300 below
        // the first.
        var lineHeight = 35 + 40  // 行间距

        // 循环绘制每一行
        for (line in lines) {
            // Alignment is reset to LEFT because the shared paint was switched to CENTER for the
            // prompt.
            paint.setTextAlign(Paint.Align.LEFT)
            canvas.drawText(line, x, textYBase, paint)
            textYBase += lineHeight
        }

        return resultBitmap
    }

    /**
     * 注册截图监听器
     * @param context 需要监听截图的Activity
     * @return 创建的截图监听器实例
     */
    @JvmStatic
    fun  registerObserver(context: Activity):ScreenshotObserver3{
        // Because the handler runs on the main looper, onChange is delivered on the main thread.
        val observer = ScreenshotObserver3(context, Handler(Looper.getMainLooper()))
        // Passing true for descendants also reports changes to individual image URIs under the
        // collection, which is what onChange filters for.
        context.getContentResolver().registerContentObserver(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            true,
            observer
        )
        return observer
    }

    /**
     * 取消注册截图监听器
     * @param context 需要取消监听的Activity
     * @param observer 之前注册的截图监听器实例
     */
    @JvmStatic
    fun unregisterObserver(context: Activity, observer: ScreenshotObserver3) {
        context.getContentResolver().unregisterContentObserver(observer)

    }
}
