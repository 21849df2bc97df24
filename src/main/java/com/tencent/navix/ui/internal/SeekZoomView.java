/*
 * Vertical drag control that turns a finger's offset from the view's vertical centre into zoom
 * values for a listener. It inflates a layout holding a guide line and a zoom button and takes
 * every touch for itself. On each move it reports only the change in zoom since the previous move,
 * so the sum of deltas the listener receives tracks the current drag. Lifting the finger hides the
 * line and resets the running value to zero.
 */
package com.tencent.navix.ui.internal;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.tencent.navix.api.model.NavDayNightStatus;
import com.tencent.navix.core.util.DayNightHelper;
import com.tencent.navix.core.util.DensityUtil;
import com.tencent.navix.publish.R;

public class SeekZoomView extends EnableRelativeLayout implements DayNightListener {

    private static String TAG = "SeekZoomController";

    private View controlLine;
    private ImageView zoomButton;

    private Context context;
    private OnZoomChangeListener zoomListener;
    private float currentZoom = 0.0f;
    private int touchDownY;
    /**
     * This field is static, so every instance shares it; each initViews call sets it to 5dp in
     * pixels.
     */
    private static int buttonMargin;
    private int lastY;
    private int stepPixels;

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    public SeekZoomView(Context content) {
        super(content);
        this.context = content;
        initViews();
    }

    public SeekZoomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public SeekZoomView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }

    private void initViews() {
        View.inflate(context, R.layout.navix_ui_zoom_layout, this);
        controlLine = (View) findViewById(R.id.zoom_controllor_line);
        zoomButton = (ImageView) findViewById(R.id.zoom_button);
        buttonMargin = DensityUtil.dpToPx(5.0f);
    }

    /**
     * Returning true routes every touch to this view's onTouchEvent, so the button and the line
     * never receive touches themselves.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int y = (int) ev.getY();

        float zoom = 0.0f;
        int height = this.getHeight();
        int buttonHeight = zoomButton.getHeight();
        int minRange = buttonHeight - 2 * buttonMargin;

        // Pixels per step. Integer division makes this 0 when height minus minRange is under 200,
        // and moves then report no zoom.
        stepPixels = (height - minRange) / 200;

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A press farther than minRange from the vertical centre is refused. Returning
                // false on ACTION_DOWN means Android sends this view no further events from that
                // gesture.
                if (y < height / 2 - minRange || y > (height / 2) + minRange) {
                    return false;
                }
                touchDownY = y;
                controlLine.setVisibility(VISIBLE);
                zoomButton.setPressed(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Clamps y so the button centre stays at least half of minRange away from either
                // edge.
                final int limitHeight = minRange / 2;
                final int bottomMax = height - limitHeight;
                if (y > bottomMax) {
                    y = bottomMax;
                }
                if (y < limitHeight) {
                    y = limitHeight;
                }

                if (stepPixels != 0) {
                    // Upward drags give positive zoom. Example: height 600, button 60 and margin
                    // 15 give minRange 30 and stepPixels 570/200 = 2; at y = 200, (300 - 200) / 2
                    // / 20 = 2.5.
                    zoom = (float) (height / 2 - y) / stepPixels / 20.0f;
                }
                if (zoomListener != null && zoom != currentZoom) {
                    zoomListener.onZoomBy(zoom - currentZoom);
                }
                Log.d(TAG, "zoom : " + zoom + " zoomBy : " + (zoom - currentZoom));
                currentZoom = zoom;
                zoomButton.layout(0, y - (buttonHeight / 2), buttonHeight, (buttonHeight / 2) + y);
                this.lastY = y;
                break;
            case MotionEvent.ACTION_UP:
                // Resetting here makes the next drag's first delta count from zero; the button is
                // not moved back to the centre.
                currentZoom = 0.0f;
                controlLine.setVisibility(GONE);
                zoomButton.setPressed(false);
                break;

        }
        return true;
    }

    public void setOnZoomChangeListener(OnZoomChangeListener zoomListener) {
        this.zoomListener = zoomListener;
    }

    public interface OnZoomChangeListener {
        void onZoomBy(float delta);
    }

    @Override
    public void onDayNightStatusChange(NavDayNightStatus status) {
        applyTheme();
    }

    public void applyTheme() {
        zoomButton.setImageResource(DayNightHelper.getDayNightResId(getContext(), R.drawable.navix_ui_icon_zoom));
        // The line colour is the same for day and night; only the icon follows the status.
        controlLine.setBackgroundColor(Color.parseColor("#111111"));
    }
}
