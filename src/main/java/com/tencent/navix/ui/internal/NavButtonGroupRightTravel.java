/*
 * Travel variant of the right-side group, with traffic, refresh and two parallel-road buttons
 * whose visibility depends on whether the enlarged map is open. setParallelRoadStatus records
 * which parallel-road hints are active in two flags. onNavModeChange reads those flags together
 * with the enlarged-map state it stores, so the two methods can be called in either order and the
 * latest state decides. While the enlarged map is open, only the flagged parallel-road buttons
 * show; while it is closed, only traffic and refresh show.
 */
package com.tencent.navix.ui.internal;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.tencent.navix.api.model.NavMode;
import com.tencent.navix.api.model.NavParallelRoadStatus;
import com.tencent.navix.publish.R;
import com.tencent.navix.ui.internal.view.LabelButtonGroup;

public class NavButtonGroupRightTravel extends LabelButtonGroup {
    private NavTrafficButtonView trafficButton;
    private NavRerouteButtonView refreshButton;
    private NavRerouteButtonView bridgeButton;
    private NavRerouteButtonView sideRoadButton;
    /**
     * These flags record whether the latest status carried each hint, so a later switch into the
     * enlarged map can reveal the matching button without a new status.
     */
    private boolean bridgeHintShown = false;
    private boolean sideRoadHintShown = false;
    /**
     * Last enlarged-map state seen by onNavModeChange. setParallelRoadStatus uses it to decide
     * whether a newly active hint is shown right away.
     */
    private boolean enlargeMapOpen = false;

    public NavButtonGroupRightTravel(Context context) {
        super(context);
    }

    public NavButtonGroupRightTravel(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NavButtonGroupRightTravel(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NavButtonGroupRightTravel(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
    @Override
    public void init() {
        super.init();
        trafficButton   = (NavTrafficButtonView) findViewById(R.id.navix_ui_button_traffic);
        refreshButton = (NavRerouteButtonView) findViewById(R.id.navix_ui_button_refresh);
        bridgeButton  = (NavRerouteButtonView) findViewById(R.id.navix_ui_button_on_bridge);
        sideRoadButton= (NavRerouteButtonView) findViewById(R.id.navix_ui_button_on_side_road);
    }

    @Override
    public int getLayoutId() {
        return R.layout.navix_ui_button_list_of_right_layout_travel;
    }

    /**
     * Unlike the non-travel group, this leaves the group view itself visible. Clearing the flags
     * stops a later enlarged-map opening from bringing these buttons back.
     */
    public void hideButtons(){
        bridgeButton.setViewVisibility(GONE);
        bridgeHintShown = false;
        sideRoadButton.setViewVisibility(GONE);
        sideRoadHintShown = false;
    }

    @Override
    public void onNavModeChange(NavMode navMode, boolean enlargeMapOpened) {
        super.onNavModeChange(navMode, enlargeMapOpened);
        enlargeMapOpen = enlargeMapOpened;
        // Example: with the bridge flag true, the side-road flag false and the map opened, traffic
        // and refresh are GONE, bridge is VISIBLE and side road is GONE. Closing the map hides
        // both parallel-road buttons but keeps their flags.
        if (enlargeMapOpened) {
            trafficButton.setViewVisibility(GONE);
            refreshButton.setViewVisibility(GONE);
            bridgeButton.setViewVisibility(bridgeHintShown ? VISIBLE : GONE);
            sideRoadButton.setViewVisibility(sideRoadHintShown ? VISIBLE : GONE);
        } else {
            trafficButton.setViewVisibility(VISIBLE);
            refreshButton.setViewVisibility(VISIBLE);
            bridgeButton.setViewVisibility(GONE);
            sideRoadButton.setViewVisibility(GONE);
        }
    }

    public void setParallelRoadStatus(NavParallelRoadStatus navParallelRoadStatus) {
        // Status and tag are updated even while the button stays GONE because the enlarged map is
        // closed, so it is already current when onNavModeChange shows it.
        if(navParallelRoadStatus.getFirstHintType().asValue() > 0){
            bridgeButton.setViewVisibility(enlargeMapOpen ? VISIBLE : GONE);
            bridgeButton.updateStatus(navParallelRoadStatus.getFirstHintType().asValue());
            bridgeButton.setTag(R.id.navix_ui_label_button_tag_id, navParallelRoadStatus.getFirstHintType());
            bridgeHintShown = true;
        }else{
            bridgeButton.setViewVisibility(GONE);
            bridgeHintShown = false;
        }
        if(navParallelRoadStatus.getSecHintType().asValue() > 0){
            sideRoadButton.setViewVisibility(enlargeMapOpen ? VISIBLE : GONE);
            sideRoadButton.updateStatus(navParallelRoadStatus.getSecHintType().asValue());
            sideRoadButton.setTag(R.id.navix_ui_label_button_tag_id, navParallelRoadStatus.getSecHintType());
            sideRoadHintShown = true;
        }else{
            sideRoadButton.setViewVisibility(GONE);
            sideRoadHintShown = false;
        }
    }
}
