/*
 * Renders the navigation guidance panel. It shows the distance to the next turn, the next road
 * name and turn icon, a follow-up turn, the highway exit or entrance with a blinking highlight, an
 * over-speed background, and special enhancement hints that replace the normal content.
 * onNavDataInfoUpdate sends drive and non-motor data to private helpers that write into the child
 * views; for drive data the hint step runs last, so its visibility choices override the ones made
 * just before. The scene and UI style are read from XML attributes before inflation and decide
 * both the layout and the backgrounds. saveAndHideViews and restoreViews swap the guidance for
 * status text through a shared snapshot, and updates are ignored while that snapshot is active.
 */
package com.tencent.navix.ui.internal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.navix.api.NavigatorZygote;
import com.tencent.navix.api.model.NavDriveDataInfo;
import com.tencent.navix.api.model.NavDriveRouteData;
import com.tencent.navix.api.model.NavGpsStatusInfo;
import com.tencent.navix.api.model.NavNonMotorDataInfo;
import com.tencent.navix.api.model.NavNonMotorRouteData;
import com.tencent.navix.api.model.NavRouteDataInfo;
import com.tencent.navix.api.model.NavSpEnhanceInfo;
import com.tencent.navix.core.util.DayNightHelper;
import com.tencent.navix.core.util.DensityUtil;
import com.tencent.navix.core.util.FontLoader;
import com.tencent.navix.internal.utils.IntersectionIconUtil;
import com.tencent.navix.publish.R;
import com.tencent.navix.ui.NavigatorLayerView;
import com.tencent.navix.ui.api.NavigatorLayerViewDriveApi;
import com.tencent.navix.ui.internal.view.CustomTypefaceSpan;
import com.tencent.navix.ui.internal.view.SpeedProgress;

import java.util.Collections;
import java.util.Locale;

public class NavInfoView extends VisibilityConstraintLayout implements NavDataInfoListener {

