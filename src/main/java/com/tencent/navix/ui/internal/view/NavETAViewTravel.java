/*
 * Shows remaining distance and time on one line and the arrival clock time on another, for the
 * travel style. initLayout inflates the layout, binds both text views and prepares a white
 * traffic-light icon sized to the time text. updateDisplay builds the text, optionally with the
 * icon and the light count, and derives the arrival time from the remaining time.
 * onNavDataInfoUpdate feeds it from the main route of drive data and ignores other data types.
 */
package com.tencent.navix.ui.internal.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.Nullable;

import com.tencent.navix.api.model.NavDayNightStatus;
import com.tencent.navix.api.model.NavDriveDataInfo;
import com.tencent.navix.api.model.NavDriveRouteData;
import com.tencent.navix.api.model.NavRouteDataInfo;
import com.tencent.navix.core.util.DayNightHelper;
import com.tencent.navix.core.util.DensityUtil;
import com.tencent.navix.publish.R;
import com.tencent.navix.ui.internal.NavEtaInfoRecyclerAdapter;
import com.tencent.navix.ui.internal.NavEtaInfoView;
import com.tencent.navix.ui.internal.NavFormatUtils;

import java.util.Locale;

public class NavETAViewTravel extends NavEtaInfoView {

    private int iconSize;
    private Drawable trafficLightIcon;

    public NavETAViewTravel(Context context) {
        super(context);
    }

    public NavETAViewTravel(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public NavETAViewTravel(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initLayout(AttributeSet attrs, NavEtaInfoRecyclerAdapter.EtaInfo.EtaInfoType infoType) {
        LayoutInflater.from(getContext()).inflate(R.layout.navix_ui_navigation_eta_travel, this, true);
        distanceView = findViewById(R.id.navix_ui_remain_distance);
        timeView = findViewById(R.id.navix_ui_arrive_time);
        trafficLightIcon = DayNightHelper.getDrawable(getContext(), R.drawable.navix_svg_icon_traffic_light_up);
        if (trafficLightIcon != null) {
            trafficLightIcon.setTint(Color.WHITE);
            // The icon is made 10% larger than the time text, e.g. 40 px text gives a 44 px
            // square. The bounds must be set for the image span to draw it.
            iconSize = (int) (timeView.getTextSize() * 1.1f);
            trafficLightIcon.setBounds(0, 0, iconSize, iconSize);
        }
    }

    @Override
    public void onDayNightStatusChange(NavDayNightStatus status) {

    }

    @Override
    public void updateDisplay(int distance, int time, int trafficLightCount) {
        this.distance = distance;
        this.time = time;
        this.trafficLightCount = trafficLightCount;

        String distanceText = NavFormatUtils.formatDistance(distance);
        // A suffix character is appended to the formatted duration before it goes into the line.
        String timeText = NavFormatUtils.formatDuration(time) + "钟";
        SpannableString spannableString;
        // The light count and icon appear only when there is at least one light and the icon
        // loaded. A marker character is then replaced by the centered icon, e.g. a count of 3
        // gives distance, duration, icon and 3.
        if (trafficLightCount > 0 && trafficLightIcon != null) {
            String format = String.format(Locale.getDefault(), "%s %s 灯%s", distanceText, timeText, trafficLightCount);
            spannableString = new SpannableString(format);
            // indexOf finds the first occurrence of the marker character in the whole line.
            int lightIndex = format.indexOf("灯");
            if (lightIndex >= 0) {
                spannableString.setSpan(new CenteredImageSpan(trafficLightIcon), lightIndex, lightIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } else {
            String format = String.format(Locale.getDefault(), "%s %s", distanceText, timeText);
            spannableString = new SpannableString(format);
        }
        applySpaceSpans(spannableString, DensityUtil.dp2px(6.0F));
        distanceView.setText(spannableString);
        // time is read as minutes: 25 gives 25 × 60 × 1000 = 1,500,000 ms added to now. The long
        // literals keep the multiplication from overflowing int.
        long arrivalTime = time * 60L * 1000L + System.currentTimeMillis();
        String arrivalText = formatArrivalTime(arrivalTime);
        timeView.setText(arrivalText);
    }

    @Override
    public void onNavDataInfoUpdate(NavRouteDataInfo navDataInfo) {
        if (navDataInfo instanceof NavDriveDataInfo) {
            NavDriveRouteData mainRouteData = ((NavDriveDataInfo) navDataInfo).getMainRouteData();
            // A missing main route leaves the last shown values in place.
            if (mainRouteData == null) {
                return;
            }
            updateDisplay(mainRouteData.getRemainingDist(), mainRouteData.getRemainingTime(), mainRouteData.getRemainingTrafficLightCount());
        }
    }

}
