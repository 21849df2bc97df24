/*
 * Left-side button column of the navigation screen. It supplies its layout through getLayoutId,
 * looks up the TTS, traffic, reroute and preview buttons in init, and sets their visibility on
 * each navigation mode change. It also listens to the TTS button and, in follow mode, hides it
 * while speech plays unmuted. setNavScene decides whether the traffic button may be shown, so it
 * has to be set before mode changes arrive.
 */
package com.tencent.navix.ui.internal;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.tencent.navix.api.model.NavMode;
import com.tencent.navix.publish.R;
import com.tencent.navix.ui.NavigatorLayerView;
import com.tencent.navix.ui.internal.view.LabelButtonGroup;

/**
 * 导航左侧按钮组
 */
public class NavButtonGroupLeft extends LabelButtonGroup implements NavTtsButtonView.TtsChangeListener {

    private NavTtsButtonView ttsButton;
    private NavTrafficButtonView trafficButton;
    private NavRerouteButtonView rerouteButton;
    private NavPreviewButtonView previewButton;
    /**
     * Drive by default; only onNavModeChange reads it.
     */
    private NavigatorLayerView.NavScene navScene = NavigatorLayerView.NavScene.Drive;

    public NavButtonGroupLeft(Context context) {
        super(context);
    }

    public NavButtonGroupLeft(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NavButtonGroupLeft(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NavButtonGroupLeft(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public int getLayoutId() {
        return R.layout.navix_ui_button_list_of_left_layout;
    }

    @Override
    public void init() {
        // The button fields stay null until init runs, and both onNavModeChange and onTtsChange
        // dereference them.
        super.init();
        ttsButton = findViewById(R.id.navix_ui_button_tts);
        trafficButton = findViewById(R.id.navix_ui_button_traffic);
        rerouteButton = findViewById(R.id.navix_ui_button_refresh);
        previewButton = findViewById(R.id.navix_ui_button_preview);
        ttsButton.setTtsChangeListener(this);
    }

    @Override
    public void onNavModeChange(NavMode navMode, boolean isTravelMode) {
        super.onNavModeChange(navMode, isTravelMode);
        // In travel mode a muted TTS button is hidden, traffic and reroute are removed, and
        // preview stays.
        if (isTravelMode) {
            if (!ttsButton.isMuted()) {
                ttsButton.setViewVisibility(VISIBLE);
            } else {
                ttsButton.setViewVisibility(GONE);
            }
            trafficButton.setViewVisibility(GONE);
            rerouteButton.setViewVisibility(GONE);
            previewButton.setViewVisibility(VISIBLE);
        } else {
            ttsButton.setViewVisibility(VISIBLE);
            // Outside Drive the traffic button is left untouched here, so it keeps whatever
            // visibility it had before.
            if (navScene == NavigatorLayerView.NavScene.Drive) {
                trafficButton.setViewVisibility(VISIBLE);
            }
            rerouteButton.setViewVisibility(VISIBLE);
            previewButton.setViewVisibility(VISIBLE);
        }
    }

    @Override
    public void onTtsChange(boolean changed, boolean isPlaying) {
        // followMode comes from the superclass. Nothing here shows the button again; the next
        // onNavModeChange does.
        if (followMode && !ttsButton.isMuted() && isPlaying) {
            ttsButton.setViewVisibility(GONE);
        }
    }

    public void setNavScene(NavigatorLayerView.NavScene scene) {
        this.navScene = scene;
    }
}
