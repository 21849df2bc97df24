/*
 * Adds no behaviour to EnableView; each of its four constructors passes its arguments unchanged to
 * the matching superclass constructor.
 */
package com.tencent.navix.ui.internal;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

public class NavSpeedAnimationView extends EnableView {
    public NavSpeedAnimationView(Context context) {
        super(context);
    }

    public NavSpeedAnimationView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NavSpeedAnimationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NavSpeedAnimationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
