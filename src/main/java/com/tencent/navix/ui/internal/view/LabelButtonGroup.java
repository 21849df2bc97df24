/*
 * Stacks LabelButton children vertically and hands all of them one shared click listener. It keeps
 * divider lines consistent, so each visible button has a divider except the last visible one. The
 * group hides itself when its last button goes hidden and refuses to become visible while no
 * button is visible. The background switches between a following and an unfollow drawable on
 * navigation-mode and day/night changes.
 */
package com.tencent.navix.ui.internal.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.navix.api.model.NavDayNightStatus;
import com.tencent.navix.api.model.NavMode;
import com.tencent.navix.core.util.DayNightHelper;
import com.tencent.navix.publish.R;
import com.tencent.navix.ui.internal.DayNightListener;
import com.tencent.navix.ui.internal.EnableLinearLayout;
import com.tencent.navix.ui.internal.NavModeListener;

import java.util.ArrayList;
import java.util.List;

public class LabelButtonGroup extends EnableLinearLayout implements DayNightListener, NavModeListener, LabelButton.VisibilityListener {
    /**
     * Buttons in the order they were added; the divider logic treats a higher index as lower in
     * the stack.
     */
    private List<LabelButton> buttons;
    private View.OnClickListener clickListener;
    /**
     * Set from the first flag of onNavModeChange and reused when day/night changes redraw the
     * background.
     */
    public boolean followMode;

    public LabelButtonGroup(Context context) {
        super(context);
        init();
    }

