/*
 * Shows the preview toggle button, whose label and size depend on the current navigation mode. The
 * mode is remembered so a theme change can rebuild the icon and label. Overview mode shows the
 * exit label in the smaller text size, and every other mode shows the enter label.
 */
package com.tencent.navix.ui.internal;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.tencent.navix.api.model.NavDayNightStatus;
import com.tencent.navix.api.model.NavMode;
import com.tencent.navix.core.util.DayNightHelper;
import com.tencent.navix.publish.R;
import com.tencent.navix.ui.internal.view.LabelButton;

public class NavPreviewButtonView extends LabelButton implements NavModeListener {

    /**
     * Starts as the 3D heading-up mode, so a new button shows the enter label until the first mode
     * change arrives.
     */
    private NavMode mode = NavMode.MODE_3D_TOWARDS_UP;

    public NavPreviewButtonView(Context context) {
        super(context);
        updateLabel(mode);
    }

    public NavPreviewButtonView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        updateLabel(mode);
    }

    public NavPreviewButtonView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        updateLabel(mode);
    }

    @Override
    public void onDayNightStatusChange(NavDayNightStatus navDayNightStatus) {
        super.onDayNightStatusChange(navDayNightStatus);
        // The stored mode is reused because a theme change carries no mode.
        updateLabel(mode);
    }

    @Override
    public void onNavModeChange(NavMode navMode, boolean inSimplePreviewMode) {
        mode = navMode;
        updateLabel(navMode);
    }

    private void updateLabel(NavMode mode) {

        // The icon is re-resolved on every call, so the theme variant follows both mode and theme
        // changes.
        setIconResource(DayNightHelper.getDayNightResId(getContext(),
                R.drawable.navix_svg_icon_preview));

        // Only MODE_OVERVIEW switches to the exit label with 12 size text. Every other mode uses
        // the enter label with 13 size text.
        if (mode == NavMode.MODE_OVERVIEW) {
            setLabelResource(R.string.navix_ui_button_preview_exit);
            setLabelSize(getResources().getDimensionPixelSize(R.dimen.text_size_12));
        } else {
            setLabelResource(R.string.navix_ui_button_preview);
            setLabelSize(getResources().getDimensionPixelSize(R.dimen.text_size_13));
        }
    }
}
