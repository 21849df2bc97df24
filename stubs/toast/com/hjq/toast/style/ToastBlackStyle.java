// Stand-in for the hjq Toast library's ToastBlackStyle (com.hjq:toast, not served here): white text on a
// dark rounded panel.
package com.hjq.toast.style;

public class ToastBlackStyle {
    public int getBackgroundColor() {
        return 0xEE000000;
    }

    public int getTextColor() {
        return 0xEEFFFFFF;
    }

    public float getTextSize() {
        return 14;
    }

    public float getCornerRadius() {
        return 6;
    }
}
