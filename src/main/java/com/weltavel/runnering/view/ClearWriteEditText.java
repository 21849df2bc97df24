/*
 * An EditText that shows a clear icon as its right compound drawable while it has focus and holds
 * text. Releasing a tap over that icon empties the field. The view is its own focus listener and
 * text listener, so every focus change and edit decides again whether the icon shows. Clearing the
 * text fires onTextChanged, which hides the icon.
 */
package com.weltavel.runnering.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.weltavel.runnering.R;

@SuppressLint("AppCompatCustomView")
public class ClearWriteEditText extends EditText implements TextWatcher, View.OnFocusChangeListener {
    public Drawable clearIcon;

    public ClearWriteEditText(Context context) {
        this(context, null);
    }

    public ClearWriteEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearWriteEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public final void initView() {
        clearIcon = getResources().getDrawable(R.drawable.shape_clear_write_icon_2);
        //设置图标大小
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        // 默认设置清除图标不可见
        setClearIconVisible(false);
        // 设置焦点改变的监听，监听焦点
        setOnFocusChangeListener(this);
        //设置输入框里面内容发生改变的监听,监听输入事件
        addTextChangedListener(this);
    }

    /**
     * 因为我们不能直接给EditText设置点击事件，所以我们用记住我们按下的位置来模拟点击事件
     * 当我们按下的位置，在EditText的宽度 减去CLEAR圖標到控件右边的距离的 和
     * EditText的宽度 - 这个距离之间，我们就算点击了图标，竖直方向没有硬性要求
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean touch = false;
        // Slot 2 is the right drawable, which is non-null only while the icon is showing.
        if (getCompoundDrawables()[2] != null) {
            // A tap counts when it is released inside the icon's horizontal band. For example, a
            // width of 400, right padding of 16 and icon width of 48 accept x between 336 and 384.
            touch = event.getAction() == MotionEvent.ACTION_UP
                   && (event.getX() > getWidth() - getPaddingRight() - clearIcon.getIntrinsicWidth())
                   && (event.getX() < getWidth() - getPaddingRight());

            if (touch) setText("");
        }

        // The event is still passed on, so the usual cursor and focus handling runs even after a
        // clear.
        return super.onTouchEvent(event);
    }

    /**
     * 设置清除图标的显示与隐藏，调用setCompoundDrawables为TextView设置图标
     */
    public void setClearIconVisible(boolean visible) {
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], visible ? clearIcon : null, getCompoundDrawables()[3]);
    }

    /**
     * 当ClearEditText焦点发生变化的时候，判断里面字符串长度设置清除图标的显示与隐藏
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    /**
     * 当输入框里面内容发生变化的时候回调的方法
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        setClearIconVisible(s.length() > 0);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void afterTextChanged(Editable s) {}

    public void setClearDrawable(Drawable drawable) {
        // The new drawable is used as given, with its current bounds, from the next visibility
        // change on.
        this.clearIcon = drawable;
    }

    public Drawable getClearDrawable() {
        return this.clearIcon;
    }
}
