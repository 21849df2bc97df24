/* Stand-in for ToastTipsManager of the navigation SDK's guidance UI (not in the first commit): short tips over the guidance layer (GPS signal lost and back, route switched, ...), placed above the view they are attached to. */
package com.tencent.navix.ui.internal.toast;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.tencent.navix.api.model.NavDayNightStatus;

public class ToastTipsManager {
    private boolean enabled = true;
    private View anchor;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void attach(View anchor) {
        this.anchor = anchor;
    }

    /** Shows the tip (its kind picks the icon in the SDK; here the text alone) unless tips are off. */
    public void show(Context context, int kind, String text, NavDayNightStatus status) {
        if (!enabled) {
            return;
        }
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        if (anchor != null && anchor.getHeight() > 0) {
            toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, anchor.getHeight());
        }
        toast.show();
    }
}
