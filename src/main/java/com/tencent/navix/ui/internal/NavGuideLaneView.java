/*
 * Draws the lane-guidance strip: a lane bitmap rendered by LaneImageRenderer from NavLaneInfo,
 * shown on a gradient background. The background's rounded corners follow mirror mode, and its
 * colour follows day/night status and overspeed state. initView inflates the layout whose ids come
 * from three overridable getters, so a subclass can swap in a different layout. setGuideLaneInfo
 * stores the lane info, sizes each lane icon by lane count and renders it. Day/night changes
 * replace the background and call setGuideLaneInfo again with the stored info, so the bitmap is
 * redrawn in the new mode. Drive-data updates swap to an overspeed background only when the
 * overspeed flag flips, and updateCornerRadii runs after every background swap to put back the
 * corner shape chosen by the mirrored flag.
 */
package com.tencent.navix.ui.internal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.tencent.navix.api.model.NavDayNightStatus;
import com.tencent.navix.api.model.NavDriveDataInfo;
import com.tencent.navix.api.model.NavLaneInfo;
import com.tencent.navix.api.model.NavRouteDataInfo;
import com.tencent.navix.core.lane.LaneImageRenderer;
import com.tencent.navix.core.util.DayNightHelper;
import com.tencent.navix.core.util.DensityUtil;
import com.tencent.navix.publish.R;

public class NavGuideLaneView extends VisibilityConstraintLayout implements DayNightListener, NavDataInfoListener<NavRouteDataInfo> {

    public ConstraintLayout containerView;
    public ImageView laneView;
    public int laneWidth;
    public int laneHeight;
    /**
     * Four 2dp values passed unchanged to LaneImageRenderer.render on every redraw; they are set
     * once in initView and never change with the lane count.
     */
    public int[] laneSpacing;
    public boolean nightMode = false;
    /**
     * True only when the most recent onDayNightStatusChange actually flipped nightMode; a repeated
     * call with the same status sets it back to false.
     */
    public boolean dayNightChanged = false;
    /**
     * Last lane info passed to setGuideLaneInfo. It is kept so a day/night change can render it
     * again and so hasLanes and getLaneCount can answer; null means no lanes.
     */
    private NavLaneInfo guideLaneInfo;

    /**
     * Current corner mode. Only setMirrorBackground changes it, and the background-swapping paths
     * reuse it to put the corners back.
     */
    private boolean mirrored = false;

    public boolean overSpeed = false;
    /**
     * Set on each drive-data update: true only when that update toggled overSpeed and swapped the
     * background.
     */
    public boolean speedChanged = false;

    public NavGuideLaneView(Context context) {
        super(context);
        initView(context, null);
    }

