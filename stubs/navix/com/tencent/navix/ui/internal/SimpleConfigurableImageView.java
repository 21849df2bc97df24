/* Stand-in for SimpleConfigurableImageView of the navigation SDK's guidance UI (not in the first commit): an image button of the bottom panel. */
package com.tencent.navix.ui.internal;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class SimpleConfigurableImageView extends AppCompatImageView {
    public SimpleConfigurableImageView(Context context) {
        super(context);
    }

    public SimpleConfigurableImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleConfigurableImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
