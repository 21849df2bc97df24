/* Stand-in for NavigatorTTSPlayer of the navigation SDK (not in the first commit). */
package com.tencent.navix.api.tts;

import com.tencent.navix.api.model.NavTTSInfo;

public interface NavigatorTTSPlayer {
    boolean broadcast(NavTTSInfo info);

    boolean isMuted();

    void setMuted(boolean muted);

    void addMutedStatusChangeListener(MutedStatusChangeListener listener);

    void removeMutedStatusChangeListener(MutedStatusChangeListener listener);

    interface MutedStatusChangeListener {
        void onMutedStatusChanged(boolean muted);
    }
}
