/*
 * Shows a recommended-route prompt with a title, an OK button and a cancel button that counts down
 * from ten seconds and then closes the prompt. show() fills the title, binds both buttons to the
 * given route info and starts the countdown. A main-looper handler ticks once a second and writes
 * the remaining seconds into the cancel label until the count reaches zero or the view is no
 * longer visible. OK, cancel and timeout all go through hide(), which unbinds the buttons, drops
 * pending ticks and reports onHidden; OK reports the route id first. Day/night changes recolour
 * the background and the title.
 */
package com.tencent.navix.ui.internal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.navix.api.model.NavDayNightStatus;
import com.tencent.navix.api.model.NavRecommendRouteInfo;
import com.tencent.navix.core.util.DayNightHelper;
import com.tencent.navix.publish.R;

import java.lang.ref.WeakReference;

public class NavRecommendView extends EnableLinearLayout
    implements DayNightListener {

    /**
     * Message code for countdown ticks; hide() and startCountdown() remove only messages with this
     * code.
     */
    private static final int MSG_COUNTDOWN = 1001;

    private View rootView;
    private TextView titleView;
    private View okButton;
    private TextView cancelButton;

    private NavRecommendView.ActionCallback actionCallback;

    /**
     * Day/night base resource for the root background; a new value from
     * setRecommendBackgroundResource takes effect only on the next day/night change.
     */
    private int backgroundResId = R.drawable.navix_ui_bg_white_r16;

    private static final int COUNTDOWN_SECONDS = 10;
    /**
     * Seconds left to display; reset by startCountdown and decremented by each tick.
     */
    private int countdown = COUNTDOWN_SECONDS;

    /**
     * The handler reaches this view only through a weak reference, so queued tick messages do not
     * keep it reachable.
     */
    private final NavRecommendView.CountdownHandler handler = new NavRecommendView.CountdownHandler(this);

    public NavRecommendView(Context context) {
        this(context, null);
    }

    public NavRecommendView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavRecommendView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initViews();
    }

    private void initViews() {
        LayoutInflater.from(this.getContext())
            .inflate(R.layout.navix_ui_navigation_recommend_view, this, true);
        this.rootView = this.findViewById(R.id.navix_ui_bottom_recommend_root);
        this.titleView = this.findViewById(R.id.navix_ui_bottom_recommend_title);
        this.okButton = this.findViewById(R.id.navix_ui_bottom_recommend_ok);
        this.cancelButton = this.findViewById(R.id.navix_ui_bottom_recommend_cancel);
    }

    public void setActionCallback(NavRecommendView.ActionCallback callback) {
        this.actionCallback = callback;
    }

    public void show(NavRecommendRouteInfo info) {
        this.setViewVisibility(VISIBLE);
        this.titleView.setText(info.getRecommendText());
        // The listener captures info, so OK reports the route of the latest show() call.
        this.okButton.setOnClickListener((view) -> this.onOkClick(info, view));
        this.cancelButton.setOnClickListener(this::onCancelClick);
        this.cancelButton.setTextColor(DayNightHelper.getColor(this.getContext(), R.color.navix_ui_button_label));
        this.cancelButton.setBackground(DayNightHelper.getDrawable(this.getContext(), R.drawable.navi_button_negative_bg));
        // Each show() restarts the countdown from ten, even if one is already running.
        startCountdown();
    }

    private void onOkClick(NavRecommendRouteInfo info, View view) {
        if (this.actionCallback != null) {
            // onOk runs before hide(), so the callback sees onOk followed by onHidden.
            this.actionCallback.onOk(info.getRecommendRouteId());
        }

        this.hide();
    }

    private void onCancelClick(View view) {
        this.hide();
    }

    public void hide() {
        this.setViewVisibility(GONE);
        // Clearing the listeners keeps a late click on the hidden prompt from reporting or hiding
        // again.
        this.okButton.setOnClickListener((View.OnClickListener)null);
        this.cancelButton.setOnClickListener((View.OnClickListener)null);
        // Removing pending ticks stops a queued tick from calling hide() a second time.
        handler.removeMessages(MSG_COUNTDOWN);

        // onHidden fires on every hide() call, including one on a view that is already hidden.
        if (this.actionCallback != null) {
            this.actionCallback.onHidden();
        }
    }

    @Override
    public void onDayNightStatusChange(NavDayNightStatus status) {
        this.rootView.setBackgroundResource(DayNightHelper.getDayNightResId(this.getContext(), backgroundResId));
        this.titleView.setTextColor(this.getResources().getColor(DayNightHelper.getDayNightResId(this.getContext(), R.color.navix_ui_color_bottom_view_text_main)));
    }

    public interface ActionCallback {
        void onOk(String recommendRouteId);

        void onHidden();
    }

    private void startCountdown() {
        // Removing first keeps a restart from leaving two tick chains queued, which would count
        // down twice as fast.
        handler.removeMessages(MSG_COUNTDOWN);
        countdown = COUNTDOWN_SECONDS;
        // The first tick runs without delay, so the label shows 10 right away.
        handler.sendEmptyMessage(MSG_COUNTDOWN);
    }

    private void updateCancelText(int seconds) {
        // The label is a fixed prefix followed by the seconds in parentheses, e.g. 7 gives the
        // prefix then (7).
        cancelButton.setText("取消(" + seconds + ")");
    }

    public void setRecommendBackgroundResource(int backgroundResId) {
        this.backgroundResId = backgroundResId;
    }

    public static class CountdownHandler extends Handler {

        private final WeakReference<NavRecommendView> viewRef;

        public CountdownHandler(NavRecommendView view) {
            // Bound to the main looper so ticks touch views on the UI thread, whatever thread
            // builds the view.
            super(Looper.getMainLooper());
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            NavRecommendView view = viewRef.get();

            // Once the view is collected, ticks are dropped and no new one is queued.
            if (view == null) return;

            if (msg.what == MSG_COUNTDOWN) {
                // Trace from show(): the ticks at 0 s through 9 s display 10 down to 1 and leave
                // countdown at 0, then the tick at 10 s fails this check and hides. Any tick that
                // finds the view not VISIBLE also hides it at once.
                if (view.countdown > 0 && view.getVisibility() == VISIBLE) {
                    view.updateCancelText(view.countdown);
                    view.countdown--;
                    sendEmptyMessageDelayed(MSG_COUNTDOWN, 1000);
                } else {
                    view.hide();
                }
            }
        }
    }

}
