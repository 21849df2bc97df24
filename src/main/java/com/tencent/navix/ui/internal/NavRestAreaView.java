/*
 * Shows up to two upcoming highway facilities from drive data. The first appears as the front card
 * with a name and a distance, and the second as the behind card with a distance only. Each update
 * derives a state of none, single or both from the facility names. setRestAreaVisibility applies
 * that state to the child cards, and onMeasure forces the view's size from it. Whether the whole
 * view shows also depends on the UI style read from XML and on drive mode: Classic shows whenever
 * there is data, other styles show only in drive mode, and the stored state is replayed when drive
 * mode returns.
 */
package com.tencent.navix.ui.internal;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.tencent.navix.api.model.NavDriveDataInfo;
import com.tencent.navix.api.model.NavHighwayFacility;
import com.tencent.navix.api.model.NavMode;
import com.tencent.navix.core.util.DensityUtil;
import com.tencent.navix.publish.R;
import com.tencent.navix.ui.api.NavigatorLayerViewDriveApi.UIStyle;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class NavRestAreaView extends VisibilityConstraintLayout implements NavDataListener, NavModeListener {

    public static final int STATE_SINGLE = 1;
    public static final int STATE_BOTH = 2;
    public static final int STATE_NONE = 3;

    /**
     * Source-only marker for ints that hold one of the three state constants.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface RestAreaStateDef {
    }

    private final View frontLayout;
    private final View behindLayout;
    private final View behindMask;
    private final TextView frontName;
    private final TextView frontDistance;
    private final TextView behindDistance;
    private final TextView frontKm;
    private final TextView behindKm;

    /**
     * Starts as STATE_NONE, so the view measures 0 by 0 until data with a named facility arrives.
     */
    private @RestAreaStateDef int restAreaState = STATE_NONE;

    private UIStyle uiStyle = UIStyle.Classic;

    /**
     * Pixel sizes shared by all instances and recomputed from dp by each constructor.
     */
    private static int DOUBLE_WIDTH;
    private static int DOUBLE_HEIGHT;
    private static int SINGLE_HEIGHT;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Assumed true until onNavModeChange reports otherwise.
     */
    private boolean driveMode = true;

    public NavRestAreaView(Context context) {
        this(context, null);
    }

    public NavRestAreaView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavRestAreaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        DOUBLE_WIDTH = DensityUtil.dp2px(104.0F);
        DOUBLE_HEIGHT = DensityUtil.dp2px(106.0F);
        SINGLE_HEIGHT = DensityUtil.dp2px(72.0F);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NavigatorLayerViewDrive, defStyleAttr, 0);
            // The stored int is used as an index into UIStyle.values(); when the attribute is
            // absent, the default is the Classic value.
            int uiValue = a.getInt(R.styleable.NavigatorLayerViewDrive_uiStyle, uiStyle.asValue());
            uiStyle = UIStyle.values()[uiValue];
            a.recycle();
        }
        inflate(context, R.layout.navix_ui_reset_area_layout, this);
        frontLayout = findViewById(R.id.navix_ui_rest_area_front_layout);
        behindLayout = findViewById(R.id.navix_ui_rest_area_behind_layout);
        behindMask = findViewById(R.id.navix_ui_rest_area_behind_mask);
        frontName = findViewById(R.id.navix_ui_rest_area_front_name);
        frontDistance = findViewById(R.id.navix_ui_rest_txt_front_distance);
        behindDistance = findViewById(R.id.navix_ui_rest_area_txt_behind_distance);
        frontKm = findViewById(R.id.navix_ui_rest_area_txt_front_km);
        behindKm = findViewById(R.id.navix_ui_rest_area_txt_behind_km);
    }

    @Override
    public void onNavDataInfoUpdate(final NavDriveDataInfo dataInfo) {
        final List<NavHighwayFacility> facilities = dataInfo.getHighwayFacilities();
        if (facilities == null || facilities.isEmpty()) {
            setRestAreaVisibility(STATE_NONE);
            return;
        }
        // Facilities are taken in list order: index 0 is the front card, index 1 the behind card,
        // and any further entries are ignored.
        NavHighwayFacility front = facilities.get(0);
        String frontName = front.getName();
        // A null name is shown as empty; a name ending in the suffix literal is cut before the
        // suffix's first occurrence.
        if (frontName == null) {
            frontName = "";
        } else if (frontName.endsWith("服务区")) {
            frontName = frontName.substring(0, frontName.indexOf("服务区"));
        }
        this.frontName.setText(frontName);
        String[] formatFacilityDist = splitDistance(front.getDistance());
        frontDistance.setText(formatFacilityDist[0]);
        frontKm.setText(formatFacilityDist[1]);
        // The behind card shows only a distance; its name serves only to choose the state.
        if (facilities.size() > 1) {
            NavHighwayFacility behind = facilities.get(1);
            String[] behindKms = splitDistance(behind.getDistance());
            behindDistance.setText(behindKms[0]);
            behindKm.setText(behindKms[1]);
            // The state uses the raw facility names, not the trimmed front text.
            setRestAreaVisibility(computeRestAreaState(front.getName(), behind.getName()));
        } else {
            // With one facility, the state is SINGLE when its name is non-empty and NONE
            // otherwise.
            final int state = computeRestAreaState(front.getName(), null);
            setRestAreaVisibility(state);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // super measures the children first; the view then forces its own size. STATE_BOTH gives
        // 104 dp by 106 dp, and STATE_SINGLE gives 104 dp by 72 dp.
        if (restAreaState == STATE_BOTH) {
            setMeasuredDimension(DOUBLE_WIDTH, DOUBLE_HEIGHT);
        } else if (restAreaState == STATE_SINGLE) {
            setMeasuredDimension(DOUBLE_WIDTH, SINGLE_HEIGHT);
        } else {
            setMeasuredDimension(0, 0);
        }
    }

    private int computeRestAreaState(String frontFacilityName, String behindFacilityName) {
        // An empty front name gives STATE_NONE whatever the behind name is; otherwise an empty or
        // null behind name gives STATE_SINGLE.
        if (isEmptyName(frontFacilityName)) {
            return STATE_NONE;
        } else if (isEmptyName(behindFacilityName)) {
            return STATE_SINGLE;
        } else {
            return STATE_BOTH;
        }
    }

    private boolean isEmptyName(final String s) {
        return s == null || s.isEmpty();
    }

    private String[] splitDistance(int distance) {
        String[] result = new String[2];
        // Splits the formatted distance into its number and unit at the first occurrence of
        // whichever of the two unit literals it ends with; if it ends with neither, both entries
        // stay null.
        String fullDistStr = NavFormatUtils.formatDistance(distance);
        if (fullDistStr.endsWith("米")) {
            result[0] = fullDistStr.substring(0, fullDistStr.indexOf("米"));
            result[1] = "米";
        } else if (fullDistStr.endsWith("公里")) {
            result[0] = fullDistStr.substring(0, fullDistStr.indexOf("公里"));
            result[1] = "公里";
        }
        return result;
    }

    public void setRestAreaVisibility(@RestAreaStateDef final int state) {
        if (state == STATE_NONE) {
            frontLayout.setVisibility(GONE);
            behindLayout.setVisibility(GONE);
            behindMask.setVisibility(View.GONE);
            setViewVisibility(GONE);
        } else {
            // Outside Classic the whole view is shown only in drive mode, but the cards below are
            // still set, so replaying the state later needs no new data.
            if (uiStyle == UIStyle.Classic || driveMode) {
                setViewVisibility(VISIBLE);
            }
            frontLayout.setVisibility(VISIBLE);
            behindLayout.setVisibility(state == STATE_SINGLE ? GONE : VISIBLE);
            behindMask.setVisibility(state == STATE_SINGLE ? GONE : VISIBLE);
        }
        // Only a changed state is stored and triggers a redraw; onMeasure sizes the view from the
        // stored value.
        if (restAreaState != state) {
            restAreaState = state;
            invalidate();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Never intercepts, so touch events go on to the child views.
        return false;
    }

    @Override
    public void onNavigationStartReal() {
    }

    @Override
    public void onNavigationStopReal() {
    }

    @Override
    public void onNavModeChange(final NavMode mode, final boolean isDriveMode) {
        // Recorded before the Classic check, so later calls to setRestAreaVisibility see the
        // current mode.
        this.driveMode = isDriveMode;
        if (uiStyle == UIStyle.Classic) {
            return;
        }
        if (!isDriveMode) {
            setViewVisibility(GONE);
        } else {
            // Entering drive mode replays the stored state, which shows the view again unless the
            // state is STATE_NONE.
            setRestAreaVisibility(restAreaState);
        }
    }

    @Override
    public void onViewBound() {
    }

    @Override
    public void onViewUnBound() {
    }
}
