/*
 * Travel variant of the left button column with exit, setting, TTS and preview buttons, of which
 * only TTS and preview react to navigation mode changes. Like the left group, it listens to the
 * TTS button and hides it in follow mode while speech plays unmuted.
 */
package com.tencent.navix.ui.internal;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.tencent.navix.api.model.NavMode;
import com.tencent.navix.publish.R;
import com.tencent.navix.ui.internal.view.LabelButtonGroup;

public class NavButtonGroupLeftTravel extends LabelButtonGroup implements NavTtsButtonView.TtsChangeListener {

    private NavExitButtonView exitButton;
    private NavSettingButtonView settingButton;
    private NavTtsButtonView ttsButton;
    private NavPreviewButtonView previewButton;

    public NavButtonGroupLeftTravel(Context context) {
        super(context);
    }

    public NavButtonGroupLeftTravel(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NavButtonGroupLeftTravel(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.navix_ui_button_list_of_left_layout_travel;
    }

    @Override
    public void init() {
        super.init();
        // Exit and setting are looked up here, but no method in this class changes their
        // visibility.
        settingButton = findViewById(R.id.navix_ui_button_setting);
        ttsButton = findViewById(R.id.navix_ui_button_tts);
        ttsButton.setTtsChangeListener(this);
        previewButton = findViewById(R.id.navix_ui_button_preview);
        exitButton = findViewById(R.id.navix_ui_button_exit);
    }

    @Override
    public void onNavModeChange(NavMode navMode, boolean isTravelMode) {
        super.onNavModeChange(navMode, isTravelMode);
        // The two branches differ only in the TTS check: travel mode hides a muted TTS button,
        // while the other mode always shows it.
        if (isTravelMode) {
            if (!ttsButton.isMuted()) {
                ttsButton.setViewVisibility(VISIBLE);
            } else {
                ttsButton.setViewVisibility(GONE);
            }
            previewButton.setViewVisibility(VISIBLE);
        } else {
            ttsButton.setViewVisibility(VISIBLE);
            previewButton.setViewVisibility(VISIBLE);
        }
    }

    @Override
    public void onTtsChange(boolean changed, boolean isPlaying) {
        // Nothing here shows the button again; the next onNavModeChange does.
        if (followMode && !ttsButton.isMuted() && isPlaying) {
            ttsButton.setViewVisibility(GONE);
        }
    }
}
