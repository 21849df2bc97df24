/*
 * Panel that pairs an enlarged map, drawn by an EnlargedMapController into a screen rectangle,
 * with guidance: distance to the next intersection, turn icons, the next road name and a progress
 * bar. The rectangle comes from a placeholder in the layout. runAfterPreDraw first sets the
 * placeholder's height from its width and the config's aspect ratio, then measures it, and only
 * then runs the map work. A shared visible flag gates that sequence as well as the show and hide
 * paths. Each show or hide is reported to an optional callback along with the current rectangle.
 * Map calls take effect only after onMapApiInjected has created the controller.
 */
package com.tencent.navix.ui.internal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tencent.navix.api.model.NavDayNightStatus;
import com.tencent.navix.api.model.NavDriveDataInfo;
import com.tencent.navix.api.model.NavDriveRouteData;
import com.tencent.navix.api.model.NavEnlargedMapInfo;
import com.tencent.navix.core.common.jce.navcore.JCNavEnlargedMapInfo;
import com.tencent.navix.core.common.jce.navcore.LogEvent;
import com.tencent.navix.core.enlarged.EnlargedMapController;
import com.tencent.navix.core.map.NavMapControl;
import com.tencent.navix.core.util.DensityUtil;
import com.tencent.navix.core.util.FontLoader;
import com.tencent.navix.core.util.LogUtil;
import com.tencent.navix.internal.utils.IntersectionIconUtil;
import com.tencent.navix.publish.R;
import com.tencent.navix.ui.api.config.EnlargedMapUIConfig;
import com.tencent.navix.ui.internal.view.HorizontalProgressBar;
import com.tencent.navix.ui.internal.view.TypefaceSpan;

import java.util.Locale;

public class NavEnlargedInfoView extends EnableLinearLayout implements NavDataListener, DayNightListener, ViewLifecycleListener {
    private EnlargedMapController mapController;
    private TextView distanceText;
    private ImageView nextTurnIcon;
    private TextView nextRoadText;
    private View nextThenView;
    private ImageView nextNextTurnIcon;
    private View progressGroup;
    public HorizontalProgressBar progressBar;
    /**
     * The placeholder's measured width divided by the aspect ratio sets its own height. Its
     * laid-out bounds plus this view's margins become the map rectangle.
     */
    public View placeHolder;
    /**
     * Default style. Its aspect ratio divides the placeholder width to give the map height until
     * setUIConfig replaces it.
     */
    public EnlargedMapUIConfig uiConfig = EnlargedMapUIConfig.builder()
            .setAspectRatio(1.3846154F).build();

    /**
     * True while the map is meant to be shown. runAfterPreDraw drops its work if this is false
     * when a pre-draw pass arrives, and onViewBound sets it only for the duration of its setup.
     */
    private boolean visible = false;
    /**
     * Set once map info has arrived, even if the view was disabled at that moment. showMap touches
     * the controller only when this is true.
     */
    private boolean mapInfoReady = false;
    /**
     * Last result of computeMapRect, built from placeholder bounds plus this view's margins. It is
     * null until first computed, and while null applyMapInfo does nothing.
     */
    private Rect mapRect = null;
    private EnlargedVisibilityCallback visibilityCallback;

    //进入全览前剩余距离
    private int remainingDistance = 0;
    /**
     * Extra top margin that applyLayoutParams adds to the config's top margin.
     */
    private int outerMarginTop;

    public NavEnlargedInfoView(Context context) {
        super(context);
        init();
    }

    public NavEnlargedInfoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NavEnlargedInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public void onNavigationStartReal() {

    }

    @Override
    public void onNavigationStopReal() {

    }

    /**
     * Shows the progress group only if the config enables it, and copies the config margins onto
     * this view's margin params, with top equal to config top plus outerMarginTop. If no layout
     * params are assigned yet, only the layout request happens.
     */
    private void applyLayoutParams() {
        progressGroup.setVisibility(uiConfig.isProgressBarEnable() ? VISIBLE : GONE);

        MarginLayoutParams layoutParams = (MarginLayoutParams) getLayoutParams();
        if (layoutParams != null) {
            layoutParams.topMargin = uiConfig.getMarginTop() + outerMarginTop;
            layoutParams.leftMargin = uiConfig.getMarginStart();
            layoutParams.rightMargin = uiConfig.getMarginEnd();
        }
        requestLayout();
    }

    @Override
    public void enable(boolean enabled) {
        super.enable(enabled);
        // Disabling while shown goes through hideMap, which also clears visible and the progress
        // baseline. Re-enabling alone therefore does not bring the map back.
        if (!enabled) {
            // 如果此时地图是显示的
            if (visible) {
                hideMap();
            }
        }
    }

