/* Stand-in for TTSHelper of the navigation SDK (not in the first commit). */
package com.tencent.navix.tts.internal;

import android.content.Context;

import com.tencent.navix.api.model.NavTTSInfo;
import com.tencent.navix.tts.api.TTSPlayListener;

import java.util.ArrayList;
import java.util.List;

/** Plain stand-in for the speech engine: it keeps what it was asked to say and says nothing. */
public final class TTSHelper {
    private static TTSHelper instance;
    private final List<TTSPlayListener> listeners = new ArrayList<>();
    private final List<String> spoken = new ArrayList<>();
    private float volume = 1f;

    public static synchronized TTSHelper getInstance(Context context) {
        if (instance == null) {
            instance = new TTSHelper();
        }
        return instance;
    }

    public void play(NavTTSInfo info, boolean interrupt, int speed) {
        spoken.add(info.getContent());
    }

    public boolean isPlaying() {
        return false;
    }

    public void stop() {
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public void setAudioFocusPolicy(int policy) {
    }

    public void addTTSPlayListener(TTSPlayListener listener) {
        listeners.add(listener);
    }

    public void removeTTSPlayListener(TTSPlayListener listener) {
        listeners.remove(listener);
    }
}
