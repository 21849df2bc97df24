// Stand-in for the hjq Toast library's ToastUtils (com.hjq:toast, not served here): one android.widget.Toast
// whose view is drawn in the given style.
package com.hjq.toast;

import android.app.Application;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.hjq.toast.style.ToastBlackStyle;

public final class ToastUtils {
    private static Toast toast;

    private ToastUtils() {
    }

    @SuppressWarnings("deprecation")
    public static void init(Application application, ToastBlackStyle style) {
        float density = application.getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        background.setColor(style.getBackgroundColor());
        background.setCornerRadius(style.getCornerRadius() * density);
        TextView view = new TextView(application);
        view.setBackground(background);
        view.setTextColor(style.getTextColor());
        view.setTextSize(style.getTextSize());
        view.setGravity(Gravity.CENTER);
        // The padding is fixed here at 12 density-scaled pixels top and bottom and twice that at
        // the sides; at density 2.0 that is 24 and 48 pixels. The library's styles supply their
        // own padding values instead.
        int pad = (int) (12 * density);
        view.setPadding(pad * 2, pad, pad * 2, pad);
        toast = new Toast(application);
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
    }

    public static Toast getToast() {
        if (toast == null) {
            throw new IllegalStateException("ToastUtils has not been initialized");
        }
        return toast;
    }
}
