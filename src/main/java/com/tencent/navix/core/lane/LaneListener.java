/*
 * Callback for native code that receives lane info objects and is told to clear.
 */
package com.tencent.navix.core.lane;

import com.tencent.navix.core.common.jce.navcore.JCLaneInfo;
import com.tencent.navix.core.jni.NativeListener;

public interface LaneListener extends NativeListener {

    void onLaneInfo(JCLaneInfo jcLaneInfo);

    void clear();
}
