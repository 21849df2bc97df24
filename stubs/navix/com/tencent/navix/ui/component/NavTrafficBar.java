/* Stand-in for NavTrafficBar of the navigation SDK's guidance UI (not in the first commit): the bar of the main route,
   in its traffic colour, with the car at the share of the route already passed. */
package com.tencent.navix.ui.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.tencent.navix.api.model.NavDayNightStatus;
import com.tencent.navix.api.model.NavDriveDataInfo;
import com.tencent.navix.api.model.NavDriveRouteData;
import com.tencent.navix.ui.api.NavUIComponent;
import com.tencent.navix.ui.internal.DayNightListener;
import com.tencent.navix.ui.internal.EnableView;

import java.util.List;

public class NavTrafficBar extends EnableView implements NavUIComponent, DayNightListener {
    public boolean isVertical = true;
    public Drawable carBitmap;
    public int strokeWith;
    public int rectRound;
    public int strokeColor;
    private int smoothColor = 0xFF1EC369;
    private float passedShare;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NavTrafficBar(Context context) {
        super(context);
        init(context);
    }

    public NavTrafficBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NavTrafficBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public void init(Context context) {
        strokeWith = dip2px(context, 4f);
        rectRound = dip2px(context, 4f);
    }

    public static int dip2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public void setTrafficColorOfSmooth(int color) {
        this.smoothColor = color;
        invalidate();
    }

    /** The main route's progress: the share of it already passed. */
    public void updateNavDataInfo(NavDriveDataInfo info) {
        NavDriveRouteData main = info == null ? null : info.getMainRouteData();
        if (main != null) {
            int total = main.getPassedDistance() + main.getRemainingDist();
            passedShare = total > 0 ? (float) main.getPassedDistance() / total : 0f;
            invalidate();
        }
    }

    public void updateRouteTraffic(List<NavDriveRouteData> routes) {
        invalidate();
    }

    @Override
    public void onDayNightStatusChange(NavDayNightStatus status) {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth(), h = getHeight();
        paint.setColor(smoothColor);
        canvas.drawRoundRect(new RectF(0, 0, w, h), rectRound, rectRound, paint);
        if (carBitmap != null) {
            int size = Math.min(w, h);
            int x = isVertical ? (w - size) / 2 : Math.round((w - size) * passedShare);
            int y = isVertical ? Math.round((h - size) * (1 - passedShare)) : (h - size) / 2;
            carBitmap.setBounds(x, y, x + size, y + size);
            carBitmap.draw(canvas);
        }
    }
}
