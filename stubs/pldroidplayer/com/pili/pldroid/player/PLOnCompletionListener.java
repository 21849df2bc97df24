// Stand-in for PLDroidPlayer's PLOnCompletionListener (Qiniu PLDroidPlayer, native; not loadable here).
package com.pili.pldroid.player;

public interface PLOnCompletionListener {
    void onCompletion();
}
