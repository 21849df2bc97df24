/*
 * Renders a drawable as an inline text span, sizing it by its bounds and centring it vertically
 * within the line.
 */
package emoji

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

class EmojiSpan(d: Drawable) : ImageSpan(d) {
    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int,
                         fm: Paint.FontMetricsInt?): Int {
        val drawable = drawable
        val rect = drawable.bounds
        // Metrics are rewritten only when the layout passes an object; the drawable's right bound
        // is returned as the width either way.
        if (fm != null) {
            val fmPaint = paint.fontMetricsInt
            val fontHeight = fmPaint.bottom - fmPaint.top
            val drHeight = rect.bottom - rect.top

            // center the drawable on the baseline, raised by a quarter of the font height
            fm.ascent = -(drHeight / 2 + fontHeight / 4)
            fm.top = fm.ascent
            fm.descent = drHeight / 2 - fontHeight / 4
            fm.bottom = fm.descent
        }
        return rect.right
    }

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val drawable = drawable
        // Centres the drawable in the line box; e.g. top 0, bottom 40 and drawable bottom 20 give
        // an offset of 10.
        val transY = (bottom - top - drawable.bounds.bottom) / 2 + top

        canvas.save()
        canvas.translate(x, transY.toFloat())
        drawable.draw(canvas)
        canvas.restore()
    }
}
