/*
 * Builds a compound button from an inflated layout holding an icon, a label and a DividerView. XML
 * attributes are applied first, then refreshColors sets the label color and, depending on flags,
 * tints the icon and the icon background. refreshColors runs again on every day/night change.
 * Because refreshColors always sets the label color from a color resource, a color from XML or
 * from setLabelColor lasts only until the next refresh. setVisibility reports each change to an
 * optional listener.
 */
package com.tencent.navix.ui.internal.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.navix.api.model.NavDayNightStatus;
import com.tencent.navix.core.util.DayNightHelper;
import com.tencent.navix.publish.R;
import com.tencent.navix.ui.internal.DayNightListener;
import com.tencent.navix.ui.internal.EnableLinearLayout;

public class LabelButton extends EnableLinearLayout implements DayNightListener {

    /**
     * Called from setVisibility with the visibility read back after the change.
     */
    public interface VisibilityListener {
        void onVisibilityChanged(@NonNull LabelButton labelButton, int visibility);
    }

    private DividerView divider;
    private ImageView iconView;
    private TextView labelView;
    /**
     * Written only by onDayNightStatusChange, so it is null until the first status change.
     */
    public NavDayNightStatus dayNightStatus;
    private VisibilityListener visibilityListener;
    /**
     * The icon is tinted only when enabled; the icon background is tinted by default.
     */
    private boolean iconAutoDayNight = false;
    private boolean iconBackgroundAutoDayNight = true;
    /**
     * When false, neither an icon background nor the button selector background is applied, both
     * here and in refreshColors.
     */
    private boolean iconBackgroundEnabled = true;


    public LabelButton(Context context) {
        super(context);
        applyAttributes(context, null);
    }

    public LabelButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    public LabelButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(context, attrs);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        // The layout is inflated with this view as its root, so the three lookups below depend on
        // those ids being in that layout.
        LayoutInflater.from(context).inflate(R.layout.navix_ui_button, this);

        iconView = (ImageView) findViewById(R.id.navix_button_icon);
        labelView = (TextView) findViewById(R.id.navix_button_label);
        divider = (DividerView) findViewById(R.id.navix_button_divider);

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LabelButton, 0, 0);
            String text = typedArray.getString(R.styleable.LabelButton_label);
            // The label accepts literal text first; if that comes back empty, a string resource
            // reference is tried.
            if (TextUtils.isEmpty(text)) {
                int id = typedArray.getResourceId(R.styleable.LabelButton_label, 0);
                if (id != 0) {
                    labelView.setText(id);
                }
            } else {
                labelView.setText(text);
            }

            // -1 marks the color as absent, so the label keeps its current color.
            int color = typedArray.getColor(R.styleable.LabelButton_labelColor, -1);
            if (color != -1) {
                labelView.setTextColor(color);
            }

            // -1 marks the size as absent; a given size is applied in raw pixels.
            float size = typedArray.getDimension(R.styleable.LabelButton_labelSize, -1);
            if (size != -1) {
                labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            }

            Drawable drawable = typedArray.getDrawable(R.styleable.LabelButton_icon);
            if (drawable != null) {
                iconView.setImageDrawable(drawable);
            }

            iconBackgroundEnabled = typedArray.getBoolean(R.styleable.LabelButton_iconBackground_enable, iconBackgroundEnabled);
            // The icon background and its auto-tint flag are read only when backgrounds are
            // enabled.
            if (iconBackgroundEnabled) {
                Drawable iconBackground = typedArray.getDrawable(R.styleable.LabelButton_iconBackground);
                if (iconBackground != null) {
                    iconView.setBackground(iconBackground);
                }
                iconBackgroundAutoDayNight = typedArray.getBoolean(R.styleable.LabelButton_iconBackground_autoDayNight, iconBackgroundAutoDayNight);
                setBackground(DayNightHelper.getDrawable(context, R.drawable.navix_bg_label_button_selector));
            }

            iconAutoDayNight = typedArray.getBoolean(R.styleable.LabelButton_icon_autoDayNight, iconAutoDayNight);
            // The divider is hidden unless the attribute asks for it.
            boolean showDivider = typedArray.getBoolean(R.styleable.LabelButton_dividerView_visible, false);
            divider.setVisibility(showDivider ? VISIBLE : GONE);

            typedArray.recycle();
        }

        // This also runs when attrs is null, so every constructor ends with the resource label
        // color and, by default, the selector background.
        refreshColors();
    }

    public void setIconBackgroundResource(int res) {
        if (iconView == null) return;
        iconView.setBackgroundResource(res);
    }

    public void setIconResource(int res) {
        if (iconView == null) return;
        iconView.setImageResource(res);
    }

    public void setLabelColor(int c) {
        if (labelView == null) return;
        labelView.setTextColor(c);
    }

    public void setLabelResource(int res) {
        if (labelView == null) return;
        labelView.setText(res);
    }

    public void setLabelSize(float size) {
        if (labelView == null) return;
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    /**
     * Notifies the listener even when the visibility did not change.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(this, getVisibility());
        }
    }

    public void setIconBackgroundResource(Drawable bg) {
        if (iconView == null) return;
        iconView.setBackground(bg);
    }

    public void setIconResource(Drawable drawable) {
        if (iconView == null) return;
        iconView.setImageDrawable(drawable);
    }

    public void setDividerViewVisible(boolean visible) {
        divider.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setVisibilityChangeListener(VisibilityListener listener) {
        visibilityListener = listener;
    }

    /*************************************************************************
     *************************************************************************
     *                     DayNightListener
     *************************************************************************
     * ***********************************************************************/

    private void refreshColors() {
        labelView.setTextColor(DayNightHelper.getColor(getContext(), R.color.navix_ui_button_label));

        if (iconAutoDayNight) {
            // Tints the drawable currently in the icon view, so an icon set later is tinted only
            // at the next refresh.
            DayNightHelper.applyDayNightTint(iconView.getDrawable());
        }
        if (iconBackgroundEnabled) {
            // The selector is reloaded so that the background matches the current mode before the
            // icon background is tinted.
            setBackground(DayNightHelper.getDrawable(getContext(), R.drawable.navix_bg_label_button_selector));
            if (iconBackgroundAutoDayNight) {
                DayNightHelper.applyDayNightTint(iconView.getBackground());
            }
        }
    }

    @Override
    @CallSuper
    public void onDayNightStatusChange(NavDayNightStatus status) {
        // Marked CallSuper so subclasses keep the status field and color refresh when they add
        // their own handling.
        this.dayNightStatus = status;
        refreshColors();
    }
}
