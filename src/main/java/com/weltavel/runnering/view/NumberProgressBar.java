/*
 * Draws a thin horizontal bar as three pieces along the vertical centre: the reached bar, the
 * percentage text, then the unreached bar. updateProgress clamps and stores the value, then
 * invalidates. onDraw recomputes every position from the current width, padding and progress, so
 * nothing is cached between frames. All sizes and colours are fixed in the constructor from
 * display density.
 */
package com.weltavel.runnering.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Horizontal progress bar with its percentage written at the head of the reached part: reached
 * bar, "NN%", then the unreached bar.
 */
public class NumberProgressBar extends View {

    /**
     * Progress is a percentage, so MAX is both the upper clamp in updateProgress and the divisor
     * in onDraw.
     */
    private static final int MAX = 100;
    private int progress;
    private final Paint reachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float barHeight;
    /**
     * Gap in pixels (3dp) left free on each side of the text, between it and both bars.
     */
    private final float textOffset;

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        float scaledDensity = getResources().getDisplayMetrics().scaledDensity;
        barHeight = 2 * density;
        textOffset = 3 * density;
        reachedPaint.setColor(Color.parseColor("#FF8A00"));
        unreachedPaint.setColor(Color.parseColor("#E0E0E0"));
        textPaint.setColor(Color.parseColor("#FF8A00"));
        // Text size uses scaledDensity so it follows the user's font scale, while the bar sizes
        // use plain density.
        textPaint.setTextSize(12 * scaledDensity);
    }

    public int getProgress() {
        return progress;
    }

    /** Sets the progress in percent, kept within 0..100, and redraws. */
    public void updateProgress(int progress) {
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The wanted height is the text's own height, from descent minus ascent. The 2dp bars fit
        // inside it, and the width is taken from the spec unchanged.
        int textHeight = (int) (textPaint.descent() - textPaint.ascent());
        // resolveSize keeps an EXACTLY height and caps the wanted height by an AT_MOST one.
        int height = resolveSize(textHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = progress + "%";
        float textWidth = textPaint.measureText(text);
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float centerY = getHeight() / 2f;
        // The bar's length leaves out room for the text and both gaps, so the text still fits at
        // 100%. E.g. width 300 with no padding, text 30 and gap 6: at 50% reachedEnd = (300 - 30 -
        // 12) * 50 / 100 = 129.
        float reachedEnd = left + (right - left - textWidth - 2 * textOffset) * progress / MAX;
        // At 0% reachedEnd equals left, and the empty rectangle is skipped.
        if (reachedEnd > left) {
            canvas.drawRect(left, centerY - barHeight / 2, reachedEnd, centerY + barHeight / 2, reachedPaint);
        }
        // At 0% no leading gap is added, so the text starts flush at the left padding.
        float textStart = reachedEnd + (progress > 0 ? textOffset : 0);
        // Shifting the baseline by half of (descent + ascent) puts the text's vertical middle on
        // centerY.
        canvas.drawText(text, textStart, centerY - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        float unreachedStart = textStart + textWidth + textOffset;
        // At 100% unreachedStart works out to exactly right: reachedEnd + gap + textWidth + gap.
        // So no unreached bar is drawn.
        if (unreachedStart < right) {
            canvas.drawRect(unreachedStart, centerY - barHeight / 2, right, centerY + barHeight / 2, unreachedPaint);
        }
    }
}
