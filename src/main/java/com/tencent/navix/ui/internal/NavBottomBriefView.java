/*
 * Shows the main route's remaining distance and time as one styled line on a background view. Each
 * constructor inflates the layout, looks up the text and background views and applies the
 * background. Route data flows from onNavDataInfoUpdate into updateDistanceAndTime, which formats
 * both values, builds bold spans with separate sizes for numbers and units, and shrinks the text
 * one step if it is too wide. Both navigation start and stop clear the text and reapply the
 * background.
 */
package com.tencent.navix.ui.internal;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.navix.api.model.NavDriveDataInfo;
import com.tencent.navix.api.model.NavDriveRouteData;
import com.tencent.navix.api.model.NavNonMotorDataInfo;
import com.tencent.navix.api.model.NavNonMotorRouteData;
import com.tencent.navix.api.model.NavRouteDataInfo;
import com.tencent.navix.core.util.DayNightHelper;
import com.tencent.navix.core.util.DensityUtil;
import com.tencent.navix.publish.R;

import java.util.Locale;

/**
 * 极简导航底部视图
 */
public class NavBottomBriefView extends VisibilityConstraintLayout implements NavDataInfoListener {

    /**
     * Single TextView that holds both distance and time; it is null only if the inflated layout
     * lacks its id, which clearText checks for.
     */
    private TextView distanceText;
    private ImageView backgroundView;

    public NavBottomBriefView(Context context) {
        super(context);
        setupViews();
    }

