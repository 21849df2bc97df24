/*
 * LinearLayout whose visibility passes through an enable switch: while disabled it stays GONE, and
 * turning it back on reapplies the visibility last requested through setViewVisibility. Every
 * visibility change, whether direct or via enable(), ends in the overridden setVisibility.
 */
package com.tencent.navix.ui.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * 提供enable方法的LinearLayout
 */
public class EnableLinearLayout extends LinearLayout implements ComponentEnablable {

    public EnableLinearLayout(Context context) {
        super(context);
    }

    public EnableLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EnableLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public EnableLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * This field is public, but writing it directly changes no visibility until the next
     * setVisibility call. enable() stores it and reapplies the visibility at once.
     */
    public boolean enabled = true;

    @Override
    public void enable(boolean enabled) {
        this.enabled = enabled;
        setViewVisibility(actualVisibility);
    }

    private int actualVisibility = VISIBLE;

    @Override
    public void setViewVisibility(int visibility) {
        actualVisibility = visibility;
        setVisibility(visibility);
    }

    @Override
    public void setVisibility(int visibility) {
        int originalVisibility = getVisibility();
        // Example: after setViewVisibility(VISIBLE), enable(false) hides the view as GONE and
        // enable(true) shows it as VISIBLE again.
        visibility = enabled ? visibility : GONE;
        if (originalVisibility != visibility) {
            super.setVisibility(visibility);
        }
    }


}
