/*
 * Paints a background drawable over the whole view, then erases a strip at the top of the view
 * with a CLEAR paint. The strip's bottom corners are rounded by the left and right radii, so only
 * the small areas outside those curves survive from the strip.
 */
package com.tencent.navix.ui.internal.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.tencent.navix.core.util.DensityUtil;
import com.tencent.navix.publish.R;

public class NavEnlargeMapBottomBackgroundViewTravel extends View {
    private int leftRadius;
    private int rightRadius;
    /**
     * Height of the strip erased at the top (20dp), despite the name.
     */
    private final static int bottomRadius = DensityUtil.dp2px(20.0F);
    private RectF rect = new RectF();
    private final float[] radii = new float[8];
    private Paint clearPaint;
    private Path clipPath;
    private Drawable background;

    public NavEnlargeMapBottomBackgroundViewTravel(Context context) {
        this(context, null);
    }

    public NavEnlargeMapBottomBackgroundViewTravel(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavEnlargeMapBottomBackgroundViewTravel(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // A software layer lets the CLEAR paint make this view's own pixels transparent.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        clipPath = new Path();
        // Loaded once here; a change of day/night mode does not reload it.
        background = getResources().getDrawable(R.drawable.navix_ui_bg_enlarged_bottom_travel);
    }

    /**
     * No invalidate here; the new radii take effect on the next draw.
     */
    public void setRadii(int left, int right) {
        leftRadius = left;
        rightRadius = right;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final int w = getWidth();
        final int h = getHeight();
        if (background != null) {
            background.setBounds(0, 0, w, h);
            background.draw(canvas);
        }
        rect.set(0, 0, w, bottomRadius);
        // Top corners are square; the bottom-right corner uses rightRadius and the bottom-left
        // corner uses leftRadius, following the x/y pair order of addRoundRect.
        radii[0] = radii[1] = radii[2] = radii[3] = 0;
        radii[4] = radii[5] = rightRadius;
        radii[6] = radii[7] = leftRadius;
        clipPath.reset();
        clipPath.addRoundRect(rect, radii, Path.Direction.CW);
        // Drawn after the background so the erased strip cuts through it.
        canvas.drawPath(clipPath, clearPaint);
    }
}
