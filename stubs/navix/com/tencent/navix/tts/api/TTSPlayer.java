/* Stand-in for TTSPlayer of the navigation SDK (not in the first commit). */
package com.tencent.navix.tts.api;

public interface TTSPlayer {
    void play(String text, int flag);

    void play(String text, int flag, int speed);

    void setDefaultSpeed(int speed);

    void setVolume(float volume);

    void addTTSPlayListener(TTSPlayListener listener);

    void removeTTSPlayListener(TTSPlayListener listener);

    boolean isPlaying();

    void setAudioFocusPolicy(int policy);

    void stop();
}
