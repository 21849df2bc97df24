/*
 * Configures a horizontal variant of NavTrafficBar by replacing fields that the parent's init
 * sets: orientation, car icon, stroke width (12dp), corner rounding (9dp), a transparent stroke
 * and the smooth-traffic color. A day/night change reloads only the car icon and redraws.
 */
package com.tencent.navix.ui.internal.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.tencent.navix.api.model.NavDayNightStatus;
import com.tencent.navix.core.util.DayNightHelper;
import com.tencent.navix.publish.R;
import com.tencent.navix.ui.component.NavTrafficBar;

public class HorizontalTrafficBar extends NavTrafficBar {

    public HorizontalTrafficBar(Context context) {
        super(context);
    }

    public HorizontalTrafficBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalTrafficBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        // The parent init runs first, so these assignments replace whatever defaults it set.
        isVertical = false;
        carBitmap = DayNightHelper.getDrawable(context, R.drawable.navix_ui_icon_horizontal_traffic_bar_layer);
        strokeWith = dip2px(context, 12.0F);
        rectRound = dip2px(context, 9.0F);
        strokeColor = Color.TRANSPARENT;
        setTrafficColorOfSmooth(0xFF1EC369);
    }

    @Override
    public void onDayNightStatusChange(NavDayNightStatus status) {
        // Only the car icon is fetched again through DayNightHelper; the stroke and colors set in
        // init stay as they are.
        carBitmap = DayNightHelper.getDrawable(getContext(), R.drawable.navix_ui_icon_horizontal_traffic_bar_layer);
        invalidate();
    }
}
