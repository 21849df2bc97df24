/*
 * Builds the navigation settings panel from navi_setting_layout and turns its controls into
 * SettingCallback events. Taps on the nav-mode and TTS button groups are mapped by index through
 * the parallel navModes and ttsModes lists, and day/night radio checks become NavDayNightMode
 * values. Outside code pushes state back in through setTtsMode, setDayNightMode and the
 * onNavModeChange and onDayNightStatusChange listener methods, which update the selection and
 * restyle. Colours and drawables are reapplied in applyTheme through DayNightHelper resource
 * lookups, which runs on every measure pass and after state changes. The scene, set at
 * construction or through setScene, decides how many TTS options appear.
 */
package com.tencent.navix.ui.internal;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.navix.api.model.NavDayNightMode;
import com.tencent.navix.api.model.NavDayNightStatus;
import com.tencent.navix.api.model.NavMode;
import com.tencent.navix.api.model.NavTTSMode;
import com.tencent.navix.core.util.DayNightHelper;
import com.tencent.navix.core.util.DensityUtil;
import com.tencent.navix.publish.R;
import com.tencent.navix.ui.NavigatorLayerView;
import com.tencent.navix.ui.internal.view.LabelButton;
import com.tencent.navix.ui.internal.view.NavRadioGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NavSettingView extends RelativeLayout
        implements DayNightListener, NavModeListener {
    private static final String TAG = "NavSettingView";

    private Context context;
    /**
     * Drive unless the navScene attribute or setScene says otherwise; it selects the three-option
     * or the two-option TTS list.
     */
    private NavigatorLayerView.NavScene scene;
    /**
     * Mode last chosen by a tap here; returned by getPreferredNavMode and never touched by
     * onNavModeChange.
     */
    private NavMode navMode = NavMode.MODE_3D_TOWARDS_UP;
    /**
     * Mode last reported through onNavModeChange or set by a tap; together with navMode it decides
     * whether a tap is a repeat.
     */
    private NavMode currentNavMode = NavMode.MODE_3D_TOWARDS_UP;
    /**
     * Last TTS mode set by a tap or by setTtsMode, used to drop repeat taps.
     */
    private NavTTSMode ttsMode = NavTTSMode.MODE_TTS_NORMAL;

    /**
     * navModes/modeLabels and ttsModes/ttsLabels are parallel lists: the index a NavRadioGroup
     * reports is the index into both, so each pair must keep the same length and order.
     */
    public List<NavMode> navModes;
    public List<NavTTSMode> ttsModes;
    public List<String> ttsLabels;
    public List<String> modeLabels;
    private LabelButton closeButton;
    private ViewGroup etaInfoLayout;
    private LinearLayout modeLayout;
    private View dayNightModeGroup;
    private TextView dayNightModeText;
    private RadioGroup dayNightRadio;
    private RadioButton dayModeButton;
    private RadioButton nightModeButton;
    private RadioButton autoModeButton;
    private TextView modeText;
    private NavRadioGroup modeGroup;
    private LinearLayout ttsGroup;
    private TextView ttsModeText;
    private NavRadioGroup ttsModeGroup;
    private SettingCallback settingCallback;

    /**
     * Receives the user's choices; every call is skipped while no callback is set.
     */
    public interface SettingCallback {
        void onSettingsClosed();

        void onNavModeSelected(NavMode mode);

        void onTtsModeSelected(NavTTSMode mode);

        void onDayNightModeSelected(NavDayNightMode type);
    }

    // Consume all touches so they don't reach the views underneath the panel.
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    public NavSettingView(Context context) {
        this(context, null);
    }

    public NavSettingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavSettingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Set before the attributes are read so it also serves as the attribute fallback.
        this.scene = NavigatorLayerView.NavScene.Drive;
        this.context = context;

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NavInfoView, defStyleAttr, 0);
            int sceneType = a.getInt(R.styleable.NavInfoView_navScene, scene.ordinal());
            // The attribute holds an enum ordinal; a value outside NavScene.values() throws
            // ArrayIndexOutOfBoundsException here.
            this.scene = NavigatorLayerView.NavScene.values()[sceneType];
            a.recycle();
        }

        // Runs only after scene is final because setupTtsViews picks its option lists from it.
        setupViews();
    }

    /**
     * These lookups must finish before applyTheme, which dereferences the text views, buttons and
     * layouts without null checks.
     */
    private void setupViews() {
        inflate(context, R.layout.navi_setting_layout, this);
        closeButton = findViewById(R.id.navi_common_settings_close);
        closeButton.setOnClickListener(this::onCloseClick);
        etaInfoLayout = findViewById(R.id.setting_eta_info_layout);
        modeLayout = findViewById(R.id.setting_mode_layout);
        setupModeViews();
        initDayNightViews();
        setupTtsViews();
    }

    private void setupModeViews() {
        modeText = findViewById(R.id.navi_mode_text);
        modeGroup = findViewById(R.id.nav_mode_group);

        // Index 0 is MODE_3D_TOWARDS_UP and index 1 is MODE_2D_TOWARDS_NORTH;
        // setRouteLabelsForward swaps only the labels, so this mapping holds.
        modeLabels = new ArrayList<>(Arrays.asList("跟随车头", "正北向上"));
        navModes = new ArrayList<>(Arrays.asList(NavMode.MODE_3D_TOWARDS_UP, NavMode.MODE_2D_TOWARDS_NORTH));
        modeGroup.setButtons(modeLabels);
        modeGroup.setOnButtonClickListener(this::onNavModeButtonClick);
    }

    private void setupTtsViews() {
        ttsGroup = findViewById(R.id.nav_setting_tts_group);
        ttsModeText = findViewById(R.id.navi_tts_mode_text);
        ttsModeGroup = findViewById(R.id.tts_mode_group);

        // Drive gets three options (silent, concise, normal) and any other scene two (silent,
        // normal), so one index can mean different modes: index 1 is CONCISE in Drive but NORMAL
        // elsewhere.
        if (scene == NavigatorLayerView.NavScene.Drive) {
            ttsLabels = new ArrayList<>(Arrays.asList(
                    "静音",
                    "简洁",
                    "详细"
            ));
            ttsModes = new ArrayList<>(Arrays.asList(
                    NavTTSMode.MODE_TTS_SILENT,
                    NavTTSMode.MODE_TTS_CONCISE,
                    NavTTSMode.MODE_TTS_NORMAL
            ));
        } else {
            ttsLabels = new ArrayList<>(Arrays.asList(
                    "静音",
                    "播报"
            ));
            ttsModes = new ArrayList<>(Arrays.asList(
                    NavTTSMode.MODE_TTS_SILENT,
                    NavTTSMode.MODE_TTS_NORMAL
            ));
        }

        ttsModeGroup.setButtons(ttsLabels);
        ttsModeGroup.setOnButtonClickListener(this::onTtsButtonClick);
    }

    /**
     * Hiding uses GONE, so the group takes no space.
     */
    public void setTtsGroupHidden(boolean hidden) {
        if (ttsGroup != null) {
            ttsGroup.setVisibility(hidden ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Restyling on each measure lets styleDayNightButton size its drawables from the width of the
     * previous layout; before the first layout the 100dp fallback applies.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        applyTheme();
    }

    /**
     * Every colour and background goes through DayNightHelper.getDayNightResId, so calling this
     * again after a day/night or selection change restyles the whole panel; the checked state also
     * picks each day/night button's text colour.
     */
    public void applyTheme() {
        dayNightModeText.setTextColor(getResources().getColor(
                DayNightHelper.getDayNightResId(context, R.color.tencent_car_navi_setting_text_color_main)));
        styleDayNightButton(dayModeButton, R.drawable.navix_ui_day);
        styleDayNightButton(nightModeButton, R.drawable.navix_ui_night);
        styleDayNightButton(autoModeButton, R.drawable.navix_ui_auto);

        modeText.setTextColor(getResources().getColor(DayNightHelper.getDayNightResId(context, R.color.tencent_car_navi_setting_text_color_main)));
        styleModeGroup(modeGroup);

        ttsModeText.setTextColor(getResources().getColor(DayNightHelper.getDayNightResId(context, R.color.tencent_car_navi_setting_text_color_main)));
        styleModeGroup(ttsModeGroup);

        modeLayout.setBackground(getResources().getDrawable(DayNightHelper.getDayNightResId(context, R.drawable.navi_setting_content_bg)));
        etaInfoLayout.setBackground(getResources().getDrawable(DayNightHelper.getDayNightResId(context, R.drawable.navi_setting_top_info_bg)));
        setBackground(getResources().getDrawable(DayNightHelper.getDayNightResId(context, R.drawable.navi_setting_panel_bg)));
    }

    @Override
    public void onNavModeChange(NavMode mode, boolean isManual) {
        currentNavMode = mode;
        // A mode missing from navModes gives -1, which is passed to setSelectedIndex as is.
        int index = navModes.indexOf(mode);
        modeGroup.setSelectedIndex(index);
        applyTheme();
    }

    /**
     * Rebuilds the TTS lists for the new scene and replaces the button labels; ttsMode is not
     * changed here.
     */
    public void setScene(NavigatorLayerView.NavScene scene) {
        this.scene = scene;

        if (scene == NavigatorLayerView.NavScene.Drive) {
            ttsLabels = new ArrayList<>(Arrays.asList(
                    "静音",
                    "简洁",
                    "详细"
            ));
            ttsModes = new ArrayList<>(Arrays.asList(
                    NavTTSMode.MODE_TTS_SILENT,
                    NavTTSMode.MODE_TTS_CONCISE,
                    NavTTSMode.MODE_TTS_NORMAL
            ));
        } else {
            ttsLabels = new ArrayList<>(Arrays.asList(
                    "静音",
                    "播报"
            ));
            ttsModes = new ArrayList<>(Arrays.asList(
                    NavTTSMode.MODE_TTS_SILENT,
                    NavTTSMode.MODE_TTS_NORMAL
            ));
        }
        ttsModeGroup.setButtons(ttsLabels);
    }

    private void initDayNightViews() {
        dayNightModeGroup = findViewById(R.id.nav_setting_day_night_mode_group);
        dayNightModeText = findViewById(R.id.day_night_mode_text);
        dayNightRadio = findViewById(R.id.day_night_radio);
        dayModeButton = findViewById(R.id.day_mode);
        nightModeButton = findViewById(R.id.night_mode);
        autoModeButton = findViewById(R.id.auto_mode);

        // Fires for user checks and also for the setChecked calls made by setDayNightMode.
        dayNightRadio.setOnCheckedChangeListener(this::onDayNightChecked);
    }

    private void onCloseClick(View v) {
        if (settingCallback != null) {
            settingCallback.onSettingsClosed();
        }
    }

    private void onTtsButtonClick(int index) {
        NavTTSMode requestMode = ttsModes.get(index);
        Log.d(TAG, "onTTSButtonClick: " + index + "  " + ttsLabels.get(index) + "  " + requestMode);
        // A repeat tap on the current mode sends no callback.
        if (ttsMode == requestMode) {
            return;
        }
        ttsMode = requestMode;
        if (settingCallback != null) {
            settingCallback.onTtsModeSelected(requestMode);
        }
    }

    /**
     * Looks the id up anywhere under this panel; ids not found are ignored, and hiding uses GONE.
     */
    public void setViewVisible(int viewId, boolean visible) {
        View view = findViewById(viewId);
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * setChecked fires onDayNightChecked, so this also reports the mode to the callback whenever
     * the checked button changes; null or any other value selects auto.
     */
    public void setDayNightMode(NavDayNightMode requestMode) {
        if (requestMode == NavDayNightMode.DAY) {
            dayModeButton.setChecked(true);
        } else if (requestMode == NavDayNightMode.NIGHT) {
            nightModeButton.setChecked(true);
        } else {
            autoModeButton.setChecked(true);
        }
    }

    public void setTtsMode(NavTTSMode requestMode) {
        ttsMode = requestMode;
        // A mode not in the current ttsModes gives index -1; in a non-Drive scene MODE_TTS_CONCISE
        // is such a mode.
        int index = ttsModes.indexOf(requestMode);
        ttsModeGroup.setSelectedIndex(index);
        applyTheme();
    }

    public void setRouteLabelsForward(boolean isRouteForward) {
        // Forward-route labels hide the day/night group; the other case shows it again.
        dayNightModeGroup.setVisibility(isRouteForward ? View.GONE : View.VISIBLE);
        if (isRouteForward) {
            modeLabels = new ArrayList<>(Arrays.asList("路线朝前", "正北朝上"));
        } else {
            modeLabels = new ArrayList<>(Arrays.asList("跟随车头", "正北向上"));
        }
        if (modeGroup != null) {
            modeGroup.setButtons(modeLabels);
        }
    }

    private void onNavModeButtonClick(int index) {
        NavMode requestMode = navModes.get(index);
        Log.d(TAG, "onNavModeButtonClick: " + index + "  " + modeLabels.get(index) + "  " + requestMode);
        // A tap is ignored only when both the preference and the reported mode already equal it;
        // e.g. after choosing north, an onNavModeChange to 3D makes a second north tap call back
        // again.
        if (navMode == requestMode && currentNavMode == requestMode) {
            return;
        }
        navMode = requestMode;
        currentNavMode = requestMode;
        if (settingCallback != null) {
            settingCallback.onNavModeSelected(requestMode);
        }
    }

    private void onDayNightChecked(RadioGroup group, int checkedId) {
        // Without a callback the check is neither reported nor followed by a restyle.
        if (settingCallback == null) {
            return;
        }

        if (checkedId == R.id.day_mode) {
            settingCallback.onDayNightModeSelected(NavDayNightMode.DAY);
        } else if (checkedId == R.id.night_mode) {
            settingCallback.onDayNightModeSelected(NavDayNightMode.NIGHT);
        } else {
            settingCallback.onDayNightModeSelected(NavDayNightMode.AUTO);
        }
        // Restyles so the newly checked button gets the checked text colour.
        applyTheme();
    }

    /**
     * Builds a two-layer drawable, shared background under the given icon, and sets it as the
     * button's top compound drawable in place of the radio circle.
     */
    private void styleDayNightButton(RadioButton button, int iconResId) {
        button.setTextColor(getResources().getColor(
                DayNightHelper.getDayNightResId(context, button.isChecked() ? R.color.tencent_car_navi_setting_new_text_color_ratio_checked : R.color.tencent_car_navi_setting_text_color_ratio_unchecked)));
        Drawable bg = DayNightHelper.getDrawable(context, R.drawable.navix_settting_day_night_rect_bg);
        
        Drawable icon = DayNightHelper.getDrawable(context, iconResId);
        int width = button.getWidth();
        // Before the first layout the width is 0, so 100dp is used; the height is always 88dp.
        if (width == 0) {
            width = DensityUtil.dp2px(100f);
        }
        int height = DensityUtil.dp2px(88f);
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{bg, icon});

        // Center the icon over the background layer.
        int iconWidth = icon.getIntrinsicWidth();
        int iconHeight = icon.getIntrinsicHeight();
        // With width 300px, height 264px and a 96x96 icon, left is 102 and top is 84, giving equal
        // insets on opposite sides; an icon larger than the box gives negative insets.
        int left = (width - iconWidth) / 2;
        int top = (height - iconHeight) / 2;
        layerDrawable.setLayerInset(1, left, top, left, top);
        // Bounds are set here because setCompoundDrawables, unlike its WithIntrinsicBounds
        // variant, draws the drawable with the bounds it already has.
        layerDrawable.setBounds(0, 0, width, height);
        button.setCompoundDrawables(null, layerDrawable, null, null);
        button.setButtonDrawable(null);
    }

    private void styleModeGroup(NavRadioGroup group){
        if (group == null){
            return;
        }
        group.setBackgroundResource(DayNightHelper.getDayNightResId(context, R.drawable.navi_modle_type_bg));
        group.setButtonTextColors(getResources().getColor(DayNightHelper.getDayNightResId(context, R.color.tencent_car_navi_setting_text_color_ratio_checked)),getResources().getColor(DayNightHelper.getDayNightResId(context,R.color.tencent_car_navi_setting_text_color_ratio_unchecked)));
        group.setButtonsBackgroundResource(DayNightHelper.getDayNightResId(context, R.drawable.radio_bg));
    }

    /**
     * Reflects only the user's last tap, not modes reported through onNavModeChange.
     */
    public NavMode getPreferredNavMode() {
        return navMode;
    }

    public void setSettingCallback(SettingCallback callback) {
        this.settingCallback = callback;
    }

    /**
     * Only restyles; no callback is made.
     */
    @Override
    public void onDayNightStatusChange(NavDayNightStatus status) {
        applyTheme();
    }
}
