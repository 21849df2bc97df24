/*
 * Draws a speed badge: a white circle ringed by a sweep gradient showing the current speed in
 * km/h. While a speed monitoring zone is active, it stretches downward into a white pill that also
 * shows average speed and remaining kilometres. Navigation data enters through onNavDataInfoUpdate
 * and is reduced to numbers by setSpeeds. setAvgSpeedVisible then picks the height, resizes the
 * layout params and invalidates, so onDraw and drawSpeeds repaint. The over-speed flag switches
 * the ring gradient and the speed text to the alert colours.
 */
package com.tencent.navix.ui.internal;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.tencent.navix.api.model.NavDriveDataInfo;
import com.tencent.navix.api.model.NavNonMotorDataInfo;
import com.tencent.navix.api.model.NavRouteDataInfo;
import com.tencent.navix.api.model.NavSpeedMonitorZoneInfo;
import com.tencent.navix.core.util.DensityUtil;
import com.tencent.navix.publish.R;

import java.util.Locale;

public class SpeedView extends EnableView implements NavDataInfoListener<NavRouteDataInfo> {

    private static final int NORMAL_COLOR = 0xff1E50FD;
    private static final int ALERT_COLOR = 0xffFF3333;
    /**
     * Each constructor rewrites these static sizes and shaders from DensityUtil pixel conversions,
     * so all instances share the values from the latest construction.
     */
    private static int expandedHeight;
    private static int collapsedHeight;

    private static int gradientCenter;
    private static Shader normalShader;
    private static Shader alertShader;
    private Paint paint;
    private static int arcWidth;
    private RectF boundsRect;
    private RectF arcRect;
    private Rect textBounds;
    /**
     * viewWidth stays at collapsedHeight after initPaint; only viewHeight switches between the
     * collapsed and expanded heights.
     */
    private int viewWidth = 0;
    private int viewHeight = 0;
    /**
     * -1 never equals a real height, so the first setAvgSpeedVisible call always reaches the
     * layout-params step.
     */
    private int lastHeight = -1;

    /**
     * -1 marks a missing value, and the getters below render it as "--".
     */
    private int currSpeedValue = -1;
    private int avgSpeedValue = -1;
    private int limitSpeedValue = -1;
    private float remainDistanceKm = -1.0f;
    private boolean overSpeed;
    private boolean avgSpeedVisible = false;

    public SpeedView(Context context) {
        this(context, null);
    }

    public SpeedView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpeedView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        expandedHeight = DensityUtil.dpToPx(160.0f);
        collapsedHeight = DensityUtil.dpToPx(64.0f);
        arcWidth = DensityUtil.dpToPx(50.0f);

