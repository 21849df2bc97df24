/*
 * Draws a rounded-corner enlarged-map info panel: it fills the whole view with a progress
 * background drawable, then erases a rounded rectangle where `placeHolder` sits so that area shows
 * through transparently. `init` must run first: it rebuilds `uiConfig` with a fixed aspect ratio
 * and 20dp corners, and hands the top radii to the progress bar and the bottom radii to the bottom
 * background view. It also creates the clearing paint and the cached drawable that `onDraw`
 * reuses. The guide-lane methods only forward to the lane view found in `init`.
 */
package com.tencent.navix.ui.internal.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;

import com.tencent.navix.api.NavigatorZygote;
import com.tencent.navix.api.model.NavLaneInfo;
import com.tencent.navix.publish.R;
import com.tencent.navix.ui.api.config.EnlargedMapUIConfig;
import com.tencent.navix.ui.internal.NavEnlargedInfoView;
import com.tencent.navix.ui.internal.NavGuideLaneView;

public class NavEnlargedInfoViewTravel extends NavEnlargedInfoView {

    private NavEnlargeMapBottomBackgroundViewTravel bottomBackgroundView;
    private NavGuideLaneView guideLaneView;
    private Paint clearPaint;
    private Drawable progressBackground;
    // 缓存属性绘制，在onDraw方法中避免频繁创建对象
    private RectF bounds = new RectF();
    private Path clipPath = new Path();
    private final float[] cornerRadii = new float[8];

    public NavEnlargedInfoViewTravel(Context context) {
        super(context);
    }

    public NavEnlargedInfoViewTravel(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NavEnlargedInfoViewTravel(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.navix_ui_navigation_enlarged_info_travel;
    }

    @Override
    public void init() {
        super.init();
        // Without this, the view system may skip `onDraw` for this view, and the background and
        // cut-out would never be drawn.
        setWillNotDraw(false);
        // Converts 20dp to pixels and truncates toward zero; for example, at density 2.625 this
        // gives 52.5, stored as 52.
        int radiusInPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, NavigatorZygote.applicationContext.getResources().getDisplayMetrics());
        // The same radius is used for all four corners, so the progress bar, the bottom background
        // and the cut-out in `onDraw` all share matching curves.
        uiConfig = EnlargedMapUIConfig.builder(uiConfig)
                .setAspectRatio(1.599099f)
                .setRoundCorners(radiusInPx, radiusInPx, radiusInPx, radiusInPx)
                .build();
        progressBar.setRadii(uiConfig.getRoundCornerLeftTop(), uiConfig.getRoundCornerRightTop());
        guideLaneView = findViewById(R.id.navix_ui_guide_lane_on_marker4k);
        guideLaneView.setMirrorBackground(true);
        bottomBackgroundView = findViewById(R.id.navix_ui_enlarge_map_bottom_background_view_travel);
        bottomBackgroundView.setRadii(uiConfig.getRoundCornerLeftBottom(), uiConfig.getRoundCornerRightBottom());
        clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // `PorterDuff.Mode.CLEAR` erases pixels in the layer being drawn; a software layer gives
        // this view its own bitmap, so the cleared region becomes transparent.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // 缓存背景图，避免每次onDraw重新获取
        progressBackground = getResources().getDrawable(R.drawable.navix_ui_bg_enlarged_progress_travel);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        // 在带有矩形背景圆角占位图区域内的子控件都需要进行裁切，否则圆角无效
        // 绘制裁切占位图的轮廓，计算 placeHolder 在整个界面中的位置和边界
        // ===== 1. 绘制底部矩形背景 =====
        if (progressBackground != null) {
            progressBackground.setBounds(0, 0, w, h);
            progressBackground.draw(canvas);
        }
        // ===== 2. 清除圆角矩形区域 =====
        // 计算占位图在界面中的位置和尺寸
        float left = placeHolder.getLeft();
        float top = placeHolder.getTop();
        float right = left + placeHolder.getMeasuredWidth();
        float bottom = top + placeHolder.getMeasuredHeight();
        bounds.set(left, top, right, bottom);
        // 设置圆角半径
        cornerRadii[0] = cornerRadii[1] = uiConfig.getRoundCornerLeftTop();
        cornerRadii[2] = cornerRadii[3] = uiConfig.getRoundCornerRightTop();
        cornerRadii[4] = cornerRadii[5] = uiConfig.getRoundCornerRightBottom();
        cornerRadii[6] = cornerRadii[7] = uiConfig.getRoundCornerLeftBottom();
        // The path is reused across frames, so it must be reset before adding the new shape, or
        // old rectangles would accumulate.
        clipPath.reset();
        // 使用数组设置
        clipPath.addRoundRect(bounds, cornerRadii, Path.Direction.CW);
        // Drawing with `clearPaint` punches the rounded hole through the background just drawn
        // above.
        canvas.drawPath(clipPath, clearPaint);
    }

    public boolean isGuideLaneVisible() {
        return guideLaneView.getVisibility() == View.VISIBLE;
    }

    public void setGuideLanVisibility(int visibility) {
        guideLaneView.setViewVisibility(visibility);
    }

    public void setGuideLaneInfo(NavLaneInfo laneInfo) {
        guideLaneView.setGuideLaneInfo(laneInfo);
    }

}
