// Stand-in for AMap Navi's AMapNaviView (com.amap.api:navi-3dmap, not served here; a map renderer): nothing
// is drawn but an exit control, which cancels navigation through the view listener as the real view's does.
package com.amap.api.navi;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AMapNaviView extends FrameLayout {
    private AMapNaviViewListener listener;

    public AMapNaviView(Context context) {
        this(context, null);
    }

    public AMapNaviView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextView exit = new TextView(context);
        exit.setText("退出导航");
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        exit.setPadding(pad, pad, pad, pad);
        exit.setOnClickListener(v -> {
            if (listener != null) {
                listener.onNaviCancel();
            }
        });
        addView(exit, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
    }

    public void setAMapNaviViewListener(AMapNaviViewListener listener) {
        this.listener = listener;
    }

    /**
     * Empty in this stub, whereas AMap's navigation view sets up its map in this call, so callers
     * still need to make it.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        listener = null;
    }
}
