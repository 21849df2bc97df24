/*
 * Renders one route-explanation row with an icon, a title and a content text taken from a
 * RouteExplainItem, and colours both texts for the current day or night mode.
 */
package com.tencent.navix.ui.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tencent.navix.core.util.DayNightHelper;
import com.tencent.navix.publish.R;

public class NavRouteExplainDetailItemView extends RelativeLayout {

    private static final String TAG = "NavRouteExplainDetailItemView";

    private ImageView iconView;
    private TextView titleView;
    private TextView contentView;

    public NavRouteExplainDetailItemView(Context context) {
        this(context, null);
    }

    public NavRouteExplainDetailItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavRouteExplainDetailItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.navix_ui_navigation_route_explain_detail_item_view, this);
        iconView = findViewById(R.id.navix_ui_route_explain_single_detail_group_icon);
        titleView = findViewById(R.id.navix_ui_route_explain_single_detail_group_title);
        contentView = findViewById(R.id.navix_ui_route_explain_single_detail_group_content);
    }

    /**
     * Colours are reapplied on every bind, so a reused row picks up the mode in effect at that
     * time.
     */
    public void bindData(@NonNull NavRouteExplainTipView.RouteExplainItem data) {
        iconView.setImageResource(data.itemIconResource);
        titleView.setText(data.title);
        contentView.setText(data.content);
        applyTextColor();
    }

    /**
     * Both texts share one colour resource resolved through DayNightHelper; callers can invoke
     * this directly to recolour without rebinding.
     */
    public void applyTextColor() {
        titleView.setTextColor(DayNightHelper.getColor(getContext(), R.color.nav_ui_explain_detail_item_view_text));
        contentView.setTextColor(DayNightHelper.getColor(getContext(), R.color.nav_ui_explain_detail_item_view_text));
    }
}
