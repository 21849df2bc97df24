/*
 * A setting button: a LabelButton preset with the setting icon and label by each of its three
 * constructors. On every day/night status change, the parent handles the change first, and then
 * the icon is swapped for the variant of the current mode.
 */
package com.tencent.navix.ui.internal;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.tencent.navix.api.model.NavDayNightStatus;
import com.tencent.navix.core.util.DayNightHelper;
import com.tencent.navix.publish.R;
import com.tencent.navix.ui.internal.view.LabelButton;

public class NavSettingButtonView extends LabelButton {

    public NavSettingButtonView(Context context) {
        super(context);
        setupButton();
    }

    public NavSettingButtonView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupButton();
    }

    public NavSettingButtonView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupButton();
    }

    private void setupButton() {
        setIconResource(R.drawable.navix_svg_icon_setting);
        setLabelResource(R.string.navix_ui_button_setting);
    }

    @Override
    public void onDayNightStatusChange(NavDayNightStatus dayNightStatus) {
        super.onDayNightStatusChange(dayNightStatus);
        refreshIcon();
    }

    // 按当前日夜模式刷新图标
    public void refreshIcon() {
        // DayNightHelper maps the base drawable to the resource for the current mode. Only the
        // icon is refreshed; the label is left unchanged.
        setIconResource(
                DayNightHelper.getDayNightResId(
                        getContext(),
                        R.drawable.navix_svg_icon_setting
                )
        );
    }
}
