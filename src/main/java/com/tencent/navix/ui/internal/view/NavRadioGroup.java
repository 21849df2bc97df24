/*
 * Horizontal segmented selector built from plain `RadioButton`s, with selection tracked by this
 * class rather than a framework `RadioGroup`. `parseAttributes` reads XML styling once.
 * `setButtons` rebuilds the children as button, divider, button, …, so button i sits at child
 * index 2i when dividers are on. `selectButton` is the single place that checks and unchecks
 * buttons, swaps text colors and hides the dividers beside the selected button; both clicks and
 * `setSelectedIndex` go through it. The setters store a new style value and then reapply it to the
 * existing children through `refreshButtons` or `refreshDividers`.
 */
package com.tencent.navix.ui.internal.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;

import com.tencent.navix.publish.R;

import java.util.ArrayList;
import java.util.List;

public class NavRadioGroup extends LinearLayout {

    // 自定义属性
    private int buttonBackgroundColor;      //按钮背景样式（颜色）
    private int buttonBackgroundResource;   //按钮背景样式（图片）
    /**
     * Used with `COMPLEX_UNIT_PX`, so the default of 14 means 14 pixels, not 14sp.
     */
    private float buttonTextSize = 14;           //文字大小
    private int buttonTextStyle;            //文字样式
    private int buttonTextUncheckedColor;      //文字颜色（未选中）
    private int buttonTextCheckedColor;      //文字颜色（选中）
    private int buttonTextGravity;          //按钮文字对齐方式
    private Drawable defaultButtonDrawable; //默认图片
    private boolean dividerEnabled = true;  //是否显示分割线
    private int dividerColorDay = 0x1A000000;//分割线颜色（日间模式）
    private int dividerColorNight = 0x1AFFFFFF;//分割线颜色（夜间模式）
    /**
     * When both day and night drawables are non-null, they take precedence over
     * `dividerColorDay`/`dividerColorNight`.
     */
    private Drawable dividerColorDayDrawable; //分割线颜色（日间模式）
    private Drawable dividerColorNightDrawable;
    /**
     * A width of 0 makes dividers take no horizontal space until a width is set via XML or
     * `setDividerWidth`.
     */
    private int dividerWidth = 0;    //分割线宽度
    /**
     * 0 is treated as `MATCH_PARENT` when a divider's layout params are built.
     */
    private int dividerHeight = 0;   //分割线高度
    // 内部变量
    private OnButtonClickListener onButtonClickListener; // 对外提供的点击事件回调接口
    private RadioButton selectedButton;// 记录当前选中的按钮
    /**
     * Index in this list is the button index passed to the listener and to `setSelectedIndex`.
     */
    private List<RadioButton> buttons = new ArrayList<>();// 记录 RadioGroup 自身的所有按钮

    public NavRadioGroup(Context context) {
        super(context);
        parseAttributes(null);
    }

