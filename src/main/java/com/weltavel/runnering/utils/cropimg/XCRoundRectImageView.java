package com.weltavel.runnering.utils.cropimg;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

/**
 * ImageView clipped to a rectangle with 8dp rounded corners, outlined in the colour set with
 * setColor (a colour resource id; none until set).
 */
public class XCRoundRectImageView extends ImageView {

    private int borderColorRes;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private final float radius;

    public XCRoundRectImageView(Context context) {
        this(context, null);
    }

    public XCRoundRectImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XCRoundRectImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        radius = 8 * density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * density);
    }

    public void setColor(int colorRes) {
        borderColorRes = colorRes;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = borderColorRes != 0 ? borderPaint.getStrokeWidth() / 2 : 0;
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        clipPath.reset();
        clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
        if (borderColorRes != 0) {
            borderPaint.setColor(ContextCompat.getColor(getContext(), borderColorRes));
            canvas.drawRoundRect(bounds, radius, radius, borderPaint);
        }
    }
}
