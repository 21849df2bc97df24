/*
 * Renders one ETA row: a distance and time line, with an optional traffic-light icon and count, in
 * distanceView, and either an expected-arrival clock or a waypoint label in timeView. It is driven
 * in two ways. NavEtaInfoRecyclerAdapter creates it with a type and calls bindEtaInfo with the
 * item width. A view built as OTHERS instead reacts to navigation-data and day/night callbacks
 * through updateDisplay, which uses the view's own width. Both paths format the values, build size
 * and bold spans with buildDistanceText, shrink the font in 2sp steps until the text fits, swap
 * the light marker for an icon, then set the text. The distance, time and trafficLightCount fields
 * keep the last values shown, so that a day/night change can redraw them.
 */
package com.tencent.navix.ui.internal;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ImageSpan;
import android.text.style.ReplacementSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tencent.navix.api.model.NavDayNightStatus;
import com.tencent.navix.api.model.NavDriveDataInfo;
import com.tencent.navix.api.model.NavDriveRouteData;
import com.tencent.navix.api.model.NavNonMotorDataInfo;
import com.tencent.navix.api.model.NavNonMotorRouteData;
import com.tencent.navix.api.model.NavRouteDataInfo;
import com.tencent.navix.core.util.DayNightHelper;
import com.tencent.navix.core.util.DensityUtil;
import com.tencent.navix.publish.R;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 导航 ETA 信息视图
 * <p>
 * 在导航底部显示剩余距离、剩余时间和到达时间。
 * 根据不同的视图类型（单独展示/终点/途经点），布局也会不同。
 * </p>
 */
