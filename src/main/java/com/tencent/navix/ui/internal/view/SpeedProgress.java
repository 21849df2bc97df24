/*
 * Draws a circular speed gauge: a 270-degree track, a gradient arc whose sweep is proportional to
 * speed over 220 km/h, and the speed number with a km/h unit in the middle. Navigation data enters
 * through onNavDataInfoUpdate, which can switch the over-speed style and then calls setSpeed.
 * Day/night changes switch the style through the same bitmask key. Each key is looked up in a
 * ThemeStyles map, and applyCurrentStyle copies the chosen colours into fields that onDraw reads.
 * onDraw ends by invalidating, so the view redraws every frame while shown.
 */
package com.tencent.navix.ui.internal.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.navix.api.model.NavDayNightStatus;
import com.tencent.navix.api.model.NavDriveDataInfo;
import com.tencent.navix.api.model.NavNonMotorDataInfo;
import com.tencent.navix.api.model.NavRouteDataInfo;
import com.tencent.navix.core.util.DensityUtil;
import com.tencent.navix.core.util.FontLoader;
import com.tencent.navix.publish.R;
import com.tencent.navix.ui.internal.DayNightListener;
import com.tencent.navix.ui.internal.EnableView;
import com.tencent.navix.ui.internal.NavDataInfoListener;

import java.util.HashMap;
import java.util.Map;

public class SpeedProgress extends EnableView implements NavDataInfoListener<NavRouteDataInfo>, DayNightListener {
    /**
     * Progress is speed * 100 / 220 in integer math, so 110 km/h gives 50 and 33 km/h gives 15;
     * 220 km/h and above pin the gauge at 100.
     */
    private static final int MAX_SPEED_KMH = 220; // 最大车速 km/h
    // 默认颜色
    private static final int DEFAULT_GRADIENT_START = 0xFF1D73FB;
    private static final int DEFAULT_GRADIENT_END = 0xFF01CCFF;
    private static final int DEFAULT_TEXT_COLOR = 0xFF5EE4FF;
    private static final int DEFAULT_TRACK_COLOR = 0x559FAFE1;
    // 超速状态颜色
    private static final int OVER_SPEED_GRADIENT_START = 0xFFEC0000;
    private static final int OVER_SPEED_GRADIENT_END = 0xFFFF4D31;
    private static final int OVER_SPEED_TEXT_COLOR = 0xFFFFD2D2;
    private static final int OVER_SPEED_TRACK_COLOR = 0x55DF8484;
    /**
     * Percentage from 0 to 100, rounded to hundredths by setProgress; 0 also marks that the next
     * speed should animate up from zero.
     */
    private float progress = 0f;
    private String speedText = "--";
    /**
     * getStyle returns null for a key with no entry, and onDraw dereferences currentStyle. Any
     * theme in use therefore needs entries for all four day/night and over-speed combinations.
     */
    private ThemeStyles styles;
    private StyleConfig normalStyle;
    private StyleConfig overSpeedStyle;
    private StyleConfig currentStyle;
    /**
     * Holds exactly one day/night bit and one over-speed bit, e.g. DAY_STATE | NORMAL_STATE = 0x4
     * | 0x1 = 0x5.
     */
    private int styleKey;
    // 当前颜色值
    private int startColor = DEFAULT_GRADIENT_START;
    private int endColor = DEFAULT_GRADIENT_END;
    private int textColor = DEFAULT_TEXT_COLOR;
    private int unitColor = Color.WHITE;
    private int trackColor = DEFAULT_TRACK_COLOR;
    /**
     * Taken from the style in effect when initPaints runs; later style switches change colours but
     * not this width.
     */
    private int strokeWidth;
    /**
     * Set whenever progress or colours change, so onDraw rebuilds the sweep gradient; otherwise
     * the cached shader is reused.
     */
    private boolean needsGradientUpdate;
    private Paint strokePaint;
    private Paint progressPaint;
    private Paint textPaint;
    private Paint unitPaint;
    private RectF arcBounds;
    private Shader gradientShader;
    /**
     * Built lazily on the first draw around that draw's centre and never rebuilt if the view is
     * resized.
     */
    private Matrix rotateMatrix;
    private boolean overSpeed;
    private boolean nightMode;

