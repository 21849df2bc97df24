/*
 * Plain View with a switch that overrides visibility: disabled means GONE regardless of requests,
 * and re-enabling replays the visibility recorded by setViewVisibility. SpeedView extends it and
 * also reads the switch through isEnable to skip drawing and data updates.
 */
package com.tencent.navix.ui.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * 提供enable方法的View
 */
public class EnableView extends View implements ComponentEnablable {

    public EnableView(Context context) {
        super(context);
    }

    public EnableView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EnableView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public EnableView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Defaults to true, so a new view behaves like an ordinary View until enable(false) is called.
     */
    private boolean enable = true;

    @Override
    public void enable(boolean enable) {
        this.enable = enable;
        setViewVisibility(actualVisibility);
    }

    public boolean isEnable() {
        return enable;
    }

    /**
     * Starts as VISIBLE, so enabling a view whose setViewVisibility was never called shows it.
     */
    private int actualVisibility = VISIBLE;

    @Override
    public void setViewVisibility(int visibility) {
        actualVisibility = visibility;
        setVisibility(visibility);
    }

    @Override
    public void setVisibility(int visibility) {
        int originalVisibility = getVisibility();
        visibility = enable ? visibility : GONE;
        if (originalVisibility != visibility) {
            super.setVisibility(visibility);
        }
    }
}