    public NavBottomBriefView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews();
    }

    public NavBottomBriefView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViews();
    }

    /**
     * Runs at the end of every constructor, so both view fields are set before any listener method
     * can be called.
     */
    private void setupViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.navix_ui_brief_navigation_bottom_ride, this, true);
        distanceText = findViewById(R.id.navix_ui_bottom_distance);
        backgroundView = findViewById(R.id.navix_bottom_view_normal_bg);
        updateBackground();
    }

    private void updateBackground() {
        int bgRes = R.drawable.navix_info_view_normal_bg;
        Drawable bgDrawable = DayNightHelper.getRoundedDrawable(getContext(), bgRes, 0.0F, 0.0F, 0.0F, 0.0F);
        backgroundView.setBackground(bgDrawable);
        // Visibility is forced on each call, so clearText also brings back a background that was
        // hidden elsewhere.
        backgroundView.setVisibility(VISIBLE);
    }

    private void updateDistanceAndTime(int distance, int time) {
        // 格式化距离和时间
        String rawDist = NavFormatUtils.formatDistance(distance);
        String rawTime = NavFormatUtils.formatDuration(time);
        String distanceTimeStr = String.format(Locale.getDefault(), "%s %s", rawDist, rawTime);

        // Leaves 20dp of room inside the view's current width. Before the first layout getWidth()
        // is 0, so the limit is negative and the text always takes the one shrink step.
        int maxTextWidth = getWidth() - DensityUtil.dp2px(20.0F);

        // Number and unit sizes start equal and drop together, so for now the unit spans differ
        // from the number spans only in which characters they cover.
        int normalSize = 16;
        int unitSize = 16;
        int spaceWidth = DensityUtil.dp2px(6.0F);

        // The paint's size must match the spans because Paint.measureText works from the paint's
        // own settings and not from spans on the text.
        distanceText.setTextSize(normalSize);
        SpannableString distanceTimeText = buildStyledText(distanceTimeStr, normalSize, unitSize);
        applySpaceSpans(distanceTimeText, spaceWidth);

        // The loop runs at most twice. With a 300px width and a 60px margin the limit is 240px. A
        // line that measures 260px at 16 drops to 14, and the next pass stops because 14 < 16,
        // whatever the new width is.
        while (true) {
            // 测量当前文本宽度是否超出最大宽度
            float textWidth = distanceText.getPaint().measureText(distanceTimeText, 0, distanceTimeText.length());
            if (textWidth < maxTextWidth || (normalSize < 16)) {
                break;
            }
            // 缩小文本尺寸并重新测量
            normalSize -= 2;
            unitSize -= 2;
            distanceText.setTextSize(normalSize);
            // Rebuilt from the original string so that the new spans carry the smaller sizes.
            distanceTimeText = buildStyledText(distanceTimeStr, normalSize, unitSize);
        }
        // 设置处理后的文本
        distanceText.setText(distanceTimeText);
    }

    /**
     * 构建带样式的文本（数值与单位分别设置字号）
     *
     * @param text            原始文本
     * @param normalTextSize  普通文本字号
     * @param emphasizeUnitSize 单位文本字号
     * @return 带样式的SpannableString
     */
    private SpannableString buildStyledText(String text, int normalTextSize, int emphasizeUnitSize) {
        // For a string like "3公里 1小时20分": numbers [0,1), distance unit [1,3), hour digits [3,5),
        // hour unit [5,7), minute digits [7,9) and minute unit [9,10).
        SpannableString spannableString = new SpannableString(text);

        // 1. 定位需要特殊处理的单位
        // 距离单位：公里 或 米
        int kmIndex = text.indexOf("公里");
        int meterIndex = text.indexOf("米");
        int unitStart;
        int unitLength;
        // 公里 is tested first, so a string with 公里 uses the two-character unit even when it also
        // contains 米.
        if (text.contains("公里")) {
            unitStart = kmIndex;
            unitLength = 2; // “公里”长度为2
        } else {
            unitStart = meterIndex;
            unitLength = 1; // “米”长度为1
        }

        // 时间单位：小时 或 分
        int hourIndex = text.contains("小时") ? text.indexOf("小时") : -1;
        int minuteIndex = text.contains("分") ? text.indexOf("分") : -1;

        // 2. 分段设置单位样式
        applyTextStyle(spannableString, 0, unitStart, normalTextSize);
        applyTextStyle(spannableString, unitStart, unitStart + unitLength, emphasizeUnitSize);


        // 处理时间单位样式
        if (text.contains("小时")) {
            // This normal span starts right after the distance unit, so it covers the space as
            // well as the hour digits.
            applyTextStyle(spannableString, unitStart + unitLength, hourIndex, normalTextSize);
            applyTextStyle(spannableString, hourIndex, hourIndex + 2, emphasizeUnitSize);
        }
        if (text.contains("分")) {
            // Minute digits start after the hour unit when hours exist, otherwise right after the
            // distance unit. The minute unit span runs to the end of the text, so any characters
            // after 分 get the unit size too.
            int start = hourIndex != -1 ? hourIndex + 2 : unitStart + unitLength;
            applyTextStyle(spannableString, start, minuteIndex, normalTextSize);
            applyTextStyle(spannableString, minuteIndex, text.length(), emphasizeUnitSize);
        }

        return spannableString;
    }

    private void applySpaceSpans(SpannableString spannableString, int spaceWidth) {
        for (int i = 0; i < spannableString.length(); i++) {
            if (spannableString.charAt(i) == ' ') {
                // Each space character gets its own NavEtaInfoView.SpaceSpan, built from the 6dp
                // pixel value the caller computed.
                spannableString.setSpan(new NavEtaInfoView.SpaceSpan(spaceWidth), i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    private void applyTextStyle(SpannableString spannableString, int start, int end, int textSize) {
        // 设置字号（绝对尺寸）
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(textSize, true);
        spannableString.setSpan(sizeSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 设置粗体
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        spannableString.setSpan(styleSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    @Override
    public void onViewBound() {

    }

    @Override
    public void onNavDataInfoUpdate(NavRouteDataInfo dataInfo) {
        // Anything that is not drive data is cast to non-motor data. In both branches a missing
        // main route leaves the last shown text in place.
        if (dataInfo instanceof NavDriveDataInfo) {
            NavDriveDataInfo driverDataInfo = (NavDriveDataInfo) dataInfo;
            NavDriveRouteData mainRouteData = driverDataInfo.getMainRouteData();
            if (mainRouteData == null) {
                return;
            }
            updateDistanceAndTime(mainRouteData.getRemainingDist(), mainRouteData.getRemainingTime());
        } else {
            NavNonMotorDataInfo nonMotorDataInfo = (NavNonMotorDataInfo) dataInfo;
            NavNonMotorRouteData mainRouteData = nonMotorDataInfo.getMainRouteData();
            if (mainRouteData == null) {
                return;
            }
            updateDistanceAndTime(mainRouteData.getRemainingDist(), mainRouteData.getRemainingTime());
        }
    }

    @Override
    public void onNavigationStartReal() {
        clearText();
    }

    @Override
    public void onNavigationStopReal() {
        clearText();
    }

    /**
     * Both navigation start and stop call this, so values from a previous run are not left on
     * screen.
     */
    private void clearText() {
        // 清空时间和距离数据
        if (distanceText != null) {
            distanceText.setText("");
        }
        // 重置背景（默认背景）
        updateBackground();
    }

    @Override
    public void onViewUnBound() {

    }
}