        gradientCenter = DensityUtil.dpToPx(32.0f);
        int[] normalColorArray = new int[]{0xff269BFB, 0xff5363FF, 0xff269BFB};
        // Centred at 32dp, the middle of the 64dp circle. With null positions the colours are
        // spread evenly around the sweep, and both arrays end with their first colour so the sweep
        // closes without a jump at the start angle.
        normalShader = new SweepGradient(gradientCenter, gradientCenter, normalColorArray, null);
        int[] alertColorArray = new int[]{0xffF55A4F, 0xffF72D1F, 0xffFF7667, 0xffF55A4F};
        alertShader = new SweepGradient(gradientCenter, gradientCenter, alertColorArray, null);
        initPaint();
    }

    /**
     * Set speeds
     *
     * @param currSpeed      当前车速，传入-1代表不更新该值
     * @param limitSpeed     限制车速
     * @param avgSpeed       区间测速平均车速
     * @param remainDistance 区间测速剩余距离，单位米
     * @param overSpeed      超速状态
     */
    public void setSpeeds(int currSpeed, int limitSpeed, int avgSpeed, float remainDistance, boolean overSpeed) {
        // A -1 argument keeps the stored value. The exception is when the average speed or the
        // distance is -1: setAvgSpeedVisible(false) then clears both stored zone values. Example:
        // setSpeeds(80, -1, -1, -1f, false) keeps 80 km/h and collapses the view, while
        // setSpeeds(80, 60, 72, 2500f, true) expands it to show 72 and "2.5" km left.
        this.overSpeed = overSpeed;
        if (currSpeed != -1) {
            this.currSpeedValue = currSpeed;
        }
        if (avgSpeed != -1) {
            this.avgSpeedValue = avgSpeed;
        }
        if (remainDistance != -1.0f) {
            this.remainDistanceKm = remainDistance / 1000;
        }
        if (limitSpeed != -1) {
            this.limitSpeedValue = limitSpeed;
        }
        this.setAvgSpeedVisible(avgSpeed != -1 && remainDistance != -1.0f);
    }

    public boolean isAvgSpeedVisible() {
        return avgSpeedVisible;
    }

    /**
     * Height the view takes in its current mode: 160dp expanded or 64dp collapsed.
     */
    public int getCurrSpeedHeight() {
        if (this.avgSpeedVisible)
            return expandedHeight;
        else
            return collapsedHeight;
    }

    @Override
    public void onViewBound() {
    }

    @Override
    public void onViewUnBound() {

    }

    @Override
    public void onNavigationStartReal() {
    }

    @Override
    public void onNavigationStopReal() {
        // Hiding through setViewVisibility records GONE, so a later enable(true) keeps the view
        // hidden until the next data update makes it visible.
        setViewVisibility(GONE);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!isEnable()) {
            return;
        }
        if (boundsRect == null) {
            boundsRect = new RectF(0, 0, viewWidth, viewHeight);
        } else {
            boundsRect.bottom = viewHeight;
        }

        if (arcRect == null) {
            // The pill is 50dp wide, centred in the 64dp width from 7dp to 57dp, and spans the
            // full current height. A 25dp corner radius, half its width, rounds its ends into
            // semicircles.
            arcRect = new RectF((collapsedHeight - arcWidth) / 2f, 0, (collapsedHeight - arcWidth) / 2f + arcWidth, viewHeight);
        } else {
            arcRect.bottom = viewHeight;
        }
        int innerRadius = DensityUtil.dpToPx(32.0f);
        //draw backgroundColor circle
        paint.setShader(null);
        paint.setColor(0xffffffff);
        paint.setStyle(Paint.Style.FILL);
        int roundRadius = DensityUtil.dpToPx(25.0f);
        canvas.drawRoundRect(arcRect, roundRadius, roundRadius, paint);
        // The circle, with radius 32dp at (32dp, 32dp), fills the full 64dp width at the top and
        // widens the badge beyond the 50dp pill.
        canvas.drawCircle(viewWidth * 0.5f, viewWidth * 0.5f, innerRadius, paint);

        float itemWidth = DensityUtil.dpToPx(3.0f);

        if (!isHighlighted()) {
            paint.setShader(normalShader);
        } else {
            paint.setShader(alertShader);
        }
        paint.setStrokeWidth(itemWidth);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke is centred on the path, so insetting the radius by half the stroke width
        // keeps the ring inside the view. For 64dp and 3dp the radius is 30.5dp and the outer edge
        // lands at 32dp.
        float radius = viewWidth * 0.5f - itemWidth * 0.5f;
        canvas.drawCircle(viewWidth * 0.5f, viewWidth * 0.5f, radius, paint);

        drawSpeeds(canvas);
    }

    private void initPaint() {
        viewHeight = viewWidth = collapsedHeight;
        paint = new Paint();
        paint.setDither(true);
        paint.setAntiAlias(true);
    }

    /**
     * Lays the texts out from top to bottom. currSpeedY is the speed baseline, and intervalDis
     * accumulates each further line's offset below it, so every later baseline is currSpeedY plus
     * the running sum.
     */
    private void drawSpeeds(Canvas canvas) {
        if (textBounds == null) {
            textBounds = new Rect();
        }
        int currSpeedY;
        int intervalDis = 0;
        int bigTextColor = isHighlighted() ? ALERT_COLOR : NORMAL_COLOR;
        paint.setShader(null);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(bigTextColor);
        paint.setTextSize((float) getContext().getResources().getDimensionPixelSize(R.dimen.text_size_28));
        String currSpeed = getCurrSpeed();
        paint.getTextBounds(currSpeed, 0, currSpeed.length(), textBounds);
        // The speed is centred by its advance width from measureText; the other lines are centred
        // by the ink width from getTextBounds.
        int bigTextWidth = (int) paint.measureText(currSpeed);
        int bigTextLeft = (viewWidth - bigTextWidth) / 2;
        // A "--" placeholder gets a fixed baseline, because the bounds of dashes are far shorter
        // than those of digits and do not suit the height-based formula.
        if (currSpeed.contains("--")) {
            currSpeedY = DensityUtil.dpToPx(38.0f);
        } else {
            currSpeedY = textBounds.height() + DensityUtil.dpToPx(17.0f);
        }
        drawText(currSpeed, bigTextLeft, currSpeedY, paint, canvas);

        final String kmhText = "km/h";
        paint.setTextSize((float) getContext().getResources().getDimensionPixelSize(R.dimen.text_size_10));
        // The end index 4 equals the length of this label, as it does for the two Chinese labels
        // below; it must change if the text does.
        paint.getTextBounds(kmhText, 0, 4, textBounds);
        int smallTextLeft = (viewWidth - textBounds.width()) / 2;
        intervalDis += textBounds.height() + DensityUtil.dpToPx(5.0f);
        drawText(kmhText, smallTextLeft, currSpeedY + intervalDis, paint, canvas);

        // Collapsed mode stops after the speed and its unit.
        if (!avgSpeedVisible) {
            return;
        }
        int avgSpeedColor = isOverSpeed() ? ALERT_COLOR : 0xff333333;
        paint.setColor(avgSpeedColor);
        paint.setTextSize((float) getContext().getResources().getDimensionPixelSize(R.dimen.text_size_26));
        String avgSpeed = getAvgSpeed();
        paint.getTextBounds(avgSpeed, 0, avgSpeed.length(), textBounds);
        int limitTextLeft = (viewWidth - textBounds.width()) / 2;
        int limitTextTop;
        if (avgSpeed.contains("--")) {
            limitTextTop = DensityUtil.dpToPx(41.0f);
        } else {
            limitTextTop = textBounds.height() + DensityUtil.dpToPx(20.0f);
        }
        intervalDis += limitTextTop;
        drawText(avgSpeed, limitTextLeft, currSpeedY + intervalDis, paint, canvas);

        final String advanceText = "平均车速";
        paint.setTextSize((float) getContext().getResources().getDimensionPixelSize(R.dimen.text_size_9));
        paint.getTextBounds(advanceText, 0, 4, textBounds);
        int advanceTextLeft = (viewWidth - textBounds.width()) / 2;
        intervalDis += textBounds.height() + DensityUtil.dpToPx(5.0f);
        drawText(advanceText, advanceTextLeft, currSpeedY + intervalDis, paint, canvas);

        String remainDistance = getRemainDistance();
        int remainDistanceColor = 0xff333333;
        paint.setColor(remainDistanceColor);
        paint.setTextSize((float) getContext().getResources().getDimensionPixelSize(R.dimen.text_size_20));
        paint.getTextBounds(remainDistance, 0, remainDistance.length(), textBounds);
        int remainDistanceTop;
        int remainDistanceLeft = (viewWidth - textBounds.width()) / 2;
        if (remainDistance.contains("--")) {
            remainDistanceTop = DensityUtil.dpToPx(25.0f);
        } else {
            remainDistanceTop = textBounds.height() + DensityUtil.dpToPx(10.0f);
        }
        intervalDis += remainDistanceTop;
        drawText(remainDistance, remainDistanceLeft, currSpeedY + intervalDis, paint, canvas);

        final String remainText = "剩余公里";
        paint.setTextSize((float) getContext().getResources().getDimensionPixelSize(R.dimen.text_size_9));
        paint.getTextBounds(remainText, 0, 4, textBounds);
        int remainTextLeft = (viewWidth - textBounds.width()) / 2;
        intervalDis += textBounds.height() + DensityUtil.dpToPx(4.0f);
        drawText(remainText, remainTextLeft, currSpeedY + intervalDis, paint, canvas);
    }

    private void drawText(String text, int left, int top, Paint paint, Canvas canvas) {
        float baseX = left;
        float baseY = top;

        // Canvas.drawText treats y as the text baseline rather than its top, so the "top" values
        // computed above act as baselines.
        canvas.drawText(text, baseX, baseY, paint);
    }

    private boolean isOverSpeed() {
        return overSpeed;
    }

    private boolean isHighlighted() {
        return overSpeed;
    }

    private String getAvgSpeed() {
        return avgSpeedValue == -1 ? "--" : avgSpeedValue + "";
    }

    private String getCurrSpeed() {
        return currSpeedValue == -1 ? "--" : currSpeedValue + "";
    }

    private String getRemainDistance() {
        return remainDistanceKm == -1.0f ? "--" : String.format(Locale.getDefault(), "%.1f", remainDistanceKm);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onNavDataInfoUpdate(NavRouteDataInfo info) {
        // While disabled, updates are dropped entirely, so stored speeds go stale until the view
        // is enabled and the next update arrives.
        if (!isEnable()) {
            return;
        }
        setViewVisibility(VISIBLE);
        if (info instanceof NavDriveDataInfo) {
            NavDriveDataInfo driveInfo = (NavDriveDataInfo) info;
            NavSpeedMonitorZoneInfo speedInfo = driveInfo.getNavSpeedMonitorZoneInfo();
            // Zone data is passed only inside a monitoring zone. Outside it, the -1 arguments
            // collapse the view and clear the zone values, while current speed and over-speed
            // still update.
            if (speedInfo != null && speedInfo.isInMonitorZone()) {
                this.setSpeeds(driveInfo.getSpeedKMH(), speedInfo.getLimitSpeed(), speedInfo.getAverageSpeed(), speedInfo.getDistanceToZoneEnd(), driveInfo.isOverSpeed());
            } else {
                this.setSpeeds(driveInfo.getSpeedKMH(), -1, -1, -1.0f, driveInfo.isOverSpeed());
            }
        } else if (info instanceof NavNonMotorDataInfo) {
            NavNonMotorDataInfo navNonMotorDataInfo = (NavNonMotorDataInfo) info;
            // Non-motor data never shows over-speed or zone values.
            this.setSpeeds(navNonMotorDataInfo.getSpeedKMH(), -1, -1, -1.0f, false);
        }
    }

    public void setAvgSpeedVisible(boolean visible) {
        this.avgSpeedVisible = visible;
        if (avgSpeedVisible) {
            viewHeight = expandedHeight;
        } else {
            viewHeight = collapsedHeight;
            avgSpeedValue = -1;
            remainDistanceKm = -1.0f;
        }

        // Layout params are touched only when the height actually changes, which avoids a relayout
        // on every update.
        if (lastHeight != viewHeight) {
            lastHeight = viewHeight;
            ViewGroup.LayoutParams params = getLayoutParams();
            if (params != null) {
                params.height = viewHeight;
                setLayoutParams(params);
            }
        }

        // Invalidates on every call, so new numbers are redrawn even when the height is unchanged.
        invalidate();
    }
}
