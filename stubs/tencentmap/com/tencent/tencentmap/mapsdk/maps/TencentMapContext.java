/* Stand-in for TencentMapContext of the map SDK (not in the first commit; the map renderer is not rebuilt): the map's context. */
package com.tencent.tencentmap.mapsdk.maps;

import android.content.Context;

public final class TencentMapContext {
    private final Context context;

    TencentMapContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
