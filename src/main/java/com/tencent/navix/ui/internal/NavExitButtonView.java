/*
 * Exit-navigation button. On construction it sets the exit label and an icon, and it reloads that
 * icon whenever the day/night mode changes.
 */
package com.tencent.navix.ui.internal;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.tencent.navix.api.model.NavDayNightStatus;
import com.tencent.navix.core.util.DayNightHelper;
import com.tencent.navix.publish.R;
import com.tencent.navix.ui.internal.view.LabelButton;

/**
 * 导航退出按钮视图
 * <p>
 * 显示退出导航按钮，用于供用户点击以退出导航。
 * </p>
 */
public class NavExitButtonView
        extends LabelButton {

    public NavExitButtonView(Context context) {
        super(context);
        init();
    }

    private void init() {
        setLabelResource(R.string.navix_ui_button_exit);
        updateIcon();
    }

    @Override
    public void onDayNightStatusChange(NavDayNightStatus dayNightStatus) {
        // The parent class handles its own day/night update first. The icon is then loaded again
        // so that it matches the new mode.
        super.onDayNightStatusChange(dayNightStatus);
        updateIcon();
    }

    public NavExitButtonView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NavExitButtonView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * DayNightHelper picks the drawable for the current mode, so calling this again refreshes the
     * icon.
     */
    public void updateIcon() {
        setIconResource(DayNightHelper.getDrawable(getContext(), R.drawable.navix_svg_icon_exit));
    }

}
