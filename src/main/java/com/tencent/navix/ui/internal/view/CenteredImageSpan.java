/*
 * Draws an image span centred on the vertical middle of the surrounding text's ascent-to-descent
 * band rather than sitting on the baseline. getSize centres the line's reported metrics on that
 * same middle, so the line is tall enough for the image, and draw translates the canvas to the
 * matching offset. Both methods read the drawable's current bounds, so those bounds must be set
 * before the span is measured.
 */
package com.tencent.navix.ui.internal.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

public class CenteredImageSpan extends ImageSpan {

    public CenteredImageSpan(@NonNull Drawable drawable) {
        super(drawable);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom,
                     @NonNull Paint paint) {
        Drawable drawable = getDrawable();
        if (drawable == null) return;

        canvas.save();
        Rect bounds = drawable.getBounds();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();

        // 计算垂直居中位置
        int transY = y + fm.descent - (fm.descent - fm.ascent) / 2 - bounds.height() / 2;

        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fm) {
        Drawable drawable = getDrawable();
        if (drawable == null) return 0;

        Rect bounds = drawable.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt actualFm = paint.getFontMetricsInt();
            int fontHeight = actualFm.descent - actualFm.ascent;
            int drawableHeight = bounds.height();

            // 计算居中后的顶部和底部
            int center = actualFm.ascent + fontHeight / 2;
            fm.top = fm.ascent = center - drawableHeight / 2;
            fm.bottom = fm.descent = center + drawableHeight / 2;
        }
        // The advance is bounds.right rather than the width, so a positive left bound adds space
        // before the image.
        return bounds.right;
    }
}
