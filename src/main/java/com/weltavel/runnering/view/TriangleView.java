/*
 * Draws one filled, corner-rounded polygon chosen by shape, sized by the width and height fields
 * that onMeasure writes. The constructor builds the paint and path, then reads the fill colour and
 * shape from XML attributes. onDraw rebuilds the path from the fields on every frame, so a new
 * shape shows after the next invalidate. fillColor is copied into the paint only in the
 * constructor.
 */
package com.weltavel.runnering.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.tencent.navix.publish.R;

import app.screenshot.DeviceUtils;

/**
 * Small filled shape: 0 trapezoid wider at the bottom, 1 triangle pointing down, 2 pointing right,
 * 3 pointing left.
 */
public class TriangleView extends View {

    public int shape;
    /**
     * Drawing size in pixels, written by onMeasure and read by onDraw. Both are 0 until the first
     * measure.
     */
    public int width;
    public int height;

    public int fillColor;

    public Paint paint;
    public Path path;

    public TriangleView(Context context) {
        this(context, null);
    }

    public TriangleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TriangleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Must come first: it creates paint and sets shape to 0, which serves as the default read
        // below.
        initPaint();
        // Uses the TriangleView styleable: index 0 is the fill colour (white by default), index 1
        // the shape.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, com.weltavel.runnering.R.styleable.TriangleView, 0, 0);
        fillColor = typedArray.getColor(0, ContextCompat.getColor(getContext(), R.color.white));
        shape = typedArray.getInt(1, shape);
        typedArray.recycle();
        // The paint's colour is set only here, so later writes to the public fillColor do not
        // reach it.
        paint.setColor(fillColor);
    }


    public final void initPaint() {
        paint = new Paint();
        // 抗锯齿
        paint.setAntiAlias(true);
        //画笔样式 分别为描边 填充 描边加填充 ：STROKE,FILL,FILL_AND_STROKE
        //默认者为FILL
        paint.setStyle(Paint.Style.FILL);
        path = new Path();
        shape = 0;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 清空path并定义好路径
        path.reset();
        switch (shape) {
            case 0:
                // Coordinates are in view pixels from the top-left corner, so (0, height) is the
                // bottom-left.
                path.moveTo(0, height);
                // The top edge is inset by a sixth of the width on each side; e.g. width 60 runs
                // it from 10 to 50.
                path.lineTo(width/6, 0);
                // width/6 is integer division, so the inset rounds down when width is not a
                // multiple of 6. E.g. width 25 gives 4.
                path.lineTo(width - width/6, 0);
                path.lineTo(width, height);
                break;
            case 1:
                // Both top corners and the bottom middle, so the point faces down.
                path.moveTo(0, 0);
                path.lineTo(width/2, height);
                path.lineTo(width, 0);
                break;
            case 2:
                // The left edge runs top to bottom, with the tip at the right middle.
                path.moveTo(0, 0);
                path.lineTo(0, height);
                path.lineTo(width, height/2);
                break;
            case 3:
                // The tip is at the left middle and the base runs along the right edge.
                path.moveTo(0, height/2);
                path.lineTo(width, height);
                path.lineTo(width, 0);
                break;
        }
        // Rounds the corners with an 8px radius. Shape values other than 0 to 3 leave the path
        // empty, so nothing is drawn.
        CornerPathEffect cornerPathEffect = new CornerPathEffect(8);
        paint.setPathEffect(cornerPathEffect);
        // close adds the last edge back to the start, e.g. the bottom of the trapezoid or the top
        // of shape 1. The path is then filled.
        path.close();
        canvas.drawPath(path, paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // The size super.onMeasure sets is overwritten by the setMeasuredDimension call at the
        // end.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = MeasureSpec.getSize(widthMeasureSpec);
        // These fields are the drawing size onDraw uses.
        height = MeasureSpec.getSize(heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // Anything but an exact non-zero size (wrap_content or unspecified) falls back to 10dp by
        // 6dp.
        if (width == 0 || widthMode != MeasureSpec.EXACTLY) {
            width = DeviceUtils.dpToPx(getContext(), 10.0F);
        }

        if (height == 0 || heightMode != MeasureSpec.EXACTLY) {
            height = DeviceUtils.dpToPx(getContext(), 6.0F);
        }

        setMeasuredDimension(width, height);
    }
}
