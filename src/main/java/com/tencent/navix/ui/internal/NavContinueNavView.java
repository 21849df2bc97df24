/*
 * Text view that follows nav-mode changes and is shown only while the enlarged map is closed.
 */
package com.tencent.navix.ui.internal;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.tencent.navix.api.model.NavMode;

public class NavContinueNavView extends EnableTextView implements NavModeListener {
    public NavContinueNavView(Context context) {
        super(context);
    }

    public NavContinueNavView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NavContinueNavView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onNavModeChange(NavMode navMode, boolean enlargeMapOpened) {
        // The mode argument is ignored; only the enlarged-map flag decides the visibility.
        if (enlargeMapOpened) {
            setViewVisibility(GONE);
        } else {
            setViewVisibility(VISIBLE);
        }
    }
}
