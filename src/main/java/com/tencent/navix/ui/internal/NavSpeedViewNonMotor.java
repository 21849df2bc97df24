/*
 * Shows the current non-motor speed as a number, or "--" when the value is hidden. Navigation data
 * updates make the view visible and push the speed through setSpeed, which also picks a smaller
 * text size for three-digit values. Stopping navigation hides the view again. setShowSpeedValue
 * re-runs setSpeed with the stored speed, so the display follows the flag at once.
 */
package com.tencent.navix.ui.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.navix.api.model.NavNonMotorDataInfo;
import com.tencent.navix.api.model.NavRouteDataInfo;
import com.tencent.navix.publish.R;

public class NavSpeedViewNonMotor extends EnableFrameLayout implements NavDataInfoListener<NavRouteDataInfo> {

    private final static String TAG = "NavSpeedViewNonMotor";

    private TextView speedText;
    private TextView unitText;

    private int speed = 0;
    private boolean showSpeedValue = true;

    /**
     * Both shorter constructors chain to the three-argument one, so the layout is inflated exactly
     * once.
     */
    public NavSpeedViewNonMotor(Context context) {
        this(context, null);
    }

    public NavSpeedViewNonMotor(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavSpeedViewNonMotor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.nav_speed_view_non_motor, this);
        speedText = view.findViewById(R.id.real_speed);
        unitText = view.findViewById(R.id.speed_unit);
    }

    public void setSpeed(int speed) {
        // The value is stored before the view check so a later setShowSpeedValue can render it.
        this.speed = speed;
        if (speedText == null) return;

        String s;
        if (showSpeedValue) {
            s = speed + "";

            // Values above 99 get the smaller size: 100 shows at text_size_24, while 99 shows at
            // text_size_32.
            if (speed > 99) {
                speedText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_24));
            } else {
                speedText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_32));
            }
        } else {
            // The placeholder always uses the larger size, whatever speed is stored.
            speedText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_32));
            s = "--";
        }
        speedText.setText(s);
    }

    public void setShowSpeedValue(boolean showSpeedValue) {
        // Returns before storing the flag when the text view is missing.
        if (speedText == null) return;

        this.showSpeedValue = showSpeedValue;
        setSpeed(this.speed);
    }

    @Override
    public void onViewBound() {

    }

    @Override
    public void onViewUnBound() {

    }

    @Override
    public void onNavigationStartReal() {

    }

    @Override
    public void onNavigationStopReal() {
        setViewVisibility(GONE);
    }

    @Override
    public void onNavDataInfoUpdate(NavRouteDataInfo info) {
        // While disabled, updates are dropped entirely, leaving visibility and text as they were.
        if (!isEnabledFlag()) {
            return;
        }
        setViewVisibility(VISIBLE);
        // Reads the speed in km/h; any data type other than NavNonMotorDataInfo throws
        // ClassCastException here.
        setSpeed(((NavNonMotorDataInfo) info).getSpeedKMH());
    }
}
