/*
 * Variant of the lane strip that inflates its own layout and ids through the overridden getters
 * and adds a divider. It resizes itself around whether lane info is present instead of following
 * mirror mode. Null info collapses the view and its container to wrap content with 10dp side
 * padding and hides the lanes and divider. Non-null info stretches both to match parent with a
 * 13dp left margin and shows them. Because the base class calls setGuideLaneInfo again on each
 * day/night change, these layout changes are applied again at that point too.
 */
package com.tencent.navix.ui.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.navix.api.model.NavLaneInfo;
import com.tencent.navix.core.util.DensityUtil;
import com.tencent.navix.publish.R;

public class NavGuideLaneZoneMonitorView extends NavGuideLaneView {

    /**
     * Assigned during the superclass constructor through the overridden initView. Because the
     * field has no initializer, that assignment is not reset when this class's own initialization
     * runs.
     */
    private View divider;

    public NavGuideLaneZoneMonitorView(Context context) {
        super(context);
    }

    public NavGuideLaneZoneMonitorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NavGuideLaneZoneMonitorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NavGuideLaneZoneMonitorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public int getLayoutId() {
        return R.layout.navix_ui_guide_lane_zone_monitor_view;
    }

    @Override
    public int getContainerViewId() {
        return R.id.navix_ui_guide_lane_container_2;
    }

    @Override
    public int getLaneViewId() {
        return R.id.navix_ui_guide_lane_icons_2;
    }

    @Override
    public void initView(Context context, AttributeSet attrs) {
        super.initView(context, attrs);
        // Runs after the base inflation, so the divider id is looked up in the layout just
        // inflated.
        divider = findViewById(R.id.navix_ui_guide_lane_divider);
    }

    /**
     * Ignores the mirror argument entirely: there is no constraint or height change, and the
     * inherited mirrored flag stays false. As a result, later background swaps in the base class
     * also reapply bottom corners.
     */
    @Override
    public void setMirrorBackground(boolean mirror) {
        // 不受镜像模式影响，始终使用非镜像圆角
        updateCornerRadii(false);
    }

    @Override
    public void setGuideLaneInfo(NavLaneInfo laneInfo) {
        super.setGuideLaneInfo(laneInfo);
        // Both casts assume this view and its container sit directly in ConstraintLayouts and
        // already have layout params. This method therefore needs the view to be attached to its
        // parent first.
        ConstraintLayout.LayoutParams parentLP = (ConstraintLayout.LayoutParams) getLayoutParams();
        ConstraintLayout.LayoutParams containerLP = (ConstraintLayout.LayoutParams) containerView.getLayoutParams();
        if (laneInfo == null) {
            // 没有车道信息
            parentLP.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            parentLP.leftMargin = 0;
            setLayoutParams(parentLP);

            containerLP.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            // Horizontal padding keeps the collapsed content off the edges once the container only
            // wraps it; the non-null branch removes it again.
            containerView.setPadding(DensityUtil.dpToPx(10), 0, DensityUtil.dpToPx(10), 0);
            containerView.setLayoutParams(containerLP);

            laneView.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        } else {
            // 有车道信息
            parentLP.width = ViewGroup.LayoutParams.MATCH_PARENT;
            parentLP.leftMargin = DensityUtil.dpToPx(13);
            setLayoutParams(parentLP);

            containerLP.width = ViewGroup.LayoutParams.MATCH_PARENT;
            containerView.setPadding(0, 0, 0, 0);
            containerView.setLayoutParams(containerLP);

            laneView.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
        }
    }
}