    public LabelButtonGroup(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LabelButtonGroup(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public LabelButtonGroup(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * 初始化布局方向，加载子布局并收集其中的 LabelButton
     */
    public void init() {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);

        // 映射 LabelButton 标签
        buttons = new ArrayList<>();
        // getLayoutId runs inside construction, before any subclass field initialisers, so an
        // override should return a constant layout resource; 0 inflates nothing.
        int resId = getLayoutId();
        if (resId != 0) {
            LayoutInflater.from(getContext()).inflate(resId, this);
        }
        // Only direct children are scanned, so a LabelButton nested inside another container is
        // not collected.
        for (int i = 0; i < getChildCount(); i++) {
            View childView = getChildAt(i);
            if (childView instanceof LabelButton) {
                addButton((LabelButton) childView);
            }
        }

        // 初始化背景样式
        setBackground(DayNightHelper.getDrawable(getContext(), R.drawable.navix_ui_bg_button_following));
        setElevation(12);
        if (Build.VERSION.SDK_INT >= 28) {
            // Color.BLACK & 0x19000000 leaves 0x19000000: black RGB with alpha 0x19, giving a
            // faint shadow.
            setOutlineAmbientShadowColor(Color.BLACK & 0x19000000);
            setOutlineSpotShadowColor(Color.BLACK & 0x19000000);
        }
    }

    public int getLayoutId() {
        return 0;
    }

    /**
     * The listener may still be null here; a later setOnClickListener reassigns it to every
     * collected button.
     */
    public void addButton(LabelButton button) {
        buttons.add(button);
        button.setOnClickListener(clickListener);
        button.setVisibilityChangeListener(this);
    }

    @Override
    public void setOnClickListener(@Nullable View.OnClickListener listener) {
        // Kept so that buttons added afterwards through addButton receive the same listener.
        clickListener = listener;
        for (LabelButton button : buttons) {
            button.setOnClickListener(clickListener);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        if (visibility == getVisibility()) {
            return;
        }
        // Showing is ignored when no button is visible, so an empty group never appears as a bare
        // background.
        if (visibility == View.VISIBLE && getLastVisibleIndex() == -1) {
            return;
        }
        super.setVisibility(visibility);
    }

    public void setChildVisibility(int viewId, int visibility) {
        findViewById(viewId).setVisibility(visibility);
    }

    /**
     * Returns the first button that is an instance of the class, or null if none is; the unchecked
     * cast is guarded by isInstance.
     */
    public <T> T findButton(Class<T> clazz) {
        for (LabelButton button : buttons) {
            if (clazz.isInstance(button)) {
                return (T) button;
            }
        }
        return null;
    }

    @Override
    public void onDayNightStatusChange(NavDayNightStatus status) {
        updateBackground(followMode);
    }

    /**
     * 导航模式（跟随/全览）变化时，调整背景样式
     */
    @Override
    public void onNavModeChange(NavMode navMode, boolean first) {
        // The background choice follows the first flag; navMode itself is not consulted.
        followMode = first;
        updateBackground(followMode);
    }

    private void updateBackground(boolean isFollowing) {
        if (isFollowing) {
            setBackground(DayNightHelper.getDrawable(getContext(), R.drawable.navix_ui_bg_button_following));
        } else {
            setBackground(DayNightHelper.getDrawable(getContext(), R.drawable.navix_ui_bg_button_unfollow));
        }
    }

    /**
     * 当组内 LabelButton 的可见状态变化时回调
     */
    @Override
    public void onVisibilityChanged(@NonNull LabelButton labelButton, int visibility) {
        if (visibility == View.VISIBLE) {
            updateDividerOnShow(labelButton);
        } else {
            updateDividerOnHide(labelButton);
        }
    }

    /**
     * 获取最后一个可见按钮对应的索引
     */
    private int getLastVisibleIndex() {
        if (buttons == null || buttons.isEmpty()) {
            return -1;
        }
        for (int i = buttons.size() - 1; i >= 0; i--) {
            if (buttons.get(i).getVisibility() == View.VISIBLE) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 获取倒数第二个可见按钮对应的索引
     */
    private int getSecondLastVisibleIndex() {
        // Example: visible indices {0, 2} gives last 2, then the scan from 1 down finds 0; a last
        // index of 0 or -1 returns -1 at once.
        int lastIndex = getLastVisibleIndex();
        if (lastIndex < 1) {
            return -1;
        }
        for (int i = lastIndex - 1; i >= 0; i--) {
            if (buttons.get(i).getVisibility() == View.VISIBLE) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 当某个按钮变为可见时，调整分割线显示
     */
    private void updateDividerOnShow(@NonNull LabelButton current) {
        if (buttons == null || !buttons.contains(current)) {
            return;
        }
        int index = buttons.indexOf(current);
        // A button appearing inside a hidden group makes the group visible again before dividers
        // are adjusted.
        if (getVisibility() != View.VISIBLE) {
            setViewVisibility(View.VISIBLE);
        }
        // A button that is not the last visible one has a visible button below it, so it keeps a
        // divider. Example: with A and C visible, showing B (index 1 < last 2) turns B's divider
        // on. Showing C while A and B are visible makes B the second-last and moves the divider
        // end to C.
        if (index != getLastVisibleIndex()) {
            current.setDividerViewVisible(true);
            return;
        }
        int secondLastIndex = getSecondLastVisibleIndex();
        if (secondLastIndex != -1) {
            buttons.get(secondLastIndex).setDividerViewVisible(true);
        }
        current.setDividerViewVisible(false);
    }

    /**
     * 当某个按钮被隐藏时，调整分割线显示
     */
    private void updateDividerOnHide(@NonNull LabelButton current) {
        if (buttons == null || !buttons.contains(current)) {
            return;
        }
        int index = buttons.indexOf(current);
        // getLastVisibleIndex reads current visibility, so this relies on the hidden button
        // already reporting a non-VISIBLE state. If nothing remains visible, the whole group is
        // hidden.
        int lastIndex = getLastVisibleIndex();
        if (lastIndex == -1) {
            setViewVisibility(View.GONE);
            return;
        }
        // Hiding a button above the last visible one leaves the bottom unchanged. Example: with A,
        // B and C visible, hiding C gives last index 1, so B loses its divider.
        if (index < lastIndex) {
            return;
        }
        buttons.get(lastIndex).setDividerViewVisible(false);
    }

    /**
     * 按钮点击事件监听器封装类
     */
    public abstract static class LabelButtonClickListener implements View.OnClickListener {
        @Override
        public final void onClick(View v) {
            if (v instanceof LabelButton) {
                onLabelButtonClick((LabelButton) v, v.getTag(R.id.navix_ui_label_button_tag_id));
            }
        }

        public abstract void onLabelButtonClick(LabelButton button, Object tag);
    }
}
