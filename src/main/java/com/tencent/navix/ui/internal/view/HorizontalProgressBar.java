/*
 * Draws a progress fill with a blue vertical gradient that grows from the left edge across the
 * width. The top-left corner is rounded, and the top-right corner is rounded once the fill nears
 * the right edge. setProgress stores the complement of its argument, and onDraw multiplies that
 * fraction by the width. In the Travel style, the bar is taller and a rounded strip along the
 * bottom is then erased with a CLEAR paint. The paint, paths and rect are created on first use and
 * reused on every draw.
 */
package com.tencent.navix.ui.internal.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.navix.core.util.DensityUtil;
import com.tencent.navix.publish.R;
import com.tencent.navix.ui.api.NavigatorLayerViewDriveApi;

public class HorizontalProgressBar extends View {
    /**
     * Height of the bottom strip erased in Travel style, and the extra height added to the bar for
     * that style.
     */
    private static int ROUND_RADIUS = DensityUtil.dp2px(20.0F);
    private Paint fillPaint; // 填充绘笔
    private RectF rectCache;
    private Path path;
    private Paint clearPaint;
    private Path clipPath;
    private int topRadius;
    private int bottomRadius;

    private int barHeight; // 轮廓块高度
    private int radius; // 轮廓半径
    private float progress = 0; // 进度
    private NavigatorLayerViewDriveApi.UIStyle style = NavigatorLayerViewDriveApi.UIStyle.Classic; // UIStyle
    /**
     * Corner radii for Path.addRoundRect as x/y pairs in the order top-left, top-right,
     * bottom-right, bottom-left.
     */
    private final float[] radii = new float[8];

    public HorizontalProgressBar(Context context) {
        this(context, null);
    }

    public HorizontalProgressBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NavigatorLayerViewDrive);
            // The stored integer is used as an index into values(), so the XML value must match
            // the enum's declaration order.
            style = NavigatorLayerViewDriveApi.UIStyle.values()[typedArray
                .getInt(R.styleable.NavigatorLayerViewDrive_uiStyle, style.asValue())];
            typedArray.recycle();
        }
        updateSize();
    }

    private void updateSize() {
        // 高度用dp表示
        barHeight = DensityUtil.dp2px(56.0F);
        // Radius of the rounded top corners of the fill; onDraw also uses it as the clamp width at
        // both ends.
        radius = DensityUtil.dp2px(20.0F);

        if (style == NavigatorLayerViewDriveApi.UIStyle.Travel) {
            // The fill is made taller by the strip height so that it reaches into the strip that
            // drawTravelLayer erases.
            barHeight += ROUND_RADIUS;
        }
    }

    public void setProgress(float progress) {
        if (progress >= 0 && progress <= 100) {
            // The stored value is the filled fraction, 1 minus the argument: 0.25 gives a fill of
            // 0.75 of the width, and 1 gives 0, so nothing is drawn.
            this.progress = (1 - progress);
            invalidate();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void ensureClipLayers() {
        if (clearPaint == null) {
            clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            clearPaint.setStyle(Paint.Style.FILL);
            // A software layer lets the CLEAR paint erase this view's own pixels to transparent.
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
        if (clipPath == null) {
            clipPath = new Path();
        }
    }

    private void ensureGradientPaint() {
        if (fillPaint != null) {
            return;
        }
        fillPaint = new Paint();
        // The gradient spans the height measured at the first draw; because the paint is built
        // only once, a later change of height keeps the old gradient span.
        Shader verticalGradientShader = new LinearGradient(0, 0, 0, getHeight(),
                new int[] { 0xFF0057FF, 0xFF0057FF, 0xFF04C3FF }, new float[] { 0, 0.2f, 1 }, Shader.TileMode.CLAMP);
        fillPaint.setShader(verticalGradientShader);
        if (path == null) {
            path = new Path();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        ensureGradientPaint();

        // 填充轮廓内的线段
        float progressX = getWidth() * progress;
        // Fills shorter than a quarter of the radius are skipped. With a radius of 60 px, a fill
        // of 10 px is below 15 and draws nothing, and a fill of 40 px is widened to 60 so the left
        // arc is whole.
        if (progressX < radius * 0.25) {
            return;
        }
        // Past width minus radius, a top-right quarter circle and a right column are drawn, and
        // the body is clamped to end where they begin. The fill then always covers the full width
        // with both top corners rounded.
        if (progressX <= radius) {
            progressX = radius;
        } else if (progressX > getWidth() - radius) { // 拓展
            // 右上角四分之一圆
            canvas.drawArc(
                rectOf(getWidth() - radius * 2, 0,
                    getWidth(), radius * 2), -90, 90,
                true, fillPaint);

            // 右侧长方形
            canvas.drawRect(
                rectOf(getWidth() - radius, radius, getWidth(), barHeight),
                fillPaint);

            // 更新左侧长方形宽度
            progressX = getWidth() - radius;
        }

        // 左上角四分之一圆
        canvas.drawArc(
            rectOf(0, 0, radius * 2, radius * 2),
            180, 90,
            true, fillPaint);

        // 左侧长方形
        path.reset();
        // Traces the body without the top-left radius square, which the quarter-circle arc drawn
        // just before fills.
        path.moveTo(0, barHeight);
        path.lineTo(0, radius);
        path.lineTo(radius, radius);
        path.lineTo(radius, 0);
        path.lineTo(progressX, 0);
        path.lineTo(progressX, barHeight);
        path.close();
        canvas.drawPath(path, fillPaint);

        // draw bottom
        if (style == NavigatorLayerViewDriveApi.UIStyle.Travel) {
            // Runs after the fill so the erased strip removes fill pixels that were already drawn.
            drawTravelLayer(canvas);
        }
    }

    /**
     * The values are read only by drawTravelLayer; there is no invalidate here, so they show on
     * the next draw.
     */
    public void setRadii(int topRadius, int bottomRadius) {
        this.topRadius = topRadius;
        this.bottomRadius = bottomRadius;
    }

    private void drawTravelLayer(@NonNull Canvas canvas) {
        ensureClipLayers();

        // Construct rounded rectangle
        RectF rect = new RectF(0, getHeight() - ROUND_RADIUS, getWidth(), getHeight());
        // Define corner radii
        float topL = topRadius;
        // The strip's top-right corner is rounded only when the fill covers at least 95% of the
        // width, while its top-left corner always uses topRadius.
        float bottomL = progress >= 0.95f ? bottomRadius : 0;
        radii[0] = topL;
        radii[1] = topL;
        radii[2] = bottomL;
        radii[3] = bottomL;
        radii[4] = 0;
        radii[5] = 0;
        radii[6] = 0;
        radii[7] = 0;

        // Construct path for drawing corners
        clipPath.reset();
        // The bottom corners of the strip stay square, so the whole strip is erased except the
        // small areas outside its two rounded top corners.
        clipPath.addRoundRect(rect, radii, Path.Direction.CW);

        // Draw clip path
        canvas.drawPath(clipPath, clearPaint);
    }

    /**
     * Returns one shared RectF; each call overwrites it, so the result must be used before rectOf
     * is called again.
     */
    private RectF rectOf(int left, int top, int right, int bottom) {
        if (rectCache == null) {
            rectCache = new RectF(left, top, right, bottom);
        } else {
            rectCache.left = left;
            rectCache.top = top;
            rectCache.right = right;
            rectCache.bottom = bottom;
        }
        return rectCache;
    }

}
