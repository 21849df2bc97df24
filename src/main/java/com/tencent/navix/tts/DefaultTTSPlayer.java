/*
 * Wraps a shared TTSHelper as both the navigation and the general TTS player, adding mute state,
 * speed clamping and a flag-based rule for speaking while audio is already playing. Navigation
 * broadcasts are refused while speech plays, but only up to 20 times in a row. Mute changes are
 * pushed to listeners that are held through weak references.
 */
package com.tencent.navix.tts;

import com.tencent.navix.api.NavigatorZygote;
import com.tencent.navix.api.model.NavTTSInfo;
import com.tencent.navix.api.tts.NavigatorTTSPlayer;
import com.tencent.navix.tts.api.TTSPlayListener;
import com.tencent.navix.tts.api.TTSPlayer;
import com.tencent.navix.tts.internal.TTSHelper;
import com.tencent.navix.tts.internal.NavLogger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DefaultTTSPlayer implements NavigatorTTSPlayer, TTSPlayer {

    private boolean muted;
    /**
     * Counts consecutive broadcasts refused because speech was playing. Calls 1–20 return false,
     * and the 21st plays anyway and resets the count.
     */
    private int failCount;
    private int defaultSpeed;
    private final TTSHelper ttsHelper;
    /**
     * Weak references let listeners be garbage-collected without removal; cleared entries are
     * skipped when notifying and pruned on removal.
     */
    private List<WeakReference<MutedStatusChangeListener>> mutedStatusChangeListeners = new ArrayList<>();

    public DefaultTTSPlayer() {
        muted = false;
        failCount = 0;
        defaultSpeed = 50;
        ttsHelper = TTSHelper.getInstance(NavigatorZygote.applicationContext);
    }

    @Override
    public boolean broadcast(NavTTSInfo navTTSInfo) {
        if (muted) {
            NavLogger.getInstance().log("D", "TTS", "broadcast muted");
            // Muted broadcasts report true, so the caller treats the broadcast as handled even
            // though nothing plays.
            return true;
        }
        if (ttsHelper.isPlaying() && failCount < 20) {
            NavLogger.getInstance().log("D", "TTS", "broadcast isPlaying " + this.failCount);
            failCount++;
            return false;
        }
        this.failCount = 0;
        ttsHelper.play(navTTSInfo, false, this.defaultSpeed);
        return true;
    }

    @Override
    public void play(String text, int flag) {
        this.play(text, flag, this.defaultSpeed);
    }

    @Override
    public void removeMutedStatusChangeListener(NavigatorTTSPlayer.MutedStatusChangeListener listener) {
        Iterator<WeakReference<NavigatorTTSPlayer.MutedStatusChangeListener>> iterator = mutedStatusChangeListeners.iterator();
        while (iterator.hasNext()) {
            WeakReference<NavigatorTTSPlayer.MutedStatusChangeListener> listenerWeakReference = iterator.next();
            NavigatorTTSPlayer.MutedStatusChangeListener listener1 = listenerWeakReference.get();
            // Removes every entry for this listener, and also any entry whose referent has been
            // collected.
            if (listener1 == null || listener1 == listener) iterator.remove();
        }
    }

    @Override
    public void setDefaultSpeed(int speed) {
        // For example, 10 becomes 20 and 150 becomes 100.
        this.defaultSpeed = limitSpeed(speed);
    }

    @Override
    public void setMuted(boolean muted) {
        NavLogger.getInstance().log("D", "TTS", "setMuted " + muted);
        // Current speech is cut off only when muting; unmuting leaves playback untouched.
        if (ttsHelper.isPlaying() && muted) ttsHelper.stop();
        this.muted = muted;
        // Listeners are iterated over a copy, so one that adds or removes listeners inside its
        // callback doesn't break the loop. Listeners are notified even when the value did not
        // change.
        Iterator<WeakReference<MutedStatusChangeListener>> iterator = new ArrayList<WeakReference<MutedStatusChangeListener>>(this.mutedStatusChangeListeners).iterator();
        while (iterator.hasNext()) {
            WeakReference<MutedStatusChangeListener> listener = iterator.next();
            MutedStatusChangeListener listenerSureValid = listener.get();
            if (listenerSureValid != null) listenerSureValid.onMutedStatusChanged(muted);
        }
    }

    @Override
    public void setVolume(float volume) {
        NavLogger.getInstance().log("D", "TTS", "setVolume " + volume);
        ttsHelper.setVolume(volume);
    }

    @Override
    public void play(String text, int flag, int speed) {
        NavLogger.getInstance().log("D", "TTS", "play " + text + ", flag=" + flag + ", speed=" + speed);
        if (muted) return;
        // When nothing is playing, text plays whatever the flag is, and the speed is passed on
        // without clamping.
        if (!ttsHelper.isPlaying()) ttsHelper.play(new NavTTSInfo(0, text), false, speed);
        else {
            speed = limitSpeed(speed);
            // While speech is playing the flag decides: 10 or less is dropped, 11–20 plays with
            // false, 21–30 plays with true, and above 30 nothing happens. For example, flag 31
            // fails both inner tests.
            if (flag > 30 || flag <= 20) {
                if (flag <= 10) return;
                if (flag <= 20) ttsHelper.play(new NavTTSInfo(0, text), false, speed);
            } else ttsHelper.play(new NavTTSInfo(0, text), true, speed);
        }
    }

    @Override
    public void addMutedStatusChangeListener(NavigatorTTSPlayer.MutedStatusChangeListener listener) {
        // Duplicates are not checked, so a listener added twice is notified twice.
        this.mutedStatusChangeListeners.add(new WeakReference<MutedStatusChangeListener>(listener));
    }

    @Override
    public void addTTSPlayListener(TTSPlayListener listener) {
        ttsHelper.addTTSPlayListener(listener);
    }

    private int limitSpeed(int speed) {
        // Keeps the speed in the range 20 to 100.
        return Math.min(100, Math.max(20, speed));
    }

    @Override
    public boolean isMuted() {
        return this.muted;
    }

    @Override
    public boolean isPlaying() {
        return ttsHelper.isPlaying();
    }

    @Override
    public void removeTTSPlayListener(TTSPlayListener listener) {
        ttsHelper.removeTTSPlayListener(listener);
    }

    @Override
    public void setAudioFocusPolicy(int policy) {
        ttsHelper.setAudioFocusPolicy(policy);
    }

    @Override
    public void stop() {
        ttsHelper.stop();
    }
}
