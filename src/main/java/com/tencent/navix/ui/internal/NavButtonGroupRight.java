/*
 * Right-side button group that shows up to two parallel-road buttons from a NavParallelRoadStatus,
 * and hides the whole group when neither applies. init looks up both buttons in the layout named
 * by getLayoutId. setParallelRoadStatus then sets each button and the group, and hideButtons
 * forces all three to GONE.
 */
package com.tencent.navix.ui.internal;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.tencent.navix.api.model.NavParallelRoadStatus;
import com.tencent.navix.publish.R;
import com.tencent.navix.ui.internal.view.LabelButtonGroup;

public class NavButtonGroupRight extends LabelButtonGroup {

    /**
     * Both fields are null until init runs. They are looked up by id in the inflated layout, so
     * that layout must contain views of this type with these ids or the casts fail.
     */
    private NavRerouteButtonView  bridgeButton;
    private NavRerouteButtonView sideRoadButton;
    public NavButtonGroupRight(Context context) {
        super(context);
    }

    public NavButtonGroupRight(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NavButtonGroupRight(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NavButtonGroupRight(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
    @Override
    public void init() {
        super.init();
        bridgeButton  = (NavRerouteButtonView) findViewById(R.id.navix_ui_button_on_bridge);
        sideRoadButton= (NavRerouteButtonView) findViewById(R.id.navix_ui_button_on_side_road);
    }

    @Override
    public int getLayoutId() {
        return R.layout.navix_ui_button_list_of_right_layout;
    }

    /**
     * Hides both buttons and the group itself, and leaves the buttons' status and tags as they
     * were.
     */
    public void hideButtons(){
        bridgeButton.setViewVisibility(GONE);
        sideRoadButton.setViewVisibility(GONE);
        setViewVisibility(GONE);
    }
    /**
     * The status must not be null, because both hint getters are dereferenced directly. A hint
     * whose value is above zero shows its button, passes the value to updateStatus and tags the
     * button with the hint object. The group is visible only if at least one hint qualified.
     * Example: a first hint of 0 and a second of 2 give the bridge button GONE, the side-road
     * button VISIBLE and the group VISIBLE.
     */
    public void setParallelRoadStatus(NavParallelRoadStatus navParallelRoadStatus) {
        boolean isShowButtons = false;
        if(navParallelRoadStatus.getFirstHintType().asValue() > 0){
            bridgeButton.setViewVisibility(VISIBLE);
            bridgeButton.updateStatus(navParallelRoadStatus.getFirstHintType().asValue());
            bridgeButton.setTag(R.id.navix_ui_label_button_tag_id, navParallelRoadStatus.getFirstHintType());
            isShowButtons = true;
        }else{
            bridgeButton.setViewVisibility(GONE);
        }
        if(navParallelRoadStatus.getSecHintType().asValue() > 0){
            sideRoadButton.setViewVisibility(VISIBLE);
            sideRoadButton.updateStatus(navParallelRoadStatus.getSecHintType().asValue());
            sideRoadButton.setTag(R.id.navix_ui_label_button_tag_id, navParallelRoadStatus.getSecHintType());
            isShowButtons = true;
        }else{
            sideRoadButton.setViewVisibility(GONE);
        }
        if (isShowButtons) {
            setViewVisibility(VISIBLE);
        }else{
            setViewVisibility(GONE);
        }
    }
}
