/*
 * A TextView styled in code as a pill badge that sits in a FrameLayout over another view.
 * setTargetView moves it into the target's FrameLayout parent. Otherwise it puts a new FrameLayout
 * in the target's place with the target's original layout params, so the surrounding layout is
 * unchanged. The badge's own gravity and margins then place it, and setBadgeCount sets text and
 * visibility together.
 */
package com.weltavel.runnering.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Red round count badge pinned to the top left corner of a target view, offset by its margins;
 * hidden while the count is 0 or less.
 */
public class BadgeView extends TextView {

    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextColor(Color.WHITE);
        setTypeface(Typeface.DEFAULT_BOLD);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        setGravity(Gravity.CENTER);
        setMinWidth(dp(18));
        setPadding(dp(5), dp(1), dp(5), dp(1));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#FF3B30"));
        // 9dp is half the 18dp minimum width, which rounds the ends into a pill.
        background.setCornerRadius(dp(9));
        setBackground(background);
        // The params are FrameLayout ones from the start, which is what setBadgeMargin casts to,
        // and the gravity puts the badge in the container's top start corner.
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.TOP));
        setBadgeCount(0);
    }

    /** Puts the badge over target, wrapping target in a FrameLayout unless its parent is one. */
    public void setTargetView(View target) {
        // The badge is taken off any earlier parent first, because a view can have only one
        // parent. Calling this again therefore moves the badge.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        ViewParent parent = target.getParent();
        // If the target has no ViewGroup parent, for example because it is not attached yet,
        // neither branch runs and the badge stays unattached.
        if (parent instanceof FrameLayout) {
            ((FrameLayout) parent).addView(this);
        } else if (parent instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) parent;
            // The index and params are read before removal so the container takes the target's
            // exact slot and sizing. For example, a target that is third in a LinearLayout with
            // weight 1 leaves a container that is third with weight 1.
            int index = group.indexOfChild(target);
            ViewGroup.LayoutParams params = target.getLayoutParams();
            group.removeView(target);
            FrameLayout container = new FrameLayout(getContext());
            group.addView(container, index, params);
            // Inside the container the target wraps its content. The badge is added after it, so
            // it draws on top.
            container.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            container.addView(this);
        }
    }

    public void setBadgeCount(int count) {
        // Counts above 99 show as 99+: 150 shows 99+, and 0 or a negative count hides the badge.
        setText(count > 99 ? "99+" : String.valueOf(count));
        setVisibility(count > 0 ? VISIBLE : GONE);
    }

    /** Margins in dp from the target's top left corner. */
    public void setBadgeMargin(int left, int top, int right, int bottom) {
        // The cast holds because the constructor sets FrameLayout params and addView into a
        // FrameLayout keeps them.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        params.setMargins(dp(left), dp(top), dp(right), dp(bottom));
        setLayoutParams(params);
    }

    private int dp(float value) {
        // Rounds to the nearest pixel: 5dp at density 1.5 is 7.5 + 0.5 = 8.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