public class NavEtaInfoView
        extends EnableLinearLayout
        implements NavDataInfoListener, DayNightListener {

    /** 距离文本视图 */
    public TextView distanceView;

    /** 时间文本视图 */
    public TextView timeView;

    /** 视图类型 */
    private NavEtaInfoRecyclerAdapter.EtaInfo.EtaInfoType type;

    /** 剩余距离（单位：米） */
    public int distance;

    /** 剩余时间（单位：分钟） */
    public int time;

    /** 剩余红绿灯数量 */
    public int trafficLightCount;

    /**
     * 自定义空格样式
     * <p>
     * 用于在富文本中实现固定宽度的空格，用于微调文本布局。
     * </p>
     */
    public static class SpaceSpan extends ReplacementSpan {

        /** 空格的宽度 */
        private final int spaceWidth;

        /**
         * 构造函数
         *
         * @param width 空格宽度（像素）
         */
        public SpaceSpan(int width) {
            super();
            this.spaceWidth = width;
        }

        /**
         * 获取样式大小
         *
         * @param paint   画笔
         * @param text    文本
         * @param start   起始位置
         * @param end     结束位置
         * @param fm      字体度量
         * @return 空格宽度
         */
        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            // The width ignores the paint and the text, so a space stays the same size while the
            // font around it shrinks; draw paints nothing, which leaves a blank gap.
            return spaceWidth;
        }

        /**
         * 绘制样式
         * <p>
         * 此方法为空实现，因为空格不需要绘制任何内容
         * </p>
         *
         * @param canvas  画布
         * @param text    文本
         * @param start   起始位置
         * @param end     结束位置
         * @param x       绘制 X 坐标
         * @param top     顶部坐标
         * @param y       绘制 Y 坐标
         * @param bottom  底部坐标
         * @param paint   画笔
         */
        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            // 空格不绘制内容
        }
    }

    /**
     * Without a type argument the view is built as OTHERS. That is the only type whose
     * navigation-data and day/night callbacks do any work.
     */
    public NavEtaInfoView(Context context) {
        super(context);
        initLayout(null, NavEtaInfoRecyclerAdapter.EtaInfo.EtaInfoType.OTHERS);
    }

    /**
     * 构建带样式的文本（字体加粗、指定字号）
     *
     * @param text           文本内容
     * @param fontSizeInSP   字号（单位：sp）
     * @return 带样式的 SpannableString
     */
    private SpannableString buildStyledText(String text, int fontSizeInSP) {
        // Sizes and bolds the whole string as one span. It is used for the fixed waypoint labels
        // in timeView.
        SpannableString spannableString = new SpannableString(text);
        applyBoldSize(spannableString, 0, text.length(), fontSizeInSP);
        return spannableString;
    }

    /**
     * Chooses the layout from the type. OTHERS and DESTINATION each have their own layout, and
     * both waypoint types share the waypoint layout. The type is kept for the later branches in
     * bindEtaInfo and the callbacks.
     */
    public void initLayout(AttributeSet attrs, NavEtaInfoRecyclerAdapter.EtaInfo.EtaInfoType type) {
        this.type = type;
        if (this.type == NavEtaInfoRecyclerAdapter.EtaInfo.EtaInfoType.OTHERS) {
            LayoutInflater.from(getContext()).inflate(R.layout.navix_ui_view_eta_info, this, true);
        } else if (this.type == NavEtaInfoRecyclerAdapter.EtaInfo.EtaInfoType.DESTINATION) {
            LayoutInflater.from(getContext()).inflate(R.layout.navix_ui_view_eta_info_scroll_dest, this, true);
        } else {
            LayoutInflater.from(getContext()).inflate(R.layout.navix_ui_view_eta_info_scroll_waypoint, this, true);
        }
        // 获取布局中的文本视图引用
        distanceView = findViewById(R.id.navix_ui_bottom_distance);
        // Every layout chosen above must contain both ids, because the bind, update and colour
        // code calls methods on these views without null checks.
        timeView = findViewById(R.id.navix_ui_bottom_time);
    }

    public NavEtaInfoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initLayout(attrs, NavEtaInfoRecyclerAdapter.EtaInfo.EtaInfoType.OTHERS);
    }

    /**
     * NavEtaInfoRecyclerAdapter.onCreateViewHolder uses this constructor after turning the item
     * view type back into an EtaInfoType. The type fixes the layout for the life of the view.
     */
    public NavEtaInfoView(Context context, NavEtaInfoRecyclerAdapter.EtaInfo.EtaInfoType type) {
        super(context);
        initLayout(null, type);
    }

    public NavEtaInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(attrs, NavEtaInfoRecyclerAdapter.EtaInfo.EtaInfoType.OTHERS);
    }

    public NavEtaInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initLayout(attrs, NavEtaInfoRecyclerAdapter.EtaInfo.EtaInfoType.OTHERS);
    }

    /**
     * 绑定 ETA 信息数据，并更新显示
     * <p>
     * 用于 RecyclerView 适配器绑定数据的方法。
     * </p>
     *
     * @param distance          剩余距离（单位：米）
     * @param time              剩余时间（单位：分钟）
     * @param trafficLightCount 剩余红绿灯数量
     * @param itemWidth         Item 的宽度（像素）
     */
    public void bindEtaInfo(int distance, int time, int trafficLightCount, int itemWidth) {
        // 设置颜色
        distanceView.setTextColor(getResources().getColor(DayNightHelper.getDayNightResId(getContext(), R.color.navix_ui_color_bottom_view_text_main)));
        // Colours are resolved from the current day/night resources on every bind. Views other
        // than OTHERS return early from onDayNightStatusChange, so this is the only place they
        // pick up a new mode.
        timeView.setTextColor(getResources().getColor(DayNightHelper.getDayNightResId(getContext(), R.color.navix_ui_color_bottom_view_text_sub)));
        // 保存数据字段
        this.distance = distance;
        this.time = time;
        this.trafficLightCount = trafficLightCount;

        // 格式化距离和时间字符串
        String distanceStr = NavFormatUtils.formatDistance(distance);
        String timeStr = NavFormatUtils.formatDuration(time);
        // The marker character placed just before the count is where the traffic-light icon is
        // spliced in later. The icon step looks for that character.
        String formatRemainInfo = String.format(Locale.getDefault(), "%s %s 灯%s", distanceStr, timeStr, trafficLightCount);
        // 红绿灯数量超出范围、距离过长或时间过长时不显示红绿灯
        if (trafficLightCount <= 0 || trafficLightCount >= 100 || this.distance >= 100_000 || this.time / 60 >= 10) {
            // Drops the light part when the count is outside 1..99, when distance is 100,000 m or
            // more, or when time / 60 is 10 or more. With time in minutes, 599 gives 9 and keeps
            // the lights, while 600 gives 10 and drops them.
            formatRemainInfo = String.format(Locale.getDefault(), "%s %s", distanceStr, timeStr);
        }
        // 计算最大可用宽度（预留 20dp 的边距）
        int availableWidth = itemWidth - DensityUtil.dp2px(20.0F);

        // 设置初始字体大小并构建文本
        distanceView.setTextSize(24);
        // Numbers and units both start at 24sp. The budget is itemWidth minus 20dp, which is the
        // width the adapter set through setItemWidth.
        SpannableString distanceText = buildDistanceText(formatRemainInfo, 24, 24);

        // 调整空格样式
        applySpaceSpans(distanceText, DensityUtil.dp2px(6.0F));

        // 检查文本宽度是否超出可用宽度，如有必要则逐步缩小字体
        int currentTextSize = 24;
        int currentSpeSize = 24;
        // Each pass lowers both sizes by 2sp and rebuilds the spans, going 24, 22, 20, 18, 16, 14.
        // At 14 the check below ends the loop, so 14sp is the smallest size used, even if the text
        // still does not fit.
        while (distanceView.getPaint().measureText(distanceText, 0, distanceText.length()) >= availableWidth) {
            if (currentTextSize < 16) break;  // 字号小于 16 时停止缩小
            currentTextSize -= 2;
            currentSpeSize -= 2;
            distanceView.setTextSize(currentTextSize);
            distanceText = buildDistanceText(formatRemainInfo, currentTextSize, currentSpeSize);
        }
        // 添加红绿灯图标
        if (formatRemainInfo.contains("灯")) {
            // This runs only when the marker survived the range check above. The icon is loaded
            // for the current day/night mode and given its intrinsic bounds, which ImageSpan needs
            // in order to size and draw it.
            Drawable trafficLightDrawable = DayNightHelper.getDrawable(getContext(), R.drawable.navix_svg_icon_traffic_light_up);
            trafficLightDrawable.setBounds(0, 0, trafficLightDrawable.getIntrinsicWidth(), trafficLightDrawable.getIntrinsicHeight());
            ImageSpan trafficLightSpan = new ImageSpan(trafficLightDrawable, ImageSpan.ALIGN_BASELINE);
            // lengthBefore is the marker's index. The ImageSpan covers exactly that one character,
            // so the icon is drawn in its place.
            int lengthBefore = formatRemainInfo.indexOf("灯");
            distanceText.setSpan(trafficLightSpan, lengthBefore, lengthBefore + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // lengthBefore + lengthAfter + 1 equals the string length, so the count after the icon
            // is re-spanned at the final font size. For example, a 13-character string with the
            // marker at index 10 gives lengthAfter 2 and the span [11, 13).
            int lengthAfter = formatRemainInfo.length() - (lengthBefore + 1);
            applyBoldSize(distanceText, lengthBefore + 1, lengthBefore + lengthAfter + 1, currentTextSize);
        }
        distanceView.setText(distanceText);
        // 构建时间文本，根据不同类型显示不同内容
        SpannableString spannableString;
        // Waypoint types show a fixed label in timeView. DESTINATION and OTHERS show the arrival
        // clock instead.
        if (type == NavEtaInfoRecyclerAdapter.EtaInfo.EtaInfoType.MULTI_WAYPOINT) {
            spannableString = buildStyledText("距离最近途径点", 16);
        } else if (type == NavEtaInfoRecyclerAdapter.EtaInfo.EtaInfoType.SINGLE_WAYPOINT) {
            spannableString = buildStyledText("距离途径点", 16);
        } else {
            // Minutes are turned into milliseconds with long arithmetic and added to the current
            // time. For example, a time of 25 puts the arrival 1,500,000 ms ahead.
            String arriveAtMsg = formatArrivalTime(this.time * 60L * 1000L + System.currentTimeMillis());
            spannableString = buildArrivalText(arriveAtMsg, 16);
        }
        timeView.setText(spannableString);
    }

    /**
     * 更新 ETA 信息显示
     * <p>
     * 根据距离、时间和红绿灯信息，动态调整字体大小和内容。
     * </p>
     *
     * @param distance          剩余距离（单位：米）
     * @param time              剩余时间（单位：分钟）
     * @param trafficLightCount 剩余红绿灯数量
     */
    public void updateDisplay(int distance, int time, int trafficLightCount) {
        // 保存数据字段
        this.distance = distance;
        this.time = time;
        this.trafficLightCount = trafficLightCount;

        // 格式化距离和时间字符串
        String distanceStr = NavFormatUtils.formatDistance(distance);
        String timeStr = NavFormatUtils.formatDuration(time);

        // 构建初始的文本字符串
        String formatRemainInfo = String.format(Locale.getDefault(), "%s %s", distanceStr, timeStr);

        // Unlike bindEtaInfo, any positive count is shown, with no upper limit on the count, the
        // distance or the time. The non-motor path passes -1 and so never shows lights.
        if (trafficLightCount > 0) {
            formatRemainInfo = String.format(Locale.getDefault(), "%s %s 灯%s", distanceStr, timeStr, trafficLightCount);
        }

        // 计算最大可用宽度（预留 20dp 的边距）
        int availableWidth = getWidth() - DensityUtil.dp2px(20.0F);

        // 设置初始字体大小并构建文本
        distanceView.setTextSize(24);  // 初始大小
        // availableWidth uses this view's own width. Before the first layout getWidth() is 0, so
        // the budget is negative and the loop below shrinks the text all the way to 14sp.
        SpannableString distanceText = buildDistanceText(formatRemainInfo, 24, 24);

        // 调整空格样式
        applySpaceSpans(distanceText, DensityUtil.dp2px(6.0F));

        // 检查文本宽度是否超出可用宽度，如果超出则逐步缩小字体
        int currentTextSize = 24;
        int currentSpeSize = 24;
        // This is the same shrink loop as in bindEtaInfo, and it also stops at 14sp.
        while (distanceView.getPaint().measureText(distanceText, 0, distanceText.length()) >= availableWidth) {
            if (currentTextSize < 16) break;  // 字号小于 16 时停止缩小
            currentTextSize -= 2;
            currentSpeSize -= 2;
            distanceView.setTextSize(currentTextSize);
            distanceText = buildDistanceText(formatRemainInfo, currentTextSize, currentSpeSize);
        }

        // 添加红绿灯图标
        if (trafficLightCount > 0) {
            Drawable trafficLightDrawable = DayNightHelper.getDrawable(getContext(), R.drawable.navix_svg_icon_traffic_light_up);
            trafficLightDrawable.setBounds(0, 0, trafficLightDrawable.getIntrinsicWidth(), trafficLightDrawable.getIntrinsicHeight());
            ImageSpan trafficLightSpan = new ImageSpan(trafficLightDrawable, ImageSpan.ALIGN_BASELINE);
            int lengthBefore = formatRemainInfo.indexOf("灯");
            distanceText.setSpan(trafficLightSpan, lengthBefore, lengthBefore + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            int lengthAfter = formatRemainInfo.length() - (lengthBefore + 1);
            applyBoldSize(distanceText, lengthBefore + 1, lengthBefore + lengthAfter + 1, currentTextSize);
        }

        // 设置最终的距离文本
        distanceView.setText(distanceText);

        // 构建并设置到达时间文本
        String arriveAtMsg = formatArrivalTime(time * 60L * 1000L + System.currentTimeMillis());
        // The arrival clock is shown whatever the type. Within this class, only OTHERS views reach
        // this method.
        SpannableString destinationText = buildArrivalText(arriveAtMsg, 16);
        timeView.setText(destinationText);
    }

    /**
     * 构建距离和时间信息的文本样式
     *
     * @param text           原始文本（剩余距离与剩余时间）
     * @param numberFontSize 数字字号（单位：sp）
     * @param unitFontSize   单位字号（单位：sp）
     * @return 带样式的 SpannableString
     */
    public SpannableString buildDistanceText(String text, int numberFontSize, int unitFontSize) {
        // The text must contain one of the two distance units, because every later index is
        // measured from the end of that unit.
        SpannableString spannableString = new SpannableString(text);

        // 查找数字和单位的位置
        int numberEndIndex = text.indexOf(text.contains("公里") ? "公里" : "米");
        // The unit is 2 characters long for kilometres and 1 for metres.
        int unitEndIndex = numberEndIndex + (text.contains("公里") ? 2 : 1);

        int hourIndex = text.contains("小时") ? text.indexOf("小时") : -1;
        int hourUnitEndIndex = hourIndex != -1 ? hourIndex + 2 : -1;
        int minuteIndex = text.contains("分") ? text.indexOf("分") : -1;

        // 设置数字部分（加粗 + 数字字号）
        applyBoldSize(spannableString, 0, numberEndIndex, numberFontSize);

        // 设置单位部分（加粗 + 单位字号）
        applyBoldSize(spannableString, numberEndIndex, unitEndIndex, unitFontSize);

        // 如果包含小时，设置小时和分钟部分的样式
        if (text.contains("小时")) {
            // For example, the input "3.2公里 1小时5分" gives numberEnd 3, unitEnd 5, hourIndex 7,
            // hourUnitEnd 9 and minuteIndex 10. That yields number spans [0,3), [5,7) and [9,10),
            // and unit spans [3,5), [7,9) and [10,11).
            applyBoldSize(spannableString, unitEndIndex, hourIndex, numberFontSize);
            applyBoldSize(spannableString, hourIndex, hourIndex + 2, unitFontSize);
        }
        if (text.contains("分")) {
            applyBoldSize(spannableString, (hourIndex != -1 ? hourUnitEndIndex : unitEndIndex), minuteIndex, numberFontSize);
            // The minute-unit span runs to the end of the text, so it also covers any trailing
            // traffic-light part. The callers then lay their own icon and count spans over that
            // part.
            applyBoldSize(spannableString, minuteIndex, text.length(), unitFontSize);
        }

        return spannableString;
    }

    /**
     * 构建到达时间文本样式
     *
     * @param text           原始文本（格式："预计 H:mm 到达"）
     * @param fontSizeInSP   字号（单位：sp）
     * @return 带样式的 SpannableString
     */
    public SpannableString buildArrivalText(String text, int fontSizeInSP) {
        // The text must contain both the leading and the trailing word that formatArrivalTime
        // writes. The three spans split on those words, but they all use the same size.
        SpannableString spannableString = new SpannableString(text);

        // 应用空格样式
        applySpaceSpans(spannableString, DensityUtil.dp2px(6.0F));

        // 设置各部分的字体样式
        applyBoldSize(spannableString, 0, text.indexOf("预计") + 2, fontSizeInSP);
        applyBoldSize(spannableString, text.indexOf("预计") + 2, text.indexOf("到达"), fontSizeInSP);
        applyBoldSize(spannableString, text.indexOf("到达"), text.length(), fontSizeInSP);

        return spannableString;
    }

    /**
     * 应用空格样式到文本中的所有空格字符
     *
     * @param spannableString 可编辑文本对象
     * @param spaceWidth      空格宽度（像素）
     */
    public void applySpaceSpans(SpannableString spannableString, int spaceWidth) {
        // Each space character gets its own fixed-width SpaceSpan, and every call adds new spans.
        for (int i = 0; i < spannableString.length(); i++) {
            if (spannableString.charAt(i) == ' ') {
                spannableString.setSpan(new SpaceSpan(spaceWidth), i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    /**
     * 对指定范围的文本应用大小和加粗样式
     *
     * @param spannableString 可编辑文本对象
     * @param start           起始位置
     * @param end             结束位置
     * @param fontSize        字号（单位：sp）
     */
    public void applyBoldSize(SpannableString spannableString, int start, int end, int fontSize) {
        // The true flag makes AbsoluteSizeSpan read fontSize as density-independent pixels rather
        // than raw pixels.
        spannableString.setSpan(new AbsoluteSizeSpan(fontSize, true), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * 格式化到达时间
     *
     * @param timestamp 时间戳（毫秒）
     * @return 格式化的到达时间字符串，格式："预计 H:mm 到达"
     */
    public String formatArrivalTime(long timestamp) {
        Date date = new Date(timestamp);
        // Calendar.getInstance() uses the device's default time zone, so the clock is shown as
        // local time.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int minutes = calendar.get(Calendar.MINUTE);
        int hours = calendar.get(Calendar.HOUR_OF_DAY);
        // The hour is not zero-padded but the minutes are. For example, 9 h 5 min gives "预计 9:05
        // 到达" and 14 h 30 min gives "预计 14:30 到达".
        return String.format("预计 %1$s 到达", hours + ":" + (minutes < 10 ? "0" + minutes : minutes + ""));
    }

    /**
     * 清空所有文本内容
     */
    private void clearTexts() {
        // The null checks let this run even if the inflated layout lacked one of the two views.
        if (distanceView != null) {
            distanceView.setText("");
        }
        if (timeView != null) {
            timeView.setText("");
        }
    }

    /**
     * 导航启动时被调用
     * <p>
     * 清空文本内容。
     * </p>
     */
    @Override
    public void onNavigationStartReal() {
        clearTexts();
    }

    /**
     * 导航停止时被调用
     * <p>
     * 清空文本内容。
     * </p>
     */
    @Override
    public void onNavigationStopReal() {
        clearTexts();
    }

    /**
     * 日夜模式切换时被调用
     * <p>
     * 用于重新初始化样式，适应浅色或深色模式。
     * </p>
     *
     * @param dayNightStatus 新的日夜模式状态
     */
    @Override
    public void onDayNightStatusChange(NavDayNightStatus dayNightStatus) {
        // Views of other types keep their old colours until the adapter binds them again.
        if (type != NavEtaInfoRecyclerAdapter.EtaInfo.EtaInfoType.OTHERS) return;
        // 更新显示
        updateDisplay(distance, time, trafficLightCount);
        // updateDisplay redraws the stored values, which also reloads the light icon for the new
        // mode. The text colours are then set afterwards.
        distanceView.setTextColor(getResources().getColor(DayNightHelper.getDayNightResId(getContext(), R.color.navix_ui_color_bottom_view_text_main)));
        timeView.setTextColor(getResources().getColor(DayNightHelper.getDayNightResId(getContext(), R.color.navix_ui_color_bottom_view_text_sub)));
    }

    /**
     * 导航数据更新时被调用
     * <p>
     * 根据导航类型（驾车、非机动车）获取相应的剩余距离和时间信息，
     * 并更新显示。
     * </p>
     *
     * @param info 导航数据信息
     */
    @Override
    public void onNavDataInfoUpdate(NavRouteDataInfo info) {
        // 仅在初始化 OTHERS 类型时监听
        if (type != NavEtaInfoRecyclerAdapter.EtaInfo.EtaInfoType.OTHERS) return;
        // 处理驾车导航
        if (info instanceof NavDriveDataInfo) {
            NavDriveRouteData mainRouteData = ((NavDriveDataInfo) info).getMainRouteData();
            // A missing main route returns early and leaves the previous text on screen.
            if (mainRouteData == null) return;
            int distance = mainRouteData.getRemainingDist();
            int time = mainRouteData.getRemainingTime();
            int trafficLightCount = mainRouteData.getRemainingTrafficLightCount();
            updateDisplay(distance, time, trafficLightCount);
        }
        // 处理非机动车导航
        else if (info instanceof NavNonMotorDataInfo) {
            NavNonMotorRouteData mainRouteData = ((NavNonMotorDataInfo) info).getMainRouteData();
            if (mainRouteData == null) return;
            int distance = mainRouteData.getRemainingDist();
            int time = mainRouteData.getRemainingTime();
            // Non-motor data carries no light count, so -1 is passed and the light part is never
            // shown.
            updateDisplay(distance, time, -1);
        }
    }

    /**
     * 视图绑定时被调用
     * <p>
     * 不进行实际操作
     * </p>
     */
    @Override
    public void onViewBound() {
        // 不进行实际操作
    }

    /**
     * 视图解绑时被调用
     * <p>
     * 不进行实际操作
     * </p>
     */
    @Override
    public void onViewUnBound() {
        // 不进行实际操作
    }
}
