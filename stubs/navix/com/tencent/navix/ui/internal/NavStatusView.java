/* Stand-in for NavStatusView of the navigation SDK's guidance UI (not in the first commit): the warnings of the navigation state (weak GPS signal, ...), shown while there are any. */
package com.tencent.navix.ui.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tencent.navix.api.model.NavEnum;
import com.tencent.navix.publish.R;
import com.tencent.navix.ui.NavigatorLayerView;

import java.util.List;

public class NavStatusView extends EnableLinearLayout {
    /** The kinds of warning. */
    public enum GuardianType implements NavEnum<String> {
        SIGNAL_WEAK("signal_weak");

        private final String value;

        GuardianType(String value) {
            this.value = value;
        }

        @Override
        public String asValue() {
            return value;
        }
    }

    /** Hears the view appear and go. */
    public interface VisibilityChangeCallback {
        void onVisibilityChanged(boolean visible);
    }

    private final TextView text;
    private NavigatorLayerView.NavScene scene = NavigatorLayerView.NavScene.Drive;
    private VisibilityChangeCallback callback;

    public NavStatusView(Context context) {
        this(context, null);
    }

    public NavStatusView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavStatusView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        text = new TextView(context);
        addView(text);
        setViewVisibility(GONE);
    }

    public void setScene(NavigatorLayerView.NavScene scene) {
        this.scene = scene;
    }

    public void setVisibilityChangeCallback(VisibilityChangeCallback callback) {
        this.callback = callback;
    }

    /** Shows the warnings with these ids; none (or null) hides the view. */
    public void setGuardianIds(List<String> ids) {
        boolean weak = ids != null && ids.contains(GuardianType.SIGNAL_WEAK.asValue());
        if (weak) {
            text.setText(R.string.navix_ui_status_signal_weak);
        }
        boolean visible = weak;
        boolean was = getVisibility() == VISIBLE;
        setViewVisibility(visible ? VISIBLE : GONE);
        if (callback != null && was != (getVisibility() == VISIBLE)) {
            callback.onVisibilityChanged(getVisibility() == VISIBLE);
        }
    }
}