    public SpeedProgress(Context context) {
        super(context);
        // The normal and over-speed configs differ only in colours: both use a 5dp stroke, a 2.5dp
        // radius offset, text_size_26 digits and a text_size_8 white unit.
        normalStyle = new StyleConfig(DEFAULT_GRADIENT_START,
                DEFAULT_GRADIENT_END,
                true,
                DEFAULT_TRACK_COLOR,
                (int) DensityUtil.dpToPx(getContext(), 5),
                DensityUtil.dpToPx(getContext(), 2.5f),
                DEFAULT_TEXT_COLOR,
                getResources().getDimensionPixelSize(R.dimen.text_size_26),
                true,
                Color.WHITE,
                getResources().getDimensionPixelSize(R.dimen.text_size_8)
        );
        overSpeedStyle = new StyleConfig(OVER_SPEED_GRADIENT_START,
                OVER_SPEED_GRADIENT_END,
                true, OVER_SPEED_TRACK_COLOR,
                (int) DensityUtil.dpToPx(getContext(), 5),
                DensityUtil.dpToPx(getContext(), 2.5f),
                OVER_SPEED_TEXT_COLOR,
                getResources().getDimensionPixelSize(R.dimen.text_size_26),
                true,
                Color.WHITE,
                getResources().getDimensionPixelSize(R.dimen.text_size_8));
        //默认都是白天默认样式
        currentStyle = normalStyle;
        styleKey = ThemeStyles.DAY_STATE | ThemeStyles.NORMAL_STATE;
        initPaints();
    }

    // 带属性的构造方法，适用于 XML 布局
    public SpeedProgress(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        normalStyle = new StyleConfig(DEFAULT_GRADIENT_START,
                DEFAULT_GRADIENT_END, true,
                DEFAULT_TRACK_COLOR,
                (int) DensityUtil.dpToPx(getContext(), 5),
                DensityUtil.dpToPx(getContext(), 2.5f),
                DEFAULT_TEXT_COLOR,
                getResources().getDimensionPixelSize(R.dimen.text_size_26),
                true,
                Color.WHITE,
                getResources().getDimensionPixelSize(R.dimen.text_size_8)
        );
        overSpeedStyle = new StyleConfig(OVER_SPEED_GRADIENT_START,
                OVER_SPEED_GRADIENT_END,
                true, OVER_SPEED_TRACK_COLOR,
                (int) DensityUtil.dpToPx(getContext(), 5),
                DensityUtil.dpToPx(getContext(), 2.5f),
                OVER_SPEED_TEXT_COLOR,
                getResources().getDimensionPixelSize(R.dimen.text_size_26),
                true,
                Color.WHITE,
                getResources().getDimensionPixelSize(R.dimen.text_size_8));
        //默认都是白天默认样式
        currentStyle = normalStyle;
        styleKey = ThemeStyles.DAY_STATE | ThemeStyles.NORMAL_STATE;
        initPaints();
    }