    /**
     * Does nothing unless visible is still true, as it is after hideIfVisible. The controller is
     * touched only when it exists and map info has arrived.
     */
    public void showMap() {
        if (visible) {
            setViewVisibility(VISIBLE);

            if (mapController != null && mapInfoReady) {
                mapController.setVisible(true);
                // 恢复地图数据显示
                mapController.refresh();
            }

            if (visibilityCallback != null) {
                visibilityCallback.onVisibilityChanged(true, mapRect);
            }
        }
    }

    @Override
    public void onDayNightStatusChange(NavDayNightStatus status) {
        if (mapController != null) {
            mapController.setNightMode(status == NavDayNightStatus.NIGHT);
            mapController.refresh();
        }
    }

    @Override
    public void onViewBound() {
        // visible is set true first because runAfterPreDraw skips its work otherwise. After the
        // placeholder is sized and the rectangle computed, the controller is activated with that
        // rectangle and the corner radii but kept hidden. visible is then reset to false even when
        // there is no controller.
        visible = true;

        // 初始化地图
        runAfterPreDraw(new Runnable() {
            @Override
            public void run() {
                if (NavEnlargedInfoView.this.mapController != null) {
                    mapController.setMapRect(mapRect);
                    mapController.setActive(true);

                    // 设置圆角
                    mapController.setCornerRadii(
                            uiConfig.getRoundCornerLeftTop(),
                            uiConfig.getRoundCornerRightTop(),
                            uiConfig.getRoundCornerLeftBottom(),
                            uiConfig.getRoundCornerRightBottom());

                    // 暂时隐藏
                    mapController.setVisible(false);
                    mapController.refresh();
                }
                visible = false;
            }
        });
    }

    @Override
    public void onViewUnBound() {
        if (mapController != null) {
            mapController.setVisible(false);
            mapController.refresh();
        }
    }

    @Override
    public void onMapApiInjected(NavMapControl mapControl) {
        // A null control leaves any existing controller in place.
        if (mapControl != null) {
            mapController = new EnlargedMapController(mapControl);
        }
    }

    // 设置顶部外边距
    public void setOuterMarginTop(int marginTop) {
        // An unchanged value returns early, avoiding another layout pass and map refresh.
        if (marginTop == this.outerMarginTop) {
            return;
        }
        this.outerMarginTop = marginTop;
        // When shown, the first pre-draw step applies the new margin, and refreshMap then
        // recomputes the rectangle and pushes it to the controller.
        if (visible) {
            runAfterPreDraw(() -> refreshMap());
        }
    }

    @Override
    public void setVisibility(int visibility) {
        // Each switch to VISIBLE reapplies the margins and progress-group visibility from the
        // current config.
        super.setVisibility(visibility);
        if (visibility == VISIBLE) {
            applyLayoutParams();
        }
    }

    private void refreshMap() {
        if (mapController != null) {
            computeMapRect();
            mapController.setMapRect(mapRect);
            mapController.refresh();
        }
    }

    /**
     * Uses this view's top and left margins as offsets. If the placeholder has not been laid out
     * yet (width 0), the rectangle is estimated from the root width. It spans from the left margin
     * to root width minus the left margin. Its top is 60 dp plus the top margin, and its bottom is
     * root width over aspect ratio minus the top margin. Example with ratio 1.5, root width 900
     * and zero margins: left 0, right 900, bottom 600. Otherwise the placeholder bounds are
     * shifted by the same margins.
     */
    private void computeMapRect() {
        Rect scrRect = new Rect();
        int top = 0;
        int left = 0;
        final ViewGroup.LayoutParams lp = this.getLayoutParams();
        if (lp instanceof MarginLayoutParams) {
            MarginLayoutParams mlp = (MarginLayoutParams) lp;
            top = mlp.topMargin;
            left = mlp.leftMargin;
        }
        if (placeHolder.getWidth() == 0) {
            // 未计算宽度
            int w = NavEnlargedInfoView.this.getRootView().getWidth();
            int tab = DensityUtil.dpToPx(60.0F);
            int h = (int) (w / uiConfig.getAspectRatio());
            scrRect.left = left;
            scrRect.right = w - left;
            scrRect.top = tab + top;
            scrRect.bottom = h - top;
        } else {
            scrRect.left = placeHolder.getLeft() + left;
            scrRect.right = placeHolder.getRight() + left;
            scrRect.top = placeHolder.getTop() + top;
            scrRect.bottom = placeHolder.getBottom() + top;
        }

        mapRect = scrRect;
    }

