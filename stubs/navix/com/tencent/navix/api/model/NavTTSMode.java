/* Stand-in for NavTTSMode of the navigation SDK (not in the first commit). */
package com.tencent.navix.api.model;

public enum NavTTSMode {
    MODE_TTS_NORMAL, MODE_TTS_CONCISE, MODE_TTS_SILENT
}