    // 带样式资源的构造方法
    public SpeedProgress(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 初始化样式
        normalStyle = new StyleConfig(DEFAULT_GRADIENT_START,
                DEFAULT_GRADIENT_END,
                true,
                DEFAULT_TRACK_COLOR,
                (int) DensityUtil.dpToPx(getContext(), 5),
                DensityUtil.dpToPx(getContext(), 2.5f),
                DEFAULT_TEXT_COLOR,
                getResources().getDimensionPixelSize(R.dimen.text_size_26),
                true,
                Color.WHITE,
                getResources().getDimensionPixelSize(R.dimen.text_size_8)
        );
        overSpeedStyle = new StyleConfig(OVER_SPEED_GRADIENT_START,
                OVER_SPEED_GRADIENT_END,
                true, OVER_SPEED_TRACK_COLOR,
                (int) DensityUtil.dpToPx(getContext(), 5),
                DensityUtil.dpToPx(getContext(), 2.5f),
                OVER_SPEED_TEXT_COLOR,
                getResources().getDimensionPixelSize(R.dimen.text_size_26),
                true,
                Color.WHITE,
                getResources().getDimensionPixelSize(R.dimen.text_size_8));
        //默认都是白天默认样式
        currentStyle = normalStyle;
        styleKey = ThemeStyles.DAY_STATE | ThemeStyles.NORMAL_STATE;
        initPaints();
    }

    // 带样式资源 ID 的构造方法
    public SpeedProgress(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // 初始化样式
        normalStyle = new StyleConfig(DEFAULT_GRADIENT_START,
                DEFAULT_GRADIENT_END,
                true,
                DEFAULT_TRACK_COLOR,
                (int) DensityUtil.dpToPx(getContext(), 5),
                DensityUtil.dpToPx(getContext(), 2.5f),
                DEFAULT_TEXT_COLOR,
                getResources().getDimensionPixelSize(R.dimen.text_size_26),
                true,
                Color.WHITE,
                getResources().getDimensionPixelSize(R.dimen.text_size_8)
        );
        overSpeedStyle = new StyleConfig(OVER_SPEED_GRADIENT_START,
                OVER_SPEED_GRADIENT_END,
                true,
                OVER_SPEED_TRACK_COLOR,
                (int) DensityUtil.dpToPx(getContext(), 5),
                DensityUtil.dpToPx(getContext(), 2.5f),
                OVER_SPEED_TEXT_COLOR,
                getResources().getDimensionPixelSize(R.dimen.text_size_26),
                true,
                Color.WHITE,
                getResources().getDimensionPixelSize(R.dimen.text_size_8));
        //默认都是白天默认样式
        currentStyle = normalStyle;
        styleKey = ThemeStyles.DAY_STATE | ThemeStyles.NORMAL_STATE;
        initPaints();
    }

