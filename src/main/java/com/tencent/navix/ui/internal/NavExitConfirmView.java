/*
 * Exit-confirmation panel with a title and cancel and confirm buttons, whose clicks are passed on
 * to an ExitConfirmListener. Every constructor chains to the three-argument one, which inflates
 * the layout, points both buttons at this view's onClick, and applies day/night colours and
 * backgrounds. The theme is applied again on each mode change and on each setVisibility call.
 */
package com.tencent.navix.ui.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.navix.api.model.NavDayNightStatus;
import com.tencent.navix.core.util.DayNightHelper;
import com.tencent.navix.publish.R;

public class NavExitConfirmView extends LinearLayout implements DayNightListener, View.OnClickListener {

    private TextView titleView;

    private TextView cancelView;

    private TextView confirmView;

    private ExitConfirmListener actionListener;

    public NavExitConfirmView(Context context) {
        this(context, null);
    }

    public interface ExitConfirmListener {
        void onCancel();
        void onConfirm();
    }

    /**
     * The layout must be inflated before the lookups, and the lookups must come before applyTheme,
     * which calls methods on the title and cancel views.
     */
    private void initViews() {
        inflate(getContext(), R.layout.navix_ui_exit_confirm_view, this);
        titleView = findViewById(R.id.navix_ui_exit_confirm_view_title);
        cancelView = findViewById(R.id.navix_ui_exit_confirm_view_cancel);
        confirmView = findViewById(R.id.navix_ui_exit_confirm_view_confirm);
        cancelView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
        applyTheme();
    }

    private void applyTheme() {
        setBackgroundResource(DayNightHelper.getDayNightResId(getContext(), R.drawable.navix_ui_exit_confirm_view_bg));
        titleView.setTextColor(getResources().getColor(DayNightHelper.getDayNightResId(getContext(), R.color.nav_info_text_color_default)));
        cancelView.setTextColor(getResources().getColor(DayNightHelper.getDayNightResId(getContext(), R.color.nav_info_text_color_default)));
        cancelView.setBackgroundResource(DayNightHelper.getDayNightResId(getContext(), R.drawable.navix_ui_exit_confirm_view_cancel_bg));
    }

    @Override
    public void onClick(View v) {
        // Clicks are told apart by view id. If no listener has been set, a click does nothing.
        if (v.getId() == R.id.navix_ui_exit_confirm_view_cancel) {
            if (actionListener != null) {
                actionListener.onCancel();
            }
        } else if (v.getId() == R.id.navix_ui_exit_confirm_view_confirm) {
            if (actionListener != null) {
                actionListener.onConfirm();
            }
        }

    }

    @Override
    public void setVisibility(int visibility) {
        // Applying the theme again here means that a panel shown after a mode change uses the
        // current resources.
        super.setVisibility(visibility);
        applyTheme();
    }

    public NavExitConfirmView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavExitConfirmView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @Override
    public void onDayNightStatusChange(NavDayNightStatus dayNightStatus) {
        applyTheme();
    }

    // 消费所有触摸事件，避免事件穿透到下层视图。
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    public void setActionListener(ExitConfirmListener listener) {
        // A null argument is ignored, so once a listener is set it can be replaced but not
        // removed.
        if (listener == null) return;
        actionListener = listener;
    }

}