    /**
     * Converted from dp to whole pixels once, when the class loads, using the application
     * context's display metrics, so NavigatorZygote.applicationContext must already be set by
     * then; at density 2.0, 80dp becomes 160px, and the cast truncates any fraction.
     */
    private static final int TEXT_WIDTH_80 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80,
            NavigatorZygote.applicationContext.getResources().getDisplayMetrics());
    private static final int TEXT_WIDTH_70 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70,
            NavigatorZygote.applicationContext.getResources().getDisplayMetrics());
    private static final int TEXT_WIDTH_106 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 106,
            NavigatorZygote.applicationContext.getResources().getDisplayMetrics());
    private static final int TEXT_WIDTH_91 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 91,
            NavigatorZygote.applicationContext.getResources().getDisplayMetrics());

    public View highroadNextTurnGroup;
    public ImageView nextTurnImage;
    public ImageView nextTurnIcon;

    public View nextRoadGroup;
    public TextView guideText;
    public TextView nextRoadText;
    public TextView exitText;
    public ImageView exitHighlight;
    /**
     * Created lazily the first time a highway exit is under 1000m away. cancel() keeps the
     * instance so it can restart, while cancelAnimator drops it entirely.
     */
    public ObjectAnimator exitHighlightAnimator = null;

    public ImageView normalBg;
    public ImageView overSpeedBg;
    public TextView subThenText;
    public ImageView subNextNextTurnImage;

    public TextView statusText;
    public View statusProgress;

    public SpeedProgress speedProgress;

    public TextView spEnhanceText;

    /**
     * Set in the constructor to 20dp in pixels before initViews runs, and shared by every rounded
     * background built in this class.
     */
    private float cornerRadius;

    /**
     * Both defaults stand unless XML attributes override them. uiStyle is only read from
     * attributes in the Drive scene, so other scenes always keep Classic.
     */
    private NavigatorLayerView.NavScene navScene = NavigatorLayerView.NavScene.Drive;
    private NavigatorLayerViewDriveApi.UIStyle uiStyle = NavigatorLayerViewDriveApi.UIStyle.Classic;

    private NavStatusView statusView;

    /**
     * Tracks the last visibility reported to visibleCallback, so the callback fires only on real
     * changes, not on every update.
     */
    private boolean spEnhanceVisible = false;
    private SpEnhanceVisibleCallback visibleCallback;

    public NavInfoView(Context context) {
        this(context, null);
    }

    /**
     * 隐藏前各视图的可见性快照
     */
    public static class VisibilitySnapshot {
        /**
         * Set by saveAndHideViews and cleared by restoreViews. While it is true, a second save is
         * skipped, which keeps the first saved state from being overwritten by the hidden one, and
         * data updates are dropped.
         */
        public boolean active;
        public int guideVisibility;
        public int nextRoadVisibility;
        public int highroadVisibility;
        public int nextTurnVisibility;
        public int speedVisibility;
    }

    /**
     * One instance for the life of the view, reused by every save and restore cycle.
     */
    private final VisibilitySnapshot visibilitySnapshot = new VisibilitySnapshot();

    public NavInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Must be set before initViews, which passes it to every rounded background.
        cornerRadius = DensityUtil.dpToPx(getContext(), 20);
        if (attrs != null) {
            // Scene and style are resolved here, before initViews, because getInflateId and
            // updateBackground both branch on them.
            TypedArray infoViewAttrs = context.obtainStyledAttributes(attrs,
                    R.styleable.NavInfoView, defStyleAttr, 0);

            // The attribute integer is used directly as an index into NavScene.values(), so it
            // must match an ordinal; a value outside that range throws instead of falling back to
            // Drive.
            navScene = NavigatorLayerView.NavScene.values()[infoViewAttrs.getInt(
                    R.styleable.NavInfoView_navScene,
                    NavigatorLayerView.NavScene.Drive.ordinal())];

            infoViewAttrs.recycle();

            TypedArray attributeSet =
                    context.obtainStyledAttributes(
                            attrs, R.styleable.NavigatorLayerViewDrive, defStyleAttr, 0);

            if (navScene == NavigatorLayerView.NavScene.Drive) {
                int uiStyle =
                        attributeSet.getInt(
                                R.styleable.NavigatorLayerViewDrive_uiStyle,
                                NavigatorLayerViewDriveApi.UIStyle.Classic.asValue());
                // Indexes values() with the integer from the attribute, whose default is
                // Classic.asValue(), so any stored value must also be a valid ordinal.
                this.uiStyle = NavigatorLayerViewDriveApi.UIStyle.values()[uiStyle];
            }

            attributeSet.recycle();
        }

        initViews();
    }

    public void initViews() {
        // The layout chosen by getInflateId must be inflated before any findViewById call below,
        // because every field is looked up in it.
        LayoutInflater.from(getContext()).inflate(getInflateId(), this);

        highroadNextTurnGroup = findViewById(R.id.navix_ui_info_next_turn_on_highroad);
        nextTurnImage = findViewById(R.id.navix_ui_info_next_turn);
        nextTurnIcon = findViewById(R.id.navix_ui_info_next_turn_icon);
        nextRoadGroup = findViewById(R.id.navix_ui_info_next_road_group);
        guideText = findViewById(R.id.navix_ui_info_guide);
        nextRoadText = findViewById(R.id.navix_ui_info_next_road);
        exitText = findViewById(R.id.navix_ui_info_exit);
        exitHighlight = findViewById(R.id.navix_ui_info_exit_highlight);
        exitHighlight.setBackground(
                DayNightHelper.getRoundedDrawable(getContext(),
                        R.drawable.navix_info_view_highroad_exit_bg,
                        cornerRadius));
        normalBg = findViewById(R.id.navix_info_view_normal_bg);
        overSpeedBg = findViewById(R.id.navix_info_view_over_speed_bg);
        overSpeedBg.setBackground(
                DayNightHelper.getRoundedDrawable(getContext(),
                        R.drawable.navix_info_view_over_speed_bg, cornerRadius));

        subThenText = findViewById(R.id.navix_ui_info_sub_then);
        subNextNextTurnImage = findViewById(R.id.navix_ui_info_sub_next_next_turn);
        statusText = findViewById(R.id.navix_ui_info_status);
        statusProgress = findViewById(R.id.navix_ui_info_status_progress);

        spEnhanceText = findViewById(R.id.navix_ui_info_sp_enhance_text);

        speedProgress = findViewById(R.id.navix_ui_info_speed_view);

        statusView = findViewById(R.id.navix_ui_info_status_view);

        // findViewById returns null when the inflated layout has no status view, so each use of
        // statusView other than in setStatus is guarded.
        if (statusView != null) {
            statusView.setScene(navScene);
            statusView.setGuardianIds(null);
        }

        // Outside the Drive scene the speed view is removed from layout entirely, not just hidden.
        speedProgress.setViewVisibility(navScene == NavigatorLayerView.NavScene.Drive ? View.VISIBLE : View.GONE);

        // Runs after normalBg is found, because it writes that view's background and visibility.
        updateBackground(false);

        if (navScene == NavigatorLayerView.NavScene.Drive) {
            // Travel style replaces the two backgrounds set above. The highlight gets four corner
            // radii with two of them zero, and the over-speed background gets its own drawable.
            if (uiStyle == NavigatorLayerViewDriveApi.UIStyle.Travel) {
                exitHighlight.setBackground(
                        DayNightHelper.getRoundedDrawable(getContext(),
                                R.drawable.navix_info_view_highroad_exit_bg,
                                cornerRadius, cornerRadius, 0, 0));
                overSpeedBg.setBackground(
                        DayNightHelper.getRoundedDrawable(getContext(),
                                R.drawable.navix_info_view_travel_over_speed_bg, cornerRadius));
            }
        }
    }

    @Override
    public void onViewBound() {
    }

    @Override
    public void onViewUnBound() {
        // Stops the exit blink when the view is unbound, so the animator no longer drives
        // exitHighlight.
        cancelAnimator();
    }

    /**
     * Hides the guidance content and shows the status text and progress in its place; a second
     * call before restoreViews changes nothing.
     */
    public void saveAndHideViews() {
        if (visibilitySnapshot.active) {
            return;
        }

        visibilitySnapshot.active = true;
        visibilitySnapshot.guideVisibility = guideText.getVisibility();
        visibilitySnapshot.nextRoadVisibility = nextRoadGroup.getVisibility();
        visibilitySnapshot.highroadVisibility = highroadNextTurnGroup.getVisibility();
        visibilitySnapshot.nextTurnVisibility = nextTurnImage.getVisibility();
        visibilitySnapshot.speedVisibility = speedProgress.getVisibility();

        guideText.setVisibility(View.GONE);
        nextRoadGroup.setVisibility(View.GONE);
        // INVISIBLE rather than GONE for the speed view and turn images keeps their space in the
        // layout while the status text is shown.
        speedProgress.setViewVisibility(View.INVISIBLE);
        highroadNextTurnGroup.setVisibility(View.INVISIBLE);
        nextTurnImage.setVisibility(View.INVISIBLE);
        statusText.setVisibility(View.VISIBLE);
        statusProgress.setVisibility(View.VISIBLE);
    }

    /**
     * Only the snapshot drives what is restored. The two parameters do not affect the result.
     */
    public void restoreViews(int preTaskGroupID, boolean inSimplePreviewMode) {
        guideText.setVisibility(visibilitySnapshot.guideVisibility);
        nextRoadGroup.setVisibility(visibilitySnapshot.nextRoadVisibility);

        // The plain turn image and the highway group are treated as alternatives: a saved VISIBLE
        // turn image shows it and removes the group, and any other saved value hides the image and
        // shows the group.
        if (visibilitySnapshot.nextTurnVisibility == View.VISIBLE) {
            nextTurnImage.setVisibility(View.VISIBLE);
            highroadNextTurnGroup.setVisibility(View.GONE);
        } else {
            nextTurnImage.setVisibility(View.INVISIBLE);
            highroadNextTurnGroup.setVisibility(View.VISIBLE);
        }
        // The saved speed visibility is reapplied only in the Drive scene, matching initViews,
        // which removes the speed view in every other scene.
        if (navScene == NavigatorLayerView.NavScene.Drive) {
            speedProgress.setViewVisibility(visibilitySnapshot.speedVisibility);
        } else {
            speedProgress.setViewVisibility(View.GONE);
        }

        statusText.setVisibility(View.GONE);
        statusProgress.setVisibility(View.GONE);

        // Clearing the flag last lets onNavDataInfoUpdate write to the views again.
        visibilitySnapshot.active = false;
    }

    public boolean isSpEnhanceVisible() {
        return spEnhanceVisible;
    }

    public int getInflateId() {
        // Only the Drive scene in Travel style gets its own layout; every other combination
        // inflates the default one.
        if (navScene == NavigatorLayerView.NavScene.Drive && uiStyle == NavigatorLayerViewDriveApi.UIStyle.Travel) {
            return R.layout.navix_ui_navigation_info_travel;
        }
        return R.layout.navix_ui_navigation_info;
    }

    @Override
    public void onNavigationStartReal() {
        // Resets the views first. If a status swap was still active, restoreViews brings back the
        // saved visibilities and clears the flag, so updates for the new session are not dropped.
        resetViews();

        if (visibilitySnapshot.active) {
            restoreViews(0, true);
        }
    }

    @Override
    public void onNavigationStopReal() {
        resetViews();
        // Cancelling before the listeners are removed lets the cancel callback reset the
        // background and hide the highlight.
        cancelAnimator();
    }

    /**
     * Clears text and bitmaps, hides the optional overlays and status views, and hides any
     * enhancement hint. The callback is told false only if a hint was showing.
     */
    public void resetViews() {
        guideText.setText("");
        nextRoadText.setText("");
        nextTurnImage.setImageBitmap(null);
        // These fields are checked for null because findViewById returns null when the inflated
        // layout lacks the id.
        if (nextTurnIcon != null) {
            nextTurnIcon.setImageBitmap(null);
        }
        subNextNextTurnImage.setImageBitmap(null);
        if (highroadNextTurnGroup != null) {
            highroadNextTurnGroup.setVisibility(View.INVISIBLE);
        }
        if (exitHighlight != null) {
            exitHighlight.setVisibility(View.GONE);
        }
        if (overSpeedBg != null) {
            overSpeedBg.setVisibility(View.GONE);
        }
        updateBackground(false);
        subThenText.setVisibility(View.GONE);
        subNextNextTurnImage.setVisibility(View.GONE);

        statusText.setVisibility(View.GONE);
        statusProgress.setVisibility(View.GONE);

        if (statusView != null) {
            statusView.setGuardianIds(null);
        }
        if (spEnhanceVisible && visibleCallback != null) {
            visibleCallback.onVisibilityChanged(false);
        }
        spEnhanceVisible = false;
        spEnhanceText.setVisibility(View.GONE);
    }

    /**
     * ObjectAnimator.cancel() calls onAnimationCancel and then onAnimationEnd, so the highlight is
     * hidden and the background reset before the listeners are removed. Setting the field to null
     * makes the next highway exit build a new animator.
     */
    private void cancelAnimator() {
        if (exitHighlightAnimator == null) {
            return;
        }
        exitHighlightAnimator.cancel();
        exitHighlightAnimator.removeAllListeners();
        exitHighlightAnimator.removeAllUpdateListeners();
        exitHighlightAnimator = null;
    }

    @Override
    public void onNavDataInfoUpdate(NavRouteDataInfo navRouteDataInfo) {
        // While a status swap is active, data is dropped entirely, so restoreViews later shows
        // whatever guidance was saved, not newer data.
        if (visibilitySnapshot.active) {
            return;
        }

        if (navRouteDataInfo instanceof NavDriveDataInfo) {
            NavDriveDataInfo navDriveDataInfo = (NavDriveDataInfo) navRouteDataInfo;
            NavDriveRouteData navDriveRouteData =
                    navDriveDataInfo.getMainRouteData();

            updateNextTurn(
                    navDriveRouteData.getNextRoadName(),
                    navDriveRouteData.getNextIntersectionRemainingDistance(),
                    navDriveRouteData.getNextIntersectionBitmap());

            updateSubTurn(
                    navDriveRouteData.getNextNextRoadName(), navDriveRouteData.getNextNextIntersectionBitmap());

            // The exit step sets which of the plain turn image and the highway group is shown.
            // updateSpEnhance runs after it and may override that choice for the same update.
            updateHighwayExit(navDriveDataInfo);

            // Over speed swaps the normal background for the red one and changes the speed view's
            // background. A later updateBackground call makes normalBg visible again.
            if (navDriveDataInfo.isOverSpeed()) {
                normalBg.setVisibility(View.GONE);
                overSpeedBg.setVisibility(View.VISIBLE);
                speedProgress.setBackground(getResources().getDrawable(R.drawable.navix_bg_navinfo_progress_overspeed));
            } else {
                speedProgress.setBackground(getResources().getDrawable(R.drawable.navix_bg_navinfo_progress_normal));
                overSpeedBg.setVisibility(View.GONE);
                normalBg.setVisibility(View.VISIBLE);
            }

            NavSpEnhanceInfo navSpEnhanceInfo = navDriveDataInfo.getNavSpEnhanceInfo();
            updateSpEnhance(navSpEnhanceInfo);

        } else if (navRouteDataInfo instanceof NavNonMotorDataInfo) {
            NavNonMotorDataInfo navNonMotorDataInfo =
                    (NavNonMotorDataInfo) navRouteDataInfo;
            NavNonMotorRouteData navNonMotorRouteData =
                    navNonMotorDataInfo.getMainRouteData();
            updateNextTurn(
                    navNonMotorRouteData.getNextRoadName(),
                    navNonMotorRouteData.getNextIntersectionRemainingDistance(),
                    navNonMotorRouteData.getNextIntersectionBitmap());

            // Non-motor data has no highway exit, so the plain turn image is always shown and the
            // highway group removed.
            nextTurnImage.setVisibility(View.VISIBLE);
            highroadNextTurnGroup.setVisibility(View.GONE);
        }
    }

    /**
     * A null status or any status other than the two weak-GPS kinds clears the guardian list. Both
     * short-term and long-term weak GPS map to the single SIGNAL_WEAK id.
     */
    public void setStatus(NavGpsStatusInfo statusInfo) {
        if (statusInfo == null) {
            statusView.setGuardianIds(null);
            return;
        }
        NavGpsStatusInfo.ChangeStatus changeStatus = statusInfo.getChangeStatus();
        // Switching on a null getChangeStatus() result would throw, so the info must carry a
        // status.
        switch (changeStatus) {
            case ShortTermGPSWeak:
            case LongTermGPSWeak: {
                statusView.setGuardianIds(
                        Collections.singletonList(NavStatusView.GuardianType.SIGNAL_WEAK.asValue()));
                break;
            }
            default: {
                statusView.setGuardianIds(null);
            }
        }
    }

    private void updateNextTurn(String nextRoadName, int turnDistance, Bitmap nextTurnBitmap) {
        String distanceText;
        int numTextEnd;
        int textEnd;
        // Distances over 1000 are shown in kilometres with one decimal, 1 to 1000 in whole metres
        // (so exactly 1000 gives "1000米"), and 0 or below as "现在". The "目的地" road name picks "到达"
        // instead of "进入". numTextEnd marks where the number ends and textEnd where the action
        // word starts.
        if (turnDistance > 1000) {

            if ("目的地".equals(nextRoadName)) {
                // For 2345 in a dot-decimal locale this gives "2.3公里 进入", so numTextEnd is 3 (the
                // index of "公里") and textEnd is 6.
                distanceText = String.format(Locale.getDefault(), "%.1f公里 到达", turnDistance / 1000f);
                numTextEnd = distanceText.indexOf("公里");
                textEnd = distanceText.indexOf("到达");
            } else {
                distanceText = String.format(Locale.getDefault(), "%.1f公里 进入", turnDistance / 1000f);
                numTextEnd = distanceText.indexOf("公里");
                textEnd = distanceText.indexOf("进入");
            }

        } else if (turnDistance <= 0) {
            if ("目的地".equals(nextRoadName)) {
                distanceText = ("现在 到达");
                // The fixed text "现在 到达" has its space at index 2 and the action word at index 3,
                // so these constants are written out rather than searched for.
                numTextEnd = 2;
                textEnd = 3;
            } else {
                distanceText = ("现在 进入");
                numTextEnd = 2;
                textEnd = 3;
            }
        } else {
            if ("目的地".equals(nextRoadName)) {
                distanceText = String.format(Locale.getDefault(), "%d米 到达", turnDistance);
                numTextEnd = distanceText.indexOf("米");
                textEnd = distanceText.indexOf("到达");
            } else {
                // For 500 this gives "500米 进入", with numTextEnd 3 and textEnd 5.
                distanceText = String.format(Locale.getDefault(), "%d米 进入", turnDistance);
                numTextEnd = distanceText.indexOf("米");
                textEnd = distanceText.indexOf("进入");
            }
        }
        SpannableString spannableString = new SpannableString(distanceText);
        // The number, characters 0 up to numTextEnd, gets the 38 size and the custom font. The
        // unit and action word, from numTextEnd to the end, get the 18 size.
        spannableString.setSpan(
                new AbsoluteSizeSpan(
                        getContext().getResources().getDimensionPixelSize(R.dimen.text_size_38)),
                0,
                numTextEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        Typeface typeface = FontLoader.loadTypeface(getContext(), "navi_sans_regular.otf");
        spannableString.setSpan(new CustomTypefaceSpan(typeface),
                0,
                numTextEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(
                new AbsoluteSizeSpan(
                        getContext().getResources().getDimensionPixelSize(R.dimen.text_size_18)),
                numTextEnd,
                distanceText.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Both colour spans are white and meet at textEnd, so the whole string is drawn in one
        // colour.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")),
                0, textEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")),
                textEnd, distanceText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        guideText.setText(spannableString);

        nextRoadText.setText(nextRoadName);
        // The same bitmap goes to the optional icon view when the layout has one.
        nextTurnImage.setImageBitmap(nextTurnBitmap);
        if (nextTurnIcon != null) {
            nextTurnIcon.setImageBitmap(nextTurnBitmap);
        }
    }

    private void updateSubTurn(String nextNextRoadName, Bitmap subTurnBitmap) {
        // The follow-up row is hidden only when both the name and the bitmap are missing.
        // Otherwise both views are shown, and the bitmap is applied even if it is null. The name
        // decides visibility only and is not displayed.
        if (TextUtils.isEmpty(nextNextRoadName) && subTurnBitmap == null) {
            subThenText.setVisibility(View.GONE);
            subNextNextTurnImage.setVisibility(View.GONE);
            return;
        }

        subThenText.setVisibility(View.VISIBLE);
        subNextNextTurnImage.setVisibility(View.VISIBLE);

        subNextNextTurnImage.setImageBitmap(subTurnBitmap);
    }

    private void updateHighwayExit(NavDriveDataInfo navDriveDataInfo) {
        NavDriveRouteData navDriveRouteData =
                navDriveDataInfo.getMainRouteData();
        // An exit name takes priority. Only when it is empty does the entrance name take its
        // place, with the prefix switched to match.
        String exitName = navDriveDataInfo.getHighwayExitName();
        String displayText = "出口 ";
        if (TextUtils.isEmpty(exitName)) {
            exitName = navDriveDataInfo.getHighwayEntranceName();
            displayText = "入口 ";
        }

        // With neither name present, the plain turn image returns and a running blink is
        // cancelled. The cancel listener then hides the highlight and restores the normal
        // background.
        if (TextUtils.isEmpty(exitName)) {
            nextTurnImage.setVisibility(View.VISIBLE);
            highroadNextTurnGroup.setVisibility(View.GONE);
            if (exitHighlightAnimator != null && exitHighlightAnimator.isRunning()) {
                exitHighlightAnimator.cancel();
            }
        } else {
            nextTurnImage.setVisibility(View.INVISIBLE);
            highroadNextTurnGroup.setVisibility(View.VISIBLE);
            String highroadExitText = displayText + exitName;

            // The text is written only when it differs from the current one, so an unchanged name
            // does not reset the view's text and selected state on every update.
            if (exitText != null && !highroadExitText.equals(exitText.getText().toString())) {
                exitText.setText(highroadExitText);
                exitText.setSelected(true);
            }

            // Blinking starts inside 1000m of the next intersection: 800m blinks, while 1500m
            // cancels any running blink.
            if (navDriveRouteData.getNextIntersectionRemainingDistance() < 1000) {
                if (exitHighlightAnimator == null) {
                    // Alpha goes from 1 to 0 over 1000ms and reverses forever, so onAnimationEnd
                    // never fires on its own. The blink stops only through cancel.
                    exitHighlightAnimator =
                            ObjectAnimator.ofFloat(exitHighlight, "alpha", 1f, 0f)
                                    .setDuration(1000);
                    exitHighlightAnimator.setRepeatCount(ObjectAnimator.INFINITE);
                    exitHighlightAnimator.setRepeatMode(ObjectAnimator.REVERSE);
                    exitHighlightAnimator.addListener(
                            new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationCancel(Animator animation) {
                                    super.onAnimationCancel(animation);
                                    updateBackground(false);
                                    exitHighlight.setVisibility(View.GONE);
                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    updateBackground(false);
                                    exitHighlight.setVisibility(View.GONE);
                                }

                                @Override
                                public void onAnimationStart(Animator animation) {
                                    super.onAnimationStart(animation);
                                    exitHighlight.setVisibility(View.VISIBLE);
                                    updateBackground(true);
                                }
                            });
                }

                // isStarted stays true for an infinite animator until it is cancelled, so the
                // blink is started once and restarts only after a cancel. The highlight and
                // background are set right away as well, as the start listener does.
                if (!exitHighlightAnimator.isStarted()) {
                    exitHighlightAnimator.start();
                    exitHighlight.setVisibility(View.VISIBLE);
                    updateBackground(true);
                }
            } else {
                // Moving back beyond 1000m stops the blink, but the animator instance is kept for
                // reuse.
                if (exitHighlightAnimator != null && exitHighlightAnimator.isRunning()) {
                    exitHighlightAnimator.cancel();
                }
            }
        }
    }

    private void updateSpEnhance(NavSpEnhanceInfo info) {
        // No hint, or a type handled by the default case, reports false to the callback only if a
        // hint was showing, then forces the normal guidance views visible.
        if (info == null) {
            if (spEnhanceVisible && visibleCallback != null) {
                visibleCallback.onVisibilityChanged(false);
            }
            spEnhanceVisible = false;
            restoreNormalViews();
            return;
        }

        NavSpEnhanceInfo.SpEnhanceType type = info.getSpEnhanceType();
        String text = info.getDisplayText();

        // Each hint type picks an icon and a text width in dp. Types with width 257 also remove
        // the speed view, types with width 179 keep it, and the two driver-off-car types hide the
        // guide text, the road text and the speed view but leave the road group in place.
        switch (type) {
            case SP_ENHANCE_INFO_TYPE_PARKING: {
                showSpEnhance(R.drawable.navix_svg_turn_icon_parking, 257, text);
                setSpEnhanceHideAll(false);
                break;
            }
            case SP_ENHANCE_INFO_TYPE_PARKING_MIDDLE:
            case SP_ENHANCE_INFO_TYPE_START_AREA_GATE:
            case SP_ENHANCE_INFO_TYPE_START_AREA_EXIT: {
                showSpEnhance(R.drawable.navix_svg_turn_icon_area_gate, 257, text);
                setSpEnhanceHideAll(false);
                break;
            }
            case SP_ENHANCE_INFO_TYPE_START_NO_AREA: {
                showSpEnhance(R.drawable.navix_svg_turn_icon_route_area, 257, text);
                setSpEnhanceHideAll(false);
                break;
            }
            case SP_ENHANCE_INFO_TYPE_IN_ROUTE_AREA: {
                showSpEnhance(R.drawable.navix_svg_turn_icon_route_area, 179, text);
                setSpEnhanceHideAll(true);
                break;
            }
            case SP_ENHANCE_INFO_TYPE_START_DRIVER_OFF_CAR: {
                showSpEnhance(R.drawable.navix_svg_turn_icon_drive_off_car, 207, text);
                guideText.setVisibility(View.GONE);
                // INVISIBLE keeps the road text's space in the layout, unlike the GONE used for
                // the other views here.
                nextRoadText.setVisibility(View.INVISIBLE);
                speedProgress.setViewVisibility(View.GONE);
                highroadNextTurnGroup.setVisibility(View.GONE);
                break;
            }
            case SP_ENHANCE_INFO_TYPE_IN_ROUTE_DRIVER_OFF_CAR: {
                showSpEnhance(R.drawable.navix_svg_turn_icon_drive_off_car, 207, text);
                guideText.setVisibility(View.GONE);
                nextRoadText.setVisibility(View.INVISIBLE);
                speedProgress.setViewVisibility(View.GONE);
                highroadNextTurnGroup.setVisibility(View.GONE);
                break;
            }
            case SP_ENHANCE_INFO_TYPE_DRIVE_TO_ROAD: {
                showSpEnhance(R.drawable.navix_svg_turn_icon_drive_to_route, 179, text);
                setSpEnhanceHideAll(true);
                break;
            }
            case SP_ENHANCE_INFO_TYPE_TURN_LEFT_TO_ROUTE: {
                showSpEnhance(R.drawable.navix_svg_turn_icon_2, 179, text);
                setSpEnhanceHideAll(true);
                break;
            }
            case SP_ENHANCE_INFO_TYPE_TURN_RIGHT_TO_ROUTE: {
                showSpEnhance(R.drawable.navix_svg_turn_icon_3, 179, text);
                setSpEnhanceHideAll(true);
                break;
            }
            default: {
                if (spEnhanceVisible && visibleCallback != null) {
                    visibleCallback.onVisibilityChanged(false);
                }
                spEnhanceVisible = false;
                restoreNormalViews();
                break;
            }
        }
    }

    private void showSpEnhance(int drawableId, int widthDp, String text) {
        // The callback is told true only on the change from hidden to shown, so repeated updates
        // of the same hint stay silent.
        if (!spEnhanceVisible && visibleCallback != null) {
            visibleCallback.onVisibilityChanged(true);
        }
        spEnhanceVisible = true;
        nextTurnImage.setVisibility(View.VISIBLE);
        // The hint icon replaces the turn bitmap in the plain turn image and makes that image
        // visible. The next normal update writes the real turn bitmap back.
        nextTurnImage.setImageBitmap(IntersectionIconUtil.drawableToBitmap(getContext().getDrawable(drawableId)));
        spEnhanceText.setVisibility(View.VISIBLE);
        spEnhanceText.setText(text);
        // The width is converted from dp to pixels, so 179dp at density 2.0 becomes 358px.
        spEnhanceText.setWidth((int) DensityUtil.dpToPx(getContext(), widthDp));
    }

    private void setSpEnhanceHideAll(boolean speedVisible) {
        guideText.setVisibility(View.GONE);
        nextRoadGroup.setVisibility(View.GONE);
        // True leaves the speed view as it was rather than forcing it visible.
        if (!speedVisible) {
            speedProgress.setViewVisibility(View.GONE);
        }
        highroadNextTurnGroup.setVisibility(View.GONE);
    }

    /**
     * Forces the guide, road group, road text and speed view visible, regardless of their state
     * before the hint appeared.
     */
    private void restoreNormalViews() {
        // The highway group and the plain turn image are left as they are, because
        // updateHighwayExit has already set them earlier in the same update.
        spEnhanceText.setVisibility(View.GONE);
        guideText.setVisibility(View.VISIBLE);
        nextRoadGroup.setVisibility(View.VISIBLE);
        nextRoadText.setVisibility(View.VISIBLE);
        speedProgress.setViewVisibility(View.VISIBLE);
    }


    /**
     * @param highlight 是否使用出口高亮闪烁时的背景
     */
    private void updateBackground(boolean highlight) {
        Drawable background = null;

        // The highlight background is the plain drawable, not a rounded one. Without the
        // highlight, Drive picks the rounded background that matches the UI style, and every other
        // scene always uses the normal rounded one.
        if (navScene == NavigatorLayerView.NavScene.Drive) {
            if (highlight) {
                background = getResources().getDrawable(R.drawable.navix_ui_bg_info);
            } else {
                if (uiStyle == NavigatorLayerViewDriveApi.UIStyle.Travel) {
                    background = DayNightHelper.getRoundedDrawable(getContext(),
                            R.drawable.navix_info_view_travel_normal_bg,
                            cornerRadius);
                } else {
                    background = DayNightHelper.getRoundedDrawable(getContext(),
                            R.drawable.navix_info_view_normal_bg,
                            cornerRadius);
                }
            }
        } else {
            background = DayNightHelper.getRoundedDrawable(getContext(), R.drawable.navix_info_view_normal_bg, cornerRadius);
        }

        normalBg.setBackground(background);
        // Every call makes normalBg visible, including after an over-speed update had hidden it.
        normalBg.setVisibility(View.VISIBLE);
    }

    public void setNavSpEnhanceInfoVisibleCallback(SpEnhanceVisibleCallback callback) {
        // Only one callback is kept; a new one replaces the old, and null stops notifications.
        visibleCallback = callback;
    }

    public interface SpEnhanceVisibleCallback {
        void onVisibilityChanged(boolean visible);
    }

}
