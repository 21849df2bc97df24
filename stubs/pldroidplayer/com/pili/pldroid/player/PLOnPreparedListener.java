// Stand-in for PLDroidPlayer's PLOnPreparedListener (Qiniu PLDroidPlayer, native; not loadable here).
package com.pili.pldroid.player;

public interface PLOnPreparedListener {
    void onPrepared(int preparedTime);
}
