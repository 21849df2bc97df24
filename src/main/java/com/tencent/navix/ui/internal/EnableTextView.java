/*
 * TextView that can be switched off: while off, any requested visibility is replaced with GONE.
 * enable() replays the remembered visibility through setViewVisibility, so turning the view back
 * on restores what callers last asked for.
 */
package com.tencent.navix.ui.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

/**
 * 提供enable方法的TextView
 */
public class EnableTextView extends TextView implements ComponentEnablable {

    public EnableTextView(Context context) {
        super(context);
    }

    public EnableTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EnableTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public EnableTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * This flag is independent of TextView's setEnabled and affects only visibility.
     */
    private boolean enabled = true;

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
        // The substitution happens here, so even a direct setVisibility(VISIBLE) from elsewhere
        // cannot show the view while the switch is off.
        visibility = enabled ? visibility : GONE;
        if (originalVisibility != visibility) {
            super.setVisibility(visibility);
        }
    }
}