    /**
     * Full hide. Clearing visible and the progress baseline means showMap cannot restore the map
     * afterwards; a new showMapInfo is needed.
     */
    public void hideMap() {
        visible = false;
        remainingDistance = 0;

        setViewVisibility(GONE);

        if (mapController != null) {
            mapController.setVisible(false);
            mapController.refresh();
        }

        if (visibilityCallback != null) {
            visibilityCallback.onVisibilityChanged(false, mapRect);
        }
    }

    /**
     * Hides the view and the map but keeps visible and remainingDistance, so a later showMap can
     * bring the map back.
     */
    public void hideIfVisible() {
        if (visible) {
            setViewVisibility(GONE);

            if (mapController != null) {
                mapController.setVisible(false);
                mapController.refresh();
            }

            if (visibilityCallback != null) {
                visibilityCallback.onVisibilityChanged(false, mapRect);
            }
        }
    }

    public int getLayoutId() {
        return R.layout.navix_ui_navigation_enlarged_info;
    }

    @Override
    public void onNavDataInfoUpdate(NavDriveDataInfo navDataInfo) {
        // 更新全览信息
        NavEnlargedMapInfo mapInfo = navDataInfo.getNavEnlargedMapInfo();
        // Progress is the distance to the map divided by the baseline saved in showMapInfo; a zero
        // baseline skips the update. Example: a baseline of 500 and a distance of 200 give 0.4.
        if (mapInfo != null && mapInfo.isShowing() & remainingDistance > 0) {
            progressBar.setProgress(mapInfo.getDistanceToMap() * 1f / remainingDistance);
        }

        // 更新引导信息
        NavDriveRouteData navInfo = navDataInfo.getMainRouteData();
        if (navInfo == null) {
            return;
        }

        String text;
        int split;
        // Above 1000, the distance is shown in kilometres with one decimal; from 1 to 1000 it is
        // shown in metres; zero or less shows the word for now. split marks where the number ends
        // and the unit begins. Example: 1500 gives a one-decimal kilometre string split before the
        // unit, and 1000 gives the metre form with split 4.
        int remainDistance = navInfo.getNextIntersectionRemainingDistance();
        if (remainDistance > 1000) {
            text = String.format(Locale.getDefault(), "%.1f公里", remainDistance / 1_000f);
            split = text.indexOf("公里");
        } else if (remainDistance <= 0) {
            text = "现在";
            // split equals the text length here, so the whole word takes the large size and the
            // small-size span covers nothing.
            split = 2;
        } else {
            text = String.format(Locale.getDefault(), "%d米", remainDistance);
            split = text.indexOf("米");
        }
        SpannableString ss = new SpannableString(text);
        AbsoluteSizeSpan sizeSpan38 = new AbsoluteSizeSpan(getContext().getResources()
                .getDimensionPixelSize(R.dimen.text_size_38));
        // The number part gets the size-38 dimension and the bundled sans font; the unit part gets
        // the size-18 dimension.
        ss.setSpan(sizeSpan38, 0, split, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        Typeface typeface = FontLoader.loadTypeface(getContext(), "navi_sans_regular.otf");
        ss.setSpan(new TypefaceSpan(typeface), 0, split, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        AbsoluteSizeSpan sizeSpan18 = new AbsoluteSizeSpan(getContext().getResources()
                .getDimensionPixelSize(R.dimen.text_size_18));
        ss.setSpan(sizeSpan18, split, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        distanceText.setText(ss);

        Bitmap bitmap = IntersectionIconUtil.getIntersectionBitmap(getContext(), navInfo.getNextIntersectionType());
        nextTurnIcon.setImageBitmap(bitmap);
        nextRoadText.setText("进入 " + navInfo.getNextRoadName());

        //如果还有下一个路口
        int nextNextIcon = navInfo.getNextNextIntersectionType();
        // A negative next-next type hides both the "then" marker and its icon.
        if (nextNextIcon >= 0) {
            nextNextTurnIcon.setVisibility(VISIBLE);
            nextThenView.setVisibility(VISIBLE);
            Bitmap nextNextBitmap = IntersectionIconUtil.getIntersectionBitmap(getContext(), navInfo.getNextNextIntersectionType());
            nextNextTurnIcon.setImageBitmap(nextNextBitmap);
        } else {
            nextNextTurnIcon.setVisibility(GONE);
            nextThenView.setVisibility(GONE);
        }
    }

    // 显示全览
    public void showMapInfo(JCNavEnlargedMapInfo mapInfo) {
        // Set before the enabled check, so it is recorded even while the view is disabled.
        mapInfoReady = true;
        // 如果View被禁用, 则等待后续激活
        if (!enabled) {
            return;
        }

        // visible must be true before runAfterPreDraw, which otherwise skips the placeholder
        // sizing and applyMapInfo. The progress baseline becomes the distance given at this
        // moment, and the bar restarts at zero.
        visible = true;
        remainingDistance = mapInfo.distance_to_map_;
        setViewVisibility(VISIBLE);

        progressBar.setProgress(0.0F);

        runAfterPreDraw(() -> applyMapInfo(mapInfo));
    }

    // 更改全览样式
    public void setUIConfig(EnlargedMapUIConfig mapUIConfig) {
        // Margins apply at once. If the map is shown, the placeholder is resized for the new
        // aspect ratio after layout and the new rectangle is pushed to the controller.
        this.uiConfig = mapUIConfig;
        applyLayoutParams();
        if (visible) {
            runAfterPreDraw(new Runnable() {
                @Override
                public void run() {
                    // 已经在显示中
                    if (NavEnlargedInfoView.this.mapController != null) {
                        computeMapRect();
                        mapController.setMapRect(mapRect);

                        // 刷新
                        mapController.refresh();
                    }
                }
            });
        }
    }

    // 获取全览样式
    public EnlargedMapUIConfig getEnlargedMapUIConfig() {
        return this.uiConfig;
    }

    /**
     * Without a computed rectangle nothing happens. Otherwise the controller is activated with the
     * rectangle and corner radii, made visible, given the map info and refreshed, and then the
     * rectangle is reported.
     */
    private void applyMapInfo(JCNavEnlargedMapInfo mapInfo) {
        if (mapRect == null) {
            return;
        }

        if (mapController != null) {
            mapController.setMapRect(mapRect);
            mapController.setActive(true);
            mapController.setCornerRadii(
                    uiConfig.getRoundCornerLeftTop(),
                    uiConfig.getRoundCornerRightTop(),
                    uiConfig.getRoundCornerLeftBottom(),
                    uiConfig.getRoundCornerRightBottom());
            mapController.setVisible(true);
            mapController.setMapInfo(mapInfo);
            mapController.refresh();
        }

        if (visibilityCallback != null) {
            visibilityCallback.onVisibilityChanged(true, mapRect);
        }
    }

    public void setVisibilityCallback(EnlargedVisibilityCallback callback) {
        this.visibilityCallback = callback;
    }

    /**
     * Inflates the layout into this view and resolves its children. Every constructor calls this,
     * so the fields are set before any other method runs. The panel starts hidden.
     */
    public void init() {
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this);

        distanceText = findViewById(R.id.navix_ui_enlarged_info_distance);
        nextTurnIcon = findViewById(R.id.navix_ui_enlarged_next_turn);
        nextRoadText = findViewById(R.id.navix_ui_enlarged_next_road);
        nextThenView = findViewById(R.id.navix_ui_enlarged_next_then);
        nextNextTurnIcon = findViewById(R.id.navix_ui_enlarged_next_next_turn);
        progressGroup = findViewById(R.id.navix_ui_enlarged_progress_group);
        progressBar = findViewById(R.id.navix_ui_enlarged_progress_bar);
        placeHolder = findViewById(R.id.navix_ui_enlarged_place_holder);
        // 初始化: 全览不可视
        setViewVisibility(GONE);
    }

    // 在组件进行绘制前计算从约束布局计算地图框大小
    private void runAfterPreDraw(final Runnable action) {
        // Runs two pre-draw passes. The first sets the placeholder height to its measured width
        // over the aspect ratio and reapplies margins. The second, after that layout change,
        // computes the rectangle and then runs the action. Each listener removes itself, so it
        // fires once, and returns false to cancel that frame's draw. Both passes check visible, so
        // hiding in between drops the action. Example: a measured width of 900 with ratio 1.5
        // gives a height of 600.
        placeHolder.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                placeHolder.getViewTreeObserver().removeOnPreDrawListener(this);
                // 全览处于显示状态, 则继续计算绘制框
                if (visible) {
                    final int w = placeHolder.getMeasuredWidth();
                    final int h = (int) (w / uiConfig.getAspectRatio());
                    ViewGroup.LayoutParams lp = placeHolder.getLayoutParams();
                    lp.height = h;
                    placeHolder.setLayoutParams(lp);

                    applyLayoutParams();

                    placeHolder.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            placeHolder.getViewTreeObserver().removeOnPreDrawListener(this);
                            if (visible) {
                                computeMapRect();

                                if (action != null) {
                                    action.run();
                                }
                            }
                            return false;
                        }
                    });

                    LogUtil.debug(LogEvent.ViewPanel, "PlaceHolder " + w + " * " + h, LogEvent.EnlargedMap);
                }
                return false;
            }
        });
    }

    /**
     * Receives true with the rectangle when the map is shown, and false with the last computed
     * rectangle when it is hidden.
     */
    public interface EnlargedVisibilityCallback {
        void onVisibilityChanged(boolean visible, Rect rect);
    }
}
