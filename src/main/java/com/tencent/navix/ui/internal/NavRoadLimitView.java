/*
 * Shows the current road name from the main route's data and, when the route has a positive speed
 * limit, a speed badge beside it. The view is hidden after inflation and on navigation stop. Each
 * data update that carries main route data shows it, as does entering drive mode, and leaving
 * drive mode hides it. The name's left padding widens while the badge is visible.
 */
package com.tencent.navix.ui.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.navix.api.model.NavDayNightStatus;
import com.tencent.navix.api.model.NavDriveDataInfo;
import com.tencent.navix.api.model.NavDriveRouteData;
import com.tencent.navix.api.model.NavMode;
import com.tencent.navix.core.util.DayNightHelper;
import com.tencent.navix.core.util.DensityUtil;
import com.tencent.navix.publish.R;

public class NavRoadLimitView extends EnableFrameLayout
    implements NavDataListener, DayNightListener, NavModeListener {

    private TextView speedText;
    private TextView roadNameText;
    /**
     * Pixel paddings of 6 dp and 24 dp, filled in by setupViews.
     */
    private int smallPadding = 0;
    private int largePadding = 0;

    public NavRoadLimitView(@NonNull Context context) {
        super(context);
        this.setupViews();
    }

    public NavRoadLimitView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.setupViews();
    }

    public NavRoadLimitView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setupViews();
    }

    private void setupViews() {
        LayoutInflater.from(this.getContext()).inflate(R.layout.navix_ui_navigation_road_limit, this);
        this.speedText = this.findViewById(R.id.navix_ui_road_limit_speed);
        this.roadNameText = this.findViewById(R.id.navix_ui_road_limit_road_name);
        this.smallPadding = DensityUtil.dp2px(6.0f);
        this.largePadding = DensityUtil.dp2px(24.0f);
        // Stays hidden until route data or drive mode shows it.
        setViewVisibility(GONE);
    }

    @Override
    public void onNavigationStartReal() {
    }

    @Override
    public void onNavigationStopReal() {
        // Stopping restores the placeholder name and the no-limit layout, so a later start begins
        // from that state.
        this.roadNameText.setText("--");
        this.speedText.setVisibility(GONE);
        this.roadNameText.setPadding(this.smallPadding, 0, this.smallPadding, 0);
        setViewVisibility(GONE);
    }

    @Override
    public void onNavDataInfoUpdate(NavDriveDataInfo driveInfo) {
        NavDriveRouteData driveRouteInfo = driveInfo.getMainRouteData();
        // An update without main route data leaves the view as it was.
        if (driveRouteInfo != null) {
            setViewVisibility(VISIBLE);
            this.roadNameText.setText(driveRouteInfo.getCurrRoadName());
            // A limit of 80 shows the badge with the text 80 and gives the name a 24 dp left
            // padding; a limit of 0 or below hides the badge and uses 6 dp on both sides.
            if (driveRouteInfo.getLimitSpeed() > 0) {
                this.speedText.setVisibility(VISIBLE);
                this.speedText.setText(String.valueOf(driveRouteInfo.getLimitSpeed()));
                this.roadNameText.setPadding(this.largePadding, 0, this.smallPadding, 0);
            } else {
                this.speedText.setVisibility(GONE);
                this.roadNameText.setPadding(this.smallPadding, 0, this.smallPadding, 0);
            }
        }
    }

    @Override
    public void onDayNightStatusChange(NavDayNightStatus status) {
        // Text colour and background are both looked up through DayNightHelper for the current
        // mode.
        this.roadNameText.setTextColor(this.getResources().getColor(
            DayNightHelper.getDayNightResId(this.getContext(), R.color.navix_ui_color_bottom_view_text_main)));
        this.roadNameText.setBackgroundResource(DayNightHelper.getDayNightResId(this.getContext(), R.drawable.navix_ui_bg_white_r73));
    }

    @Override
    public void onNavModeChange(@NonNull NavMode mode, boolean isDriveMode) {
        if (isDriveMode) {
            setViewVisibility(VISIBLE);
        } else {
            setViewVisibility(GONE);
        }
    }

    @Override
    public void onViewBound() {
    }

    @Override
    public void onViewUnBound() {
    }
}