    // 颜色混合计算
    public static int blendColors(int color1, int color2, float ratio) {
        // Linear per-channel blend; the float product is truncated back to int by the compound
        // assignment. Example: 0xFF1D73FB to 0xFF01CCFF at 0.5 gives r 29 + (1 - 29) * 0.5 = 15, g
        // 115 + 44.5 = 159, b 251 + 2 = 253, so the result is 0xFF0F9FFD. An alpha of 255 shifted
        // by 24 yields a negative int, which is a valid ARGB value.
        int a = (color1 >> 24) & 0xff;
        int r = (color1 >> 16) & 0xff;
        int g = (color1 >> 8) & 0xff;
        int b = color1 & 0xff;

        a += (((color2 >> 24) & 0xff) - a) * ratio;
        r += (((color2 >> 16) & 0xff) - r) * ratio;
        g += (((color2 >> 8) & 0xff) - g) * ratio;
        b += ((color2 & 0xff) - b) * ratio;

        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    private void initPaints() {
        // The default theme maps night keys to the same configs as day, so a day/night switch only
        // changes colours once setStyleTheme installs a theme that differs.
        ThemeStyles styles = new ThemeStyles().putStyle(ThemeStyles.DAY_STATE | ThemeStyles.NORMAL_STATE, normalStyle)
                .putStyle(ThemeStyles.NIGHT_STATE | ThemeStyles.NORMAL_STATE, normalStyle)
                .putStyle(ThemeStyles.DAY_STATE | ThemeStyles.OVER_SPEED_STATE, overSpeedStyle)
                .putStyle(ThemeStyles.NIGHT_STATE | ThemeStyles.OVER_SPEED_STATE, overSpeedStyle);
        //初始化默认样式 默认为白天，非超速状态
        this.styles = styles;
        // 粗细
        strokeWidth = currentStyle.strokeWidth;
        // 底层弧形画笔
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeWidth(strokeWidth);
        // 渐变弧形画笔
        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        arcBounds = new RectF();

        // 文字画笔
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(currentStyle.textSize);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTypeface(FontLoader.loadTypeface(getContext(), "navi_sans_regular.otf"));
        textPaint.setFakeBoldText(true);

        unitPaint = new Paint();
        unitPaint.setAntiAlias(true);
        // The colour here is overwritten with unitColor just before the unit is drawn.
        unitPaint.setColor(currentStyle.textColor);
        unitPaint.setTextSize(currentStyle.unitTextSize);
    }

    private void applyCurrentStyle() {
        // Forces a new gradient on the next frame because the start and end colours may have
        // changed.
        needsGradientUpdate = true;
        // 样式参数（宽度固定，颜色可变）
        startColor = currentStyle.startColor;
        endColor = currentStyle.endColor;
        textColor = currentStyle.textColor;
        unitColor = currentStyle.unitColor;
        trackColor = currentStyle.trackColor;
    }

    /**
     * Runs when navigation stops. Progress returns to 0, so the next speed animates up from zero.
     * The over-speed flag and style key are kept.
     */
    private void reset() {
        setProgress(0);
        speedText = "--";
        // 当前颜色值
        if (currentStyle != null) {
            startColor = currentStyle.startColor;
            endColor = currentStyle.endColor;
            textColor = currentStyle.textColor;
            //保持样式
            trackColor = currentStyle.trackColor;
        }
    }

    // 速度更新事件
    private void setSpeed(int newSpeed) {
        speedText = String.valueOf(newSpeed);
        int targetProgress = newSpeed * 100 / MAX_SPEED_KMH;
        // Animation happens only when progress is exactly 0, i.e. the first reading after a reset
        // or after a zero speed; later readings jump straight to their value.
        if (progress == 0) {
            //从0 开始
            ObjectAnimator animator = animateProgressTo(targetProgress);
            animator.start();
        } else {
            //直接更新进度
            setProgress(targetProgress);

        }
    }

    @Override
    public void onDayNightStatusChange(NavDayNightStatus status) {
        //更新夜间模式
        if (nightMode != (status == NavDayNightStatus.NIGHT)) {
            nightMode = status == NavDayNightStatus.NIGHT;
            //复位夜间模式，保持超速判断
            styleKey = (styleKey & ~ThemeStyles.DAY_NIGHT_MASK) | (nightMode ? ThemeStyles.NIGHT_STATE : ThemeStyles.DAY_STATE);
            currentStyle = styles.getStyle(styleKey);
            //更新配色
            applyCurrentStyle();
        }
    }

    // 核心绘制方法
    @Override
    public void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        // 计算绘制参数
        int centerX = getWidth() / 2;
        int centerY = getHeight() / 2;
        // Example: a 100x100 view with a 15px stroke and a 7.5px offset gives 50 - 15 + 7.5 = 42.5
        // px.
        float radius = Math.min(centerX, centerY) - strokeWidth + currentStyle.radiusOffset;
        // 初始化旋转矩阵
        if (rotateMatrix == null) {
            rotateMatrix = new Matrix();
            rotateMatrix.preRotate(-225 - strokeWidth, centerX, centerY);
        }
        // 更新绘制区域
        arcBounds.set(centerX - radius, centerY - radius,
                centerX + radius, centerY + radius);

        // 绘制底层圆弧
        if (currentStyle.showTrack) {
            strokePaint.setColor(trackColor);
            // Android measures angles clockwise from 3 o'clock, so starting at -225 (same as 135)
            // and sweeping 270 runs from lower-left over the top to lower-right, leaving a
            // 90-degree gap at the bottom.
            canvas.drawArc(arcBounds, -225, 270, false, strokePaint);
        }
        // 配置进度画笔
        progressPaint.set(strokePaint);
        // 增加动态着色（随进度变色）
        int currentColor = blendColors(startColor, endColor, progress / 100f);

        progressPaint.setColor(currentColor);
        // 仅在需要时创建渐变（优化点）
        if (gradientShader == null || needsGradientUpdate) {
            needsGradientUpdate = false;
            // 2.7 degrees per percent maps 100 to the full 270-degree sweep; the gradient stop is
            // expressed as a fraction of a full 360-degree turn.
            float sweep = progress * 2.7f; // 270°对应的渐变范围
            gradientShader = new SweepGradient(
                    centerX, centerY,
                    new int[]{startColor, endColor},
                    new float[]{-225 / 360f, sweep / 360f}
            );

            gradientShader.setLocalMatrix(rotateMatrix);
            progressPaint.setShader(gradientShader);
        } else {
            // 复用已有Shader
            progressPaint.setShader(gradientShader);
        }

        // 绘制进度弧形
        canvas.drawArc(arcBounds, -225, progress * 2.7f, false, progressPaint);

        // 绘制中央文字-速度数字
        String displayText = speedText;
        // Progress 100 is reached at 220 km/h and above, where the three-digit number is drawn 5sp
        // smaller.
        if (progress < 100) {
            textPaint.setTextSize(currentStyle.textSize);
        } else {
            //如果到达100没办法展示完全，稍微缩小写
            textPaint.setTextSize(currentStyle.textSize - DensityUtil.spToPx(getContext(), 5));
        }
        textPaint.setColor(textColor);

        //计算自适应竖直绘制偏移量
        float verticalOffset = (float) ((2 - Math.sqrt(3)) * radius * 0.5f);
        float textWidth = textPaint.measureText(displayText);
        canvas.drawText(displayText, centerX - textWidth / 2,
                centerY + textPaint.getTextSize() / 2 - verticalOffset, textPaint);

        //绘制unit
        if (currentStyle.showUnit) {
            String unit = "km/h";
            float unitTextWidth = unitPaint.measureText(unit);
            unitPaint.setColor(unitColor);
            canvas.drawText(unit, centerX - unitTextWidth / 2,
                    (getHeight() - unitPaint.getTextSize()) + verticalOffset / 2, unitPaint);
        }


        // Schedules the next frame unconditionally, so the view redraws continuously; this is why
        // the gradient is cached between frames.
        invalidate(); // 持续刷新用于动画
    }

