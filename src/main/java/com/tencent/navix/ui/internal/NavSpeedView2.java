/*
 * Shows a live speed ring and a zone-average indicator, and swaps their backgrounds when the
 * vehicle or the zone average goes over a limit. Each constructor inflates the layout and
 * registers four progress styles on the SpeedProgress. Route data updates then recompute the two
 * over-speed flags, and the backgrounds are redrawn only when one of them flips. Day/night changes
 * redraw with the stored flags, and stopping navigation hides the whole view.
 */
package com.tencent.navix.ui.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.Nullable;

import com.tencent.navix.api.model.NavDayNightStatus;
import com.tencent.navix.api.model.NavDriveDataInfo;
import com.tencent.navix.api.model.NavRouteDataInfo;
import com.tencent.navix.api.model.NavSpeedMonitorZoneInfo;
import com.tencent.navix.core.util.DayNightHelper;
import com.tencent.navix.core.util.DensityUtil;
import com.tencent.navix.publish.R;
import com.tencent.navix.ui.internal.view.SpeedProgress;

/**
 * 实时车速
 * 当超速时，会切换样式;
 */
public class NavSpeedView2 extends EnableLinearLayout
        implements NavDataInfoListener<NavRouteDataInfo>, DayNightListener {
    private SpeedProgress speedProgress;
    private NavZoneMonitorView zoneMonitorView;

    /**
     * Last over-speed result taken from route data; false until the first update, so the view
     * starts with the normal backgrounds.
     */
    private boolean overSpeed;
    /**
     * Zone-average over-speed result; left unchanged while outside a monitored zone or while no
     * average is available.
     */
    private boolean zoneOverSpeed;

    /**
     * Field initializers run after the superclass constructor and before initView, so resources
     * and context are usable here and all four styles exist by the time initView registers them.
     * Each night style differs from its day counterpart only in its background and color
     * arguments; gradient, stroke and text sizes are shared.
     */
    private final SpeedProgress.StyleConfig normalStyle = new SpeedProgress.StyleConfig(
            getResources().getColor(R.color.navi_speed_normal_start_color),
            getResources().getColor(R.color.navi_speed_normal_end_color),
            true,
            getResources().getColor(R.color.navi_speed_normal_bg_color),
            (int) DensityUtil.dp2px(getContext(), 5f),
            DensityUtil.dp2px(getContext(), 2.5f),
            getResources().getColor(R.color.navi_speed_normal_color),
            getResources().getDimensionPixelSize(R.dimen.text_size_26),
            true,
            getResources().getColor(R.color.navi_speed_text_normal_color),
            getResources().getDimensionPixelSize(R.dimen.text_size_8)
    );
    private final SpeedProgress.StyleConfig normalNightStyle = new SpeedProgress.StyleConfig(
            getResources().getColor(R.color.navi_speed_normal_start_color),
            getResources().getColor(R.color.navi_speed_normal_end_color),
            true,
            getResources().getColor(R.color.navi_speed_normal_bg_color_night),
            (int) DensityUtil.dp2px(getContext(), 5f),
            DensityUtil.dp2px(getContext(), 2.5f),
            getResources().getColor(R.color.navi_speed_text_normal_color_night),
            getResources().getDimensionPixelSize(R.dimen.text_size_26),
            true,
            getResources().getColor(R.color.navi_speed_text_normal_color_night),
            getResources().getDimensionPixelSize(R.dimen.text_size_8)
    );
    private final SpeedProgress.StyleConfig overSpeedStyle = new SpeedProgress.StyleConfig(
            getResources().getColor(R.color.navi_speed_overspeed_start_color),
            getResources().getColor(R.color.navi_speed_overspeed_end_color),
            true,
            getResources().getColor(R.color.navi_speed_overspeed_bg_color),
            (int) DensityUtil.dp2px(getContext(), 5f),
            DensityUtil.dp2px(getContext(), 2.5f),
            getResources().getColor(R.color.navi_speed_overspeed_color),
            (int) DensityUtil.sp2px(getContext(), 26f),
            true,
            getResources().getColor(R.color.navi_speed_text_overspeed_color),
            (int) DensityUtil.sp2px(getContext(), 8f)
    );
    private final SpeedProgress.StyleConfig overSpeedNightStyle = new SpeedProgress.StyleConfig(
            getResources().getColor(R.color.navi_speed_overspeed_start_color),
            getResources().getColor(R.color.navi_speed_overspeed_end_color),
            true,
            getResources().getColor(R.color.navi_speed_overspeed_bg_color_night),
            (int) DensityUtil.dp2px(getContext(), 5f),
            DensityUtil.dp2px(getContext(), 2.5f),
            getResources().getColor(R.color.navi_speed_text_overspeed_color_night),
            (int) DensityUtil.sp2px(getContext(), 26f),
            true,
            getResources().getColor(R.color.navi_speed_text_overspeed_color_night),
            (int) DensityUtil.sp2px(getContext(), 8f)
    );

    public NavSpeedView2(Context context) {
        super(context);
        initView(context, null);
    }

    public NavSpeedView2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public NavSpeedView2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public NavSpeedView2(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }

    /**
     * The attribute set is not read; the layout is attached directly to this view before the
     * children are looked up.
     */
    private void initView(Context context, AttributeSet attributeSet) {
        LayoutInflater.from(context).inflate(R.layout.navix_ui_view_speed_layout, this, true);
        speedProgress = findViewById(R.id.navix_ui_speed_progress);
        zoneMonitorView = findViewById(R.id.navix_ui_speed_zone_monitor);
        SpeedProgress.ThemeStyles themeStyles = new SpeedProgress.ThemeStyles();
        // style modes: 5 normal day, 9 normal night, 6 overspeed day, 10 overspeed night
        themeStyles
                .putStyle(5, normalStyle)
                .putStyle(9, normalNightStyle)
                .putStyle(6, overSpeedStyle)
                .putStyle(10, overSpeedNightStyle);
        speedProgress.setStyleTheme(themeStyles);
        // Both flags are still false at this point, so this applies the normal backgrounds to the
        // ring and the zone view.
        updateBackground(overSpeed, zoneOverSpeed);
    }

    /**
     * Takes the flags as parameters instead of reading the fields; callers pass either the stored
     * fields or values they have just stored.
     */
    private void updateBackground(boolean overSpeed, boolean zoneOverSpeed) {
        speedProgress.setBackground(DayNightHelper.getDrawable(
                getContext(),
                overSpeed
                        ? R.drawable.navix_circle_speed_progress_overspeed_bg
                        : R.drawable.navix_circle_speed_progress_bg)
        );
        zoneMonitorView.setBackground(DayNightHelper.getDrawable(
            getContext(),
            zoneOverSpeed ? R.drawable.navix_bg_zone_monitor_over_speed : R.drawable.navix_bg_zone_monitor_norm_speed)
        );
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
    public void onDayNightStatusChange(NavDayNightStatus navDayNightStatus) {
        // Re-fetches both drawables through DayNightHelper with the stored flags, so they are
        // resolved again after the mode switch.
        updateBackground(overSpeed, zoneOverSpeed);
    }

    @Override
    public void onNavigationStopReal() {
        // Nothing in this class makes the view visible again after this.
        this.setVisibility(GONE);
    }
    @Override
    public void onNavDataInfoUpdate(NavRouteDataInfo navRouteDataInfo) {
        // Assumes drive data; any other NavRouteDataInfo subtype throws ClassCastException here.
        NavDriveDataInfo info = (NavDriveDataInfo) navRouteDataInfo;
        NavSpeedMonitorZoneInfo zoneInfo = info.getNavSpeedMonitorZoneInfo();
        boolean nowSpeed = info.isOverSpeed();
        // Starts from the previous zone flag, so leaving a zone or getting no average keeps the
        // last result and only hides the monitor view.
        boolean nowZoneSpeed = zoneOverSpeed;
        // An average of zero or below is treated as no reading yet, the same as being outside a
        // zone.
        if (zoneInfo != null && zoneInfo.isInMonitorZone() && zoneInfo.getAverageSpeed() > 0) {
            // Strictly greater: an average of 65 with limit 60 sets the flag, while 60 with limit
            // 60 clears it.
            if (zoneInfo.getAverageSpeed() > zoneInfo.getLimitSpeed()) {
                nowZoneSpeed = true;
            } else {
                nowZoneSpeed = false;
            }
            zoneMonitorView.setVisibility(VISIBLE);
        } else {
            zoneMonitorView.setVisibility(GONE);
        }
        // Redraws only on a change, for example the vehicle flag going from false to true while
        // the zone flag stays false; repeated identical updates cost no drawable work.
        if (zoneOverSpeed != nowZoneSpeed || overSpeed != nowSpeed) {
            zoneOverSpeed = nowZoneSpeed;
            overSpeed = nowSpeed;
            updateBackground(nowSpeed, nowZoneSpeed);
        }
    }
}
