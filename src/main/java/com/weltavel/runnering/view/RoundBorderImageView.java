/*
 * Draws the image clipped to a circle centred in the view, with a radius of half the height. It
 * then strokes that same circle as a 10-pixel border in borderColor.
 */
package com.weltavel.runnering.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.tencent.navix.publish.R;

/**
 * 实现显示圆形图片和可定义颜色的边框
 */
public class RoundBorderImageView extends ImageView {

    /**
     * Holds a color resource id rather than a color value, because onDraw resolves it through
     * getResources().getColor. setColor must also be given an id.
     */
    public int borderColor = R.color.white; // 边框颜色

    public RoundBorderImageView(Context context) {
        this(context, null);
    }

    public RoundBorderImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundBorderImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setColor(int color) {
        borderColor = color;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // 设置圆形路径
        Path path = new Path();
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        float centerX = width / 2;
        float centerY = height / 2;
        path.addCircle(centerX, centerY, centerY, Path.Direction.CW);
        // Clipping before super.onDraw keeps the image inside the circle. The border drawn
        // afterwards is clipped too, so only its inner half shows.
        canvas.clipPath(path);

        super.onDraw(canvas);

        //画笔设置
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(10);

        //绘制路径
        paint.setColor(getResources().getColor(borderColor));
        canvas.drawPath(path, paint);
    }
}
