/* Stand-in for NavTrafficButtonView of the navigation SDK's guidance UI (not in the first commit): the button that shows or hides traffic on the map. */
package com.tencent.navix.ui.internal;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.tencent.navix.publish.R;
import com.tencent.navix.ui.internal.view.LabelButton;

public class NavTrafficButtonView extends LabelButton {
    public NavTrafficButtonView(Context context) {
        super(context);
        setTrafficOn(false);
    }

    public NavTrafficButtonView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setTrafficOn(false);
    }

    public NavTrafficButtonView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTrafficOn(false);
    }

    public void setTrafficOn(boolean on) {
        setIconResource(on ? R.drawable.navix_svg_icon_traffic_on : R.drawable.navix_svg_icon_traffic_off);
        setLabelResource(R.string.navix_ui_button_traffic);
    }
}
