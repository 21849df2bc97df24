/* Stand-in for NavTtsButtonView of the navigation SDK's guidance UI (not in the first commit): the button that turns spoken guidance on and off. */
package com.tencent.navix.ui.internal;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.tencent.navix.publish.R;
import com.tencent.navix.ui.internal.view.LabelButton;

public class NavTtsButtonView extends LabelButton {
    /** Hears the spoken-guidance switch. */
    public interface TtsChangeListener {
        void onTtsChange(boolean changed, boolean isPlaying);
    }

    private boolean ttsEnabled = true;
    private TtsChangeListener listener;

    public NavTtsButtonView(Context context) {
        super(context);
        show();
    }

    public NavTtsButtonView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        show();
    }

    public NavTtsButtonView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        show();
    }

    public void setTtsChangeListener(TtsChangeListener listener) {
        this.listener = listener;
    }

    public boolean isMuted() {
        return !ttsEnabled;
    }

    public void setTtsEnabled(boolean enabled) {
        boolean changed = enabled != ttsEnabled;
        ttsEnabled = enabled;
        show();
        if (listener != null) {
            listener.onTtsChange(changed, false);
        }
    }

    private void show() {
        setIconResource(ttsEnabled ? R.drawable.navix_svg_icon_tts_on : R.drawable.navix_svg_icon_tts_off);
        setLabelResource(ttsEnabled ? R.string.navix_ui_button_tts_on : R.string.navix_ui_button_tts_off);
    }
}