    @Override
    public void onNavigationStartReal() {
    }

    @Override
    public void onViewBound() {

    }

    @Override
    public void onViewUnBound() {

    }

    @Override
    public void onNavigationStopReal() {
        reset();
    }

    @Override
    public void onNavDataInfoUpdate(NavRouteDataInfo dataInfo) {
        // Drive data can change the over-speed style before the speed is applied. Non-motor data
        // only updates the speed and keeps whatever over-speed style is current.
        if (dataInfo instanceof NavDriveDataInfo) {
            NavDriveDataInfo speedDataInfo = (NavDriveDataInfo) dataInfo;
            boolean overSpeed = speedDataInfo.isOverSpeed();
            //超速状态有变更
            if (this.overSpeed != overSpeed) {
                this.overSpeed = overSpeed;
                //更新样式
                styleKey = (styleKey & ~ThemeStyles.OVER_SPEED_MASK) | (overSpeed ? ThemeStyles.OVER_SPEED_STATE : ThemeStyles.NORMAL_STATE);
                currentStyle = styles.getStyle(styleKey);
                //更新配色
                applyCurrentStyle();
            }
            setSpeed(speedDataInfo.getSpeedKMH());
        } else if (dataInfo instanceof NavNonMotorDataInfo) {
            NavNonMotorDataInfo nonMotorDataInfo = (NavNonMotorDataInfo) dataInfo;
            setSpeed(nonMotorDataInfo.getSpeedKMH());
        }
    }