    public NavRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        parseAttributes(attrs);
    }

    public NavRadioGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        parseAttributes(attrs);
    }

    // 解析自定义属性
    private void parseAttributes(AttributeSet attrs) {
        // Runs for every constructor. With null attrs, the field initializers stay in effect, and
        // a text gravity of 0 means no gravity flags are set on the buttons.
        setOrientation(HORIZONTAL);
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.NavRadioGroup);
            buttonBackgroundColor = typedArray.getColor(R.styleable.NavRadioGroup_buttonBackgroundColor, Color.TRANSPARENT);
            buttonBackgroundResource = typedArray.getResourceId(R.styleable.NavRadioGroup_buttonBackgroundResource, 0);
            // `getDimension` returns pixels; the fallback 14 is used as raw pixels.
            buttonTextSize = typedArray.getDimension(R.styleable.NavRadioGroup_buttonTextSize, 14);
            int style = typedArray.getInt(R.styleable.NavRadioGroup_buttonTextStyle, 0);
            switch (style) {
                case 1: // bold
                    buttonTextStyle = Typeface.BOLD;
                    break;
                case 2: // italic
                    buttonTextStyle = Typeface.ITALIC;
                    break;
                default: // normal
                    buttonTextStyle = Typeface.NORMAL;
                    break;
            }
            buttonTextUncheckedColor = typedArray.getColor(R.styleable.NavRadioGroup_buttonTextUnCheckedColor, Color.BLACK);
            buttonTextCheckedColor = typedArray.getColor(R.styleable.NavRadioGroup_buttonTextCheckedColor, Color.BLACK);
            switch (typedArray.getInt(R.styleable.NavRadioGroup_buttonTextGravity, 0)) {
                case 1:
                    buttonTextGravity = Gravity.START | Gravity.CENTER_VERTICAL;
                    break;
                case 2:
                    buttonTextGravity = Gravity.END | Gravity.CENTER_VERTICAL;
                    break;
                default:
                    buttonTextGravity = Gravity.CENTER;
                    break;
            }
            // -1 marks "attribute not set"; only a real resource id loads a drawable.
            int defaultButtonResId = typedArray.getResourceId(R.styleable.NavRadioGroup_defaultButtonResource, -1);
            if (defaultButtonResId != -1) {
                defaultButtonDrawable = getResources().getDrawable(defaultButtonResId);
            }
            dividerEnabled = typedArray.getBoolean(R.styleable.NavRadioGroup_dividerEnable, true);
            dividerWidth = typedArray.getDimensionPixelSize(R.styleable.NavRadioGroup_dividerWidth, dividerWidth);
            dividerHeight = typedArray.getDimensionPixelSize(R.styleable.NavRadioGroup_dividerHeight, dividerHeight);

            int dividerDayResId = typedArray.getResourceId(R.styleable.NavRadioGroup_dividerColorDay, -1);
            if (dividerDayResId != -1) {
                dividerColorDayDrawable = getResources().getDrawable(dividerDayResId);
                if ((dividerColorDayDrawable instanceof GradientDrawable)) {
                    // `GradientDrawable.setColors(int[], float[])` with offsets exists only from
                    // API 29 (Q); below that, the drawable is left as loaded.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        int[] dayColors = ((GradientDrawable) dividerColorDayDrawable).getColors();
                        if (dayColors != null && dayColors.length == 3) {
                            // A three-color gradient is widened to four stops by repeating the
                            // middle color. The middle color then fills 0.25–0.75 of the length
                            // here, and 0.3–0.7 for the night drawable.
                            int[] newDayColors = {dayColors[0], dayColors[1], dayColors[1], dayColors[2]};
                            float[] newDayPositions = {0f, 0.25f, 0.75f, 1f};
                            ((GradientDrawable) dividerColorDayDrawable).setColors(newDayColors, newDayPositions);
                        }
                    }
                }
            } else {
                dividerColorDay = typedArray.getColor(R.styleable.DividerView_colorDay, dividerColorDay);
            }

            int dividerNightResId = typedArray.getResourceId(R.styleable.DividerView_colorNight, -1);
            if (dividerNightResId != -1) {
                dividerColorNightDrawable = getResources().getDrawable(dividerNightResId);
                if ((dividerColorNightDrawable instanceof GradientDrawable)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        int[] nightColors = ((GradientDrawable) dividerColorNightDrawable).getColors();
                        if (nightColors != null && nightColors.length == 3) {
                            int[] newNightColors = {nightColors[0], nightColors[1], nightColors[1], nightColors[2]};
                            float[] newNightPositions = {0f, 0.3f, 0.7f, 1f};
                            ((GradientDrawable) dividerColorNightDrawable).setColors(newNightColors, newNightPositions);
                        }
                    }
                }
            } else {
                dividerColorNight = typedArray.getColor(R.styleable.DividerView_colorNight, dividerColorNight);
            }

            // `TypedArray`s are pooled and must be recycled after reading.
            typedArray.recycle();
        }
    }

    @NonNull
    private DividerView getDividerView() {
        // 创建分割线
        DividerView dividerView = new DividerView(getContext());
        // Each call creates a new `DividerView`, but the day and night drawables passed in are the
        // same instances for every divider.
        LayoutParams dividerLayoutParams = new LayoutParams(dividerWidth, dividerHeight == 0 ? LayoutParams.MATCH_PARENT : dividerHeight);
        dividerView.setLayoutParams(dividerLayoutParams);
        // 设置分割线颜色
        if (dividerColorDayDrawable != null && dividerColorNightDrawable != null) {
            dividerView.setColorDayDrawable(dividerColorDayDrawable);
            dividerView.setColorNightDrawable(dividerColorNightDrawable);
        } else {
            dividerView.setColorDay(dividerColorDay);
            dividerView.setColorNight(dividerColorNight);
        }
        return dividerView;
    }

    /**
     * These colors only show when at least one divider drawable is null; otherwise
     * `refreshDividers` keeps applying the drawables.
     */
    public void setDividerColors(int dayColor, int nightColor) {
        this.dividerColorDay = dayColor;
        this.dividerColorNight = nightColor;
        refreshDividers(); // 刷新所有分割线
    }

    // 添加按钮到 RadioGroup
    public void setButtons(List<String> buttonTexts) {
        // Removes old dividers along with old buttons. No new button is checked until
        // `setSelectedIndex` or a click selects one.
        removeAllViews();
        buttons.clear();
        // 添加新按钮
        for (int i = 0; i < buttonTexts.size(); i++) {
            RadioButton button = createButton(buttonTexts, i);
            // 将按钮添加到子视图列表
            buttons.add(button);
            addView(button);
            // 在两个按钮之间插入分割线（最后一个按钮后面不插入）
            if (i < buttonTexts.size() - 1 && dividerEnabled) {
                addView(getDividerView());
            }
        }
    }

    public void setButtonsBackgroundColor(int color) {
        this.buttonBackgroundColor = color;
        refreshButtons();
    }

    public void setButtonsBackgroundResource(int resId) {
        this.buttonBackgroundResource = resId;
        refreshButtons();
    }

    public void setDividerHeight(int dividerHeight) {
        this.dividerHeight = dividerHeight;
        refreshDividers(); // 刷新所有分割线
    }

    public void setDividerWidth(int dividerWidth) {
        this.dividerWidth = dividerWidth;
        refreshDividers(); // 刷新所有分割线
    }

    public void setDividerDrawables(Drawable dayDrawable, Drawable nightDrawable) {
        this.dividerColorDayDrawable = dayDrawable;
        this.dividerColorNightDrawable = nightDrawable;
        refreshDividers(); // 刷新所有分割线
    }

    public void setButtonTextColors(int resCheckColor,int resUnCheckColor) {
        this.buttonTextCheckedColor = resCheckColor;
        this.buttonTextUncheckedColor = resUnCheckColor;
        refreshButtons();
    }

    public void setSelectedIndex(int index) {
        // Out-of-range indices are ignored. Unlike a click, this does not notify
        // `onButtonClickListener`.
        if (buttons != null && index >= 0 && index < buttons.size()) {
            RadioButton radioButton = buttons.get(index);
            selectButton(radioButton);
        }
    }

    @NonNull
    private RadioButton createButton(List<String> buttonTexts, int index) {
        RadioButton button = new RadioButton(getContext());
        // Zero width with weight 1 splits the row's width equally among all buttons.
        LayoutParams buttonLayoutParams = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
        button.setLayoutParams(buttonLayoutParams);
        // 设置按钮样式
        if (buttonBackgroundResource != 0) {
            button.setBackgroundResource(buttonBackgroundResource);
        } else if (buttonBackgroundColor != 0) {
            button.setBackgroundColor(buttonBackgroundColor);
        }
        button.setText(buttonTexts.get(index));
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonTextSize);
        button.setTypeface(null, buttonTextStyle);
        // An unset color of 0 falls back to black here and in `selectButton`.
        button.setTextColor(buttonTextUncheckedColor == 0 ? Color.BLACK : buttonTextUncheckedColor);
        button.setGravity(buttonTextGravity);
        button.setButtonDrawable(defaultButtonDrawable);
        // The index is captured per button at creation, so it stays correct only until the next
        // `setButtons` rebuild.
        button.setOnClickListener((View v) ->NavRadioGroup.this.onButtonClicked(button, index, v) );
        return button;
    }

    /**
     * The listener fires on every click, even when the clicked button was already selected and
     * `selectButton` returned early.
     */
    private void onButtonClicked(RadioButton button, int index, View v) {
        selectButton(button);
        // 通知回调
        if (onButtonClickListener != null) {
            onButtonClickListener.onItemSelected(index);
        }
    }

    private void selectButton(RadioButton button) {
        if (button == null) {
            return;
        }
        // Returning early here skips re-applying colors and divider visibility for a button that
        // is already selected.
        if (selectedButton == button) {
            return; // 如果已经选中，不再重复选中
        }
        // 取消之前选中的按钮
        if (selectedButton != null) {
            selectedButton.setChecked(false);
            selectedButton.setTextColor(buttonTextUncheckedColor == 0 ? Color.BLACK : buttonTextUncheckedColor);
        }
        // 选中当前按钮
        selectedButton = button;
        selectedButton.setChecked(true);
        // An unset checked color of 0 falls back to white.
        selectedButton.setTextColor(buttonTextCheckedColor == 0 ? Color.parseColor("#FFFFFF") :buttonTextCheckedColor);
        // 更新分割线显示状态
        int index = buttons.indexOf(button);
        if (index >= 0) {// 只处理 RadioGroup 自身的按钮
            if (dividerEnabled) {
                // Only called with dividers enabled, because the index math assumes the
                // alternating button/divider child layout.
                updateDividerVisibility(index);
            }
        }
    }

    private void updateDividerVisibility(int selectedIndex) {
        int childCount = getChildCount();
        // Button i is child 2i, so its neighbouring dividers are children 2i-1 and 2i+1. For
        // example, selecting button 1 hides children 1 and 3, and selecting button 0 gives -1,
        // which matches no child.
        int leftDivider = selectedIndex * 2 - 1;
        int rightDivider = selectedIndex * 2 + 1;
        // 遍历所有子视图
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child instanceof DividerView) { // 判断是否为分割线
                if (i == leftDivider || i == rightDivider) {
                    child.setVisibility(View.GONE);
                } else {
                    child.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void refreshDividers() {
        // 遍历所有子视图
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof DividerView) { // 判断是否为分割线
                // 应用分割线颜色
                if (dividerColorDayDrawable != null && dividerColorNightDrawable != null) {
                    ((DividerView) child).setColorDayDrawable(dividerColorDayDrawable);
                    ((DividerView) child).setColorNightDrawable(dividerColorNightDrawable);
                } else {
                    ((DividerView) child).setColorDay(dividerColorDay);
                    ((DividerView) child).setColorNight(dividerColorNight);
                }
                // 应用分割线宽高
                LayoutParams params = (LayoutParams) child.getLayoutParams();
                params.width = dividerWidth;
                params.height = dividerHeight == 0 ? LayoutParams.MATCH_PARENT : dividerHeight;
                child.setLayoutParams(params);
            }
        }
    }

    private void refreshButtons() {
        if (buttons == null) {
            return;
        }
        for (int i = 0; i < buttons.size(); i++) {
            RadioButton button = buttons.get(i);
            if (button != null) {
                // Replaces each button's layout params with the same equal-weight params used at
                // creation.
                LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
                button.setLayoutParams(params);
                if (buttonBackgroundResource != 0) {
                    button.setBackgroundResource(buttonBackgroundResource);
                } else if (buttonBackgroundColor != 0) {
                    button.setBackgroundColor(buttonBackgroundColor);
                }
                button.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonTextSize);
                button.setTypeface(null, buttonTextStyle);
                // Unlike `createButton` and `selectButton`, the stored colors are applied directly
                // here, with no fallback when one is 0.
                button.setTextColor(button.isChecked() ?
                        buttonTextCheckedColor : buttonTextUncheckedColor);
                button.setGravity(buttonTextGravity);
                button.setButtonDrawable(defaultButtonDrawable);
            }
        }
    }

    // 对外提供的点击事件回调接口
    public interface OnButtonClickListener {
        void onItemSelected(int index);
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.onButtonClickListener = listener;
    }

}
