/*
 * ConstraintLayout carrying the same enable switch as the Enable* views in this package: switching
 * it off forces GONE, and switching it on replays the visibility last given to setViewVisibility.
 * Every visibility change funnels through the overridden setVisibility, which applies the
 * substitution and calls the superclass only when the value actually changes.
 */
package com.tencent.navix.ui.internal;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

public class VisibilityConstraintLayout extends ConstraintLayout implements ComponentEnablable {
    private boolean enabled = true;

    public VisibilityConstraintLayout(Context context) {
        super(context);
    }

    @Override
    public void enable(boolean enabled) {
        this.enabled = enabled;
        setViewVisibility(actualVisibility);
    }

    /**
     * Keeps the requested visibility while the switch is off. For example,
     * setViewVisibility(INVISIBLE) while disabled leaves the view GONE, but enable(true) then
     * restores INVISIBLE.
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
        // Because the replacement happens here, direct setVisibility calls from outside are
        // overridden while disabled, but they do not update actualVisibility.
        visibility = enabled ? visibility : GONE;
        if (originalVisibility != visibility) {
            super.setVisibility(visibility);
        }
    }

    public VisibilityConstraintLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VisibilityConstraintLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public VisibilityConstraintLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