    public NavGuideLaneView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public NavGuideLaneView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public NavGuideLaneView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }

    @Override
    public void onViewBound() {

    }

    @Override
    public void onViewUnBound() {

    }

    @Override
    public void onNavigationStartReal() {

    }

    @Override
    public void onNavigationStopReal() {

    }

    /**
     * Builds the 8-value GradientDrawable radii array, as x,y pairs for top-left, top-right,
     * bottom-right and bottom-left. A 20dp radius goes on either the top pair or the bottom pair;
     * a background that is not a GradientDrawable is left untouched.
     */
    public void updateCornerRadii(boolean mirrored) {
        Drawable background = getBackground();
        if (background instanceof GradientDrawable) {
            float radius = DensityUtil.dpToPxFloat(getContext(), 20);
            GradientDrawable gradientDrawable = (GradientDrawable) background;
            float[] radii;
            if (mirrored) {
                // 顶部圆角
                radii = new float[]{
                        radius, radius,
                        radius, radius,
                        0, 0,
                        0, 0,
                };
            } else {
                // 底部圆角
                radii = new float[]{
                        0, 0,
                        0, 0,
                        radius, radius,
                        radius, radius,
                };
            }
            gradientDrawable.setCornerRadii(radii);
            // 和Drawable.ConstantState共享资源，修改需要调用 mutate() 方法
            setBackground(gradientDrawable.mutate());
        }
    }

    /**
     * Called from every constructor, so the overridable id getters run before any subclass
     * constructor body. The starting 30x40dp lane size matches the 1 to 6 lane band in
     * setGuideLaneInfo.
     */
    public void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(getLayoutId(), this);
        containerView = findViewById(getContainerViewId());
        laneView = findViewById(getLaneViewId());
        laneWidth = DensityUtil.dpToPx(30);
        laneHeight = DensityUtil.dpToPx(40);
        laneSpacing = new int[]{
                DensityUtil.dpToPx(2),
                DensityUtil.dpToPx(2),
                DensityUtil.dpToPx(2),
                DensityUtil.dpToPx(2)
        };
        setBackground(DayNightHelper.getDrawable(getContext(), R.drawable.navix_rect_guide_lane_gradient_bg));
    }

    public int getLayoutId() {
        return R.layout.navix_ui_guide_lane_view;
    }

    public int getContainerViewId() {
        return R.id.navix_ui_guide_lane_container_1;
    }

    public int getLaneViewId() {
        return R.id.navix_ui_guide_lane_icons_1;
    }

    /**
     * Clears any running animation first, so repeated calls restart the slide instead of stacking.
     * The height check matters because the slide starts one full view height above its resting
     * place: a 70px view moves from -70 to 0 over one second, and a zero height would have nothing
     * to move.
     */
    public void startSlideInAnimation() {
        clearAnimation();
        if (hasLanes() && getHeight() > 0) {
            Animation translateAnimation = new TranslateAnimation(0, 0, -getHeight(), 0);
            translateAnimation.setDuration(1000);
            startAnimation(translateAnimation);
        }
    }

    /**
     * Counts the items list, not getNum, so lane info whose item list is empty reports no lanes.
     */
    public boolean hasLanes() {
        return guideLaneInfo != null && getLaneCount() > 0;
    }

    public int getLaneCount() {
        return guideLaneInfo != null ? guideLaneInfo.getItems().size() : 0;
    }

    @Override
    public void onDayNightStatusChange(NavDayNightStatus status) {
        // Must be computed before nightMode is overwritten, because it compares the old mode with
        // the new one.
        dayNightChanged = nightMode != (status == NavDayNightStatus.NIGHT);
        nightMode = (status == NavDayNightStatus.NIGHT);
        setBackground(DayNightHelper.getDrawable(getContext(), R.drawable.navix_rect_guide_lane_gradient_bg));
        updateCornerRadii(mirrored);
        // Renders the stored lanes again with the new nightMode. Because the call is dynamically
        // dispatched, a subclass override of setGuideLaneInfo also runs here.
        setGuideLaneInfo(guideLaneInfo);
    }

    @Override
    public void onNavDataInfoUpdate(NavRouteDataInfo info) {
        // Only drive data carries the overspeed flag; any other info type leaves both flags
        // unchanged.
        if (info instanceof NavDriveDataInfo) {
            NavDriveDataInfo driveDataInfo = (NavDriveDataInfo) info;
            // The background is swapped only when the flag flips, so steady overspeed does not
            // reload the drawable on every update.
            if (overSpeed != driveDataInfo.isOverSpeed()) {
                setBackground(DayNightHelper.getDrawable(
                        getContext(),
                        driveDataInfo.isOverSpeed() ? R.drawable.navix_rect_guide_lane_gradient_overspeed_bg : R.drawable.navix_rect_guide_lane_gradient_bg));
                updateCornerRadii(mirrored);
                overSpeed = driveDataInfo.isOverSpeed();
                speedChanged = true;
            } else {
                speedChanged = false;
            }
        }
    }

    public void setGuideLaneInfo(NavLaneInfo laneInfo) {
        guideLaneInfo = laneInfo;
        if (laneInfo != null) {
            // Sizing uses getNum rather than the item count. 1 to 6 lanes give 30x40dp icons, 7 to
            // 8 give 26x35dp, and more than 8 give 25x34dp; for example, num 7 picks 26x35dp. A
            // num of zero or below keeps whatever size the previous call left.
            int num = laneInfo.getNum();
            if (num > 0 && num <= 6) {
                laneWidth = DensityUtil.dpToPx(30);
                laneHeight = DensityUtil.dpToPx(40);
            } else if (num > 6 && num <= 8) {
                laneWidth = DensityUtil.dpToPx(26);
                laneHeight = DensityUtil.dpToPx(35);
            } else if (num > 8) {
                laneWidth = DensityUtil.dpToPx(25);
                laneHeight = DensityUtil.dpToPx(34);
            }
            Bitmap icon = LaneImageRenderer.render(laneInfo.getItems(), laneWidth, laneHeight, laneSpacing, nightMode);
            laneView.setImageBitmap(icon);
        } else {
            // Null info clears the image, leaving only the background visible.
            laneView.setImageBitmap(null);
        }
    }

    public void setMirrorBackground(boolean mirror) {
        // Skipped when the mode is unchanged, so repeated calls do no layout work.
        if (mirrored != mirror) {
            updateCornerRadii(mirror);
            mirrored = mirror;

            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(containerView);
            // The old top constraint is cleared before reconnecting, so the lane view ends up with
            // a single top anchor: flush with the container top when mirrored, 20dp down
            // otherwise.
            constraintSet.clear(getLaneViewId(), ConstraintSet.TOP);
            constraintSet.connect(getLaneViewId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, DensityUtil.dpToPx(mirror ? 0 : 20));
            constraintSet.applyTo(containerView);

            // The container height follows the same offset, 50dp when mirrored and 70dp otherwise,
            // which adds or removes the 20dp top gap. The cast requires the container's parent to
            // be a ConstraintLayout.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) containerView.getLayoutParams();
            layoutParams.height = (int) DensityUtil.dpToPxFloat(getContext(), mirror ? 50 : 70);
            containerView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Stops the slide-in when the view is hidden or gone, so no slide keeps running on a view
        // that is not shown.
        if (visibility != View.VISIBLE) clearAnimation();
    }
}
