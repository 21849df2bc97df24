/*
 * Shows the logo image and switches it to the day or night variant when the theme status changes.
 * Each constructor sets the base drawable, and the variant is resolved only on a status change.
 */
package com.tencent.navix.ui.internal;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.tencent.navix.api.model.NavDayNightStatus;
import com.tencent.navix.core.util.DayNightHelper;
import com.tencent.navix.publish.R;

public class NavLogoView extends DayNightImageView {

    public NavLogoView(Context context) {
        super(context);
        applyLogo();
    }

    public NavLogoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        applyLogo();
    }

    public NavLogoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyLogo();
    }

    private void applyLogo() {
        setImageResource(R.drawable.navix_ui_icon_tencent_logo);
    }

    @Override
    public void onDayNightStatusChange(NavDayNightStatus navDayNightStatus) {
        super.onDayNightStatusChange(navDayNightStatus);
        // DayNightHelper maps the base drawable id to the id for the current theme.
        setImageResource(DayNightHelper.getDayNightResId(getContext(), R.drawable.navix_ui_icon_tencent_logo));
    }
}
