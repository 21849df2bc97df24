/*
 * Wraps FrameLayout so an enable switch can force the view GONE without losing the visibility that
 * callers asked for. setViewVisibility records the requested value and enable() replays it, while
 * the overridden setVisibility swaps in GONE whenever the switch is off.
 */
package com.tencent.navix.ui.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

/**
 * 提供enable方法的FrameLayout
 */
public class EnableFrameLayout extends FrameLayout implements ComponentEnablable {

    public EnableFrameLayout(Context context) {
        super(context);
    }

    public EnableFrameLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EnableFrameLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public EnableFrameLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * This flag is separate from View's own setEnabled state and only gates visibility;
     * isEnabledFlag reports it.
     */
    private boolean enabled = true;

    @Override
    public void enable(boolean enabled) {
        this.enabled = enabled;
        setViewVisibility(actualVisibility);
    }

    public boolean isEnabledFlag() {
        return enabled;
    }

    /**
     * Holds the last value passed to setViewVisibility. A plain setVisibility call does not update
     * it, so enable(true) restores this value rather than the last setVisibility argument.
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
        visibility = enabled ? visibility : GONE;
        if (originalVisibility != visibility) {
            super.setVisibility(visibility);
        }
    }
}
