/* Stand-in for NavZoneMonitorView of the navigation SDK's guidance UI (not in the first commit): the box of the speed-monitored zone (average speed camera section) next to the speed. */
package com.tencent.navix.ui.internal;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

public class NavZoneMonitorView extends EnableLinearLayout {
    public NavZoneMonitorView(Context context) {
        super(context);
    }

    public NavZoneMonitorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NavZoneMonitorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
