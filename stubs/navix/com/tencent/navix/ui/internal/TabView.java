/* Stand-in for TabView of the navigation SDK's guidance UI (not in the first commit): a tab of the route explanation panel, with an underline when selected. */
package com.tencent.navix.ui.internal;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.tencent.navix.core.util.DayNightHelper;
import com.tencent.navix.publish.R;

public class TabView extends AppCompatTextView {
    private boolean tabLineEnable = true;

    public TabView(Context context) {
        super(context);
    }

    public TabView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTabLineEnable(boolean enable) {
        this.tabLineEnable = enable;
        updateTheme();
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        updateTheme();
    }

    /** Colours and underline for the selection and the day/night look. */
    public void updateTheme() {
        setTextColor(DayNightHelper.getColor(getContext(), R.color.nav_ui_explain_detail_item_view_text));
        setPaintFlags(isSelected() && tabLineEnable ? getPaintFlags() | android.graphics.Paint.UNDERLINE_TEXT_FLAG
                : getPaintFlags() & ~android.graphics.Paint.UNDERLINE_TEXT_FLAG);
    }
}
