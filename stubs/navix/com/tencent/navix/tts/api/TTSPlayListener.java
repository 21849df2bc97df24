/* Stand-in for TTSPlayListener of the navigation SDK (not in the first commit). */
package com.tencent.navix.tts.api;

public interface TTSPlayListener {
}