    public void setProgress(float progress) {
        // Clamps to 0..100, then rounds to hundredths: 33.337 becomes round(3333.7) / 100 = 33.34.
        // An unchanged value still triggers a redraw but no gradient rebuild.
        progress = Math.min(Math.max(0, progress), 100);
        float newRatio = Math.round(progress * 100) / 100f;
        if (newRatio != this.progress) {
            needsGradientUpdate = true;
            this.progress = newRatio;
        }
        invalidate();
    }

    @NonNull
    private ObjectAnimator animateProgressTo(int targetProgress) {
        // The animator has no target or property; its values reach the view only through the
        // update listener, going from 0 to the target over 400 ms. The repeat count stays at its
        // default, so it plays once and the restart mode has no effect.
        ObjectAnimator animator = new ObjectAnimator();
        animator.setDuration(400);
        animator.setFloatValues(0, targetProgress);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                float newProgress = (float) animation.getAnimatedValue();
                setProgress(newProgress);
            }
        });
        animator.setRepeatMode(ObjectAnimator.RESTART);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        return animator;
    }

    /**
     * 设置车速进度条的样式主题
     *
     * @param styles 样式主题
     */
    public void setStyleTheme(ThemeStyles styles) {
        // Resolves the current key in the new theme immediately, so the theme must already contain
        // that key.
        this.styles = styles;
        currentStyle = styles.getStyle(styleKey);
        //更新样式
        applyCurrentStyle();
        invalidate();

    }

    /**
     * 自定义样式主题，按复合状态（如 OVER_SPEED_STATE | DAY_STATE）保存样式
     */
    public static class ThemeStyles {
        // 昼夜状态
        public static final int DAY_STATE = 0x0004;
        /**
         * Day/night bits live in mask 0xC, over-speed bits in mask 0x3. A valid key combines
         * exactly one bit from each, giving the four keys 0x5, 0x6, 0x9 and 0xA.
         */
        public static final int NIGHT_STATE = 0x0008;
        public static final int DAY_NIGHT_MASK = 0b00001100;

        // 超速状态
        public static final int NORMAL_STATE = 0x0001;
        public static final int OVER_SPEED_STATE = 0x0002;
        public static final int OVER_SPEED_MASK = 0b00000011;
        /**
         * Keyed by the combined state value; the same StyleConfig object may appear under several
         * keys.
         */
        private final Map<Integer, StyleConfig> styleMap = new HashMap<>();

        public StyleConfig getStyle(int state) {
            return styleMap.get(state);
        }

        public ThemeStyles putStyle(int state, StyleConfig config) {
            styleMap.put(state, config);
            return this;
        }

    }


    /**
     * Public mutable fields. In the default theme one instance serves both day and night keys, so
     * editing it changes both. strokeWidth is read only when paints are created, while the colours
     * and text sizes are read again on style changes or each draw.
     */
    public static class StyleConfig {
        public int startColor;
        public int endColor;
        public boolean showTrack;
        public int trackColor;
        public int strokeWidth;
        public float radiusOffset;

        public int textColor;
        public int textSize;

        public boolean showUnit;
        public int unitColor;
        public int unitTextSize;

        public StyleConfig(int startColor, int endColor, boolean showTrack, int trackColor,
                           int strokeWidth, float radiusOffset, int textColor, int textSize,
                           boolean showUnit, int unitColor, int unitTextSize) {
            this.startColor = startColor;
            this.endColor = endColor;
            this.showTrack = showTrack;
            this.trackColor = trackColor;
            this.strokeWidth = strokeWidth;
            this.radiusOffset = radiusOffset;
            this.textColor = textColor;
            this.textSize = textSize;
            this.showUnit = showUnit;
            this.unitColor = unitColor;
            this.unitTextSize = unitTextSize;
        }
    }
}
