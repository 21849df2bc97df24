/*
 * Turns an integer road-position status into the icon, icon background and label of a LabelButton,
 * and falls back to the refresh button for unmatched values. updateStatus stores the status and
 * loads each graphic through DayNightHelper, so it uses the day or night variant in effect at that
 * moment. onDayNightStatusChange replays the stored status to reload the graphics after a mode
 * switch. The constructors set the refresh resources and then apply the stored status.
 */
package com.tencent.navix.ui.internal;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.tencent.navix.api.model.NavDayNightStatus;
import com.tencent.navix.core.util.DayNightHelper;
import com.tencent.navix.publish.R;
import com.tencent.navix.ui.internal.view.LabelButton;

public class NavRerouteButtonView extends LabelButton {

    /**
     * Last status given to updateStatus, replayed on day/night change; an int field starts at 0,
     * which falls into the default refresh branch.
     */
    public int routeStatus;

    public NavRerouteButtonView(Context context) {
        super(context);
        setupButton();
    }

    public NavRerouteButtonView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupButton();
    }

    public NavRerouteButtonView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupButton();
    }

    private void setupButton() {
        setIconBackgroundResource(R.drawable.navix_svg_icon_refresh);
        setLabelResource(R.string.navix_ui_button_refresh);
        // Applying the stored status after the resource-id setters replaces those resources with
        // DayNightHelper drawables for the current mode.
        updateStatus(routeStatus);
    }

    public void updateStatus(int status) {
        this.routeStatus = status;
        Drawable icon = null;
        Drawable iconBackground = null;
        int label;

        // Statuses 3 and 6 share the main-road graphic and label, 4 and 7 share the side-road one,
        // and 5 uses the opposite-side one, all on the first status background. Statuses 1 and 2
        // are bridge top and bottom on the second background. For example, 7 shows the same icon
        // and label as 4.
        switch (status) {
            case 3:
                icon = DayNightHelper.getDrawable(getContext(), R.drawable.navix_svg_icon_road_status_on_main);
                iconBackground = DayNightHelper.getDrawable(getContext(), R.drawable.navix_svg_icon_road_status_bg);
                label = R.string.navix_ui_button_road_status_on_main;
                break;
            case 4:
                icon = DayNightHelper.getDrawable(getContext(), R.drawable.navix_svg_icon_road_status_on_side);
                iconBackground = DayNightHelper.getDrawable(getContext(), R.drawable.navix_svg_icon_road_status_bg);
                label = R.string.navix_ui_button_road_status_on_side;
                break;
            case 1:
                icon = DayNightHelper.getDrawable(getContext(), R.drawable.navix_svg_icon_road_status_on_bridge_top);
                iconBackground = DayNightHelper.getDrawable(getContext(), R.drawable.navix_svg_icon_road_status_bg2);
                label = R.string.navix_ui_button_road_status_on_bridge_top;
                break;
            case 2:
                icon = DayNightHelper.getDrawable(getContext(), R.drawable.navix_svg_icon_road_status_on_bridge_bottom);
                iconBackground = DayNightHelper.getDrawable(getContext(), R.drawable.navix_svg_icon_road_status_bg2);
                label = R.string.navix_ui_button_road_status_on_bridge_bottom;
                break;
            case 5:
                icon = DayNightHelper.getDrawable(getContext(), R.drawable.navix_svg_icon_road_status_on_opposite);
                iconBackground = DayNightHelper.getDrawable(getContext(), R.drawable.navix_svg_icon_road_status_bg);
                label = R.string.navix_ui_button_road_status_on_opposite;
                break;
            case 7:
                icon = DayNightHelper.getDrawable(getContext(), R.drawable.navix_svg_icon_road_status_on_side);
                iconBackground = DayNightHelper.getDrawable(getContext(), R.drawable.navix_svg_icon_road_status_bg);
                label = R.string.navix_ui_button_road_status_on_side;
                break;
            case 6:
                icon = DayNightHelper.getDrawable(getContext(), R.drawable.navix_svg_icon_road_status_on_main);
                iconBackground = DayNightHelper.getDrawable(getContext(), R.drawable.navix_svg_icon_road_status_bg);
                label = R.string.navix_ui_button_road_status_on_main;
                break;
            // A transparent icon is chosen here. The refresh graphic is set as the icon background,
            // as in setupButton.
            default:
                icon = new ColorDrawable(Color.TRANSPARENT);
                iconBackground = DayNightHelper.getDrawable(getContext(), R.drawable.navix_svg_icon_refresh);
                label = R.string.navix_ui_button_refresh;
                break;
        }

        // Every branch here assigns a non-null icon; the checks keep the previous graphics if a
        // lookup returns null.
        if (icon != null) {
            setIconResource(icon);
        }
        if (iconBackground != null) {
            setIconBackgroundResource(iconBackground);
        }

        // The label is set on every call, since every branch assigns it.
        setLabelResource(label);
    }

    @Override
    public void onDayNightStatusChange(NavDayNightStatus status) {
        // The superclass does its own day/night work first; replaying the status then reloads this
        // view's drawables for the new mode.
        super.onDayNightStatusChange(status);
        updateStatus(routeStatus);
    }
}
