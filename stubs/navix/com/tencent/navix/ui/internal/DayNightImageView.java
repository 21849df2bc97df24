/* Stand-in for DayNightImageView of the navigation SDK's guidance UI (not in the first commit): an image that follows the day/night look. */
package com.tencent.navix.ui.internal;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.tencent.navix.api.model.NavDayNightStatus;
import com.tencent.navix.core.util.DayNightHelper;

public class DayNightImageView extends AppCompatImageView implements DayNightListener {
    public DayNightImageView(Context context) {
        super(context);
    }

    public DayNightImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DayNightImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDayNightStatusChange(NavDayNightStatus status) {
        DayNightHelper.applyDayNightTint(getDrawable());
    }
}
