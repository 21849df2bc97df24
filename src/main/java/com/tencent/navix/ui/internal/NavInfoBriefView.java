/*
 * Shows a compact next-turn card: a turn icon, a styled distance-plus-action line and the next
 * road name, on a square-cornered normal background. The three-argument constructor inflates the
 * layout and applies the background, and the other constructors chain into it. Route updates from
 * drive data or non-motor data are reduced to the same three values and passed to showBriefInfo,
 * which builds the spanned guide text. Navigation start and stop wipe the text and icon and apply
 * the background again.
 */
package com.tencent.navix.ui.internal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.navix.api.model.NavDriveDataInfo;
import com.tencent.navix.api.model.NavDriveRouteData;
import com.tencent.navix.api.model.NavNonMotorDataInfo;
import com.tencent.navix.api.model.NavNonMotorRouteData;
import com.tencent.navix.api.model.NavRouteDataInfo;
import com.tencent.navix.core.util.FontLoader;
import com.tencent.navix.core.util.DayNightHelper;
import com.tencent.navix.publish.R;
import com.tencent.navix.ui.internal.view.TypefaceSpan;

import java.util.Locale;

public class NavInfoBriefView extends VisibilityConstraintLayout implements NavDataInfoListener {

    private ImageView backgroundView;
    private ImageView nextTurnIcon;
    private TextView guideText;
    private TextView nextRoadText;

    public NavInfoBriefView(Context context) {
        this(context, null);
    }

    public NavInfoBriefView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavInfoBriefView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateViews();
    }

    public void inflateViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.navix_ui_brief_navigation_info_ride, this);
        nextTurnIcon = findViewById(R.id.navix_ui_info_next_turn);
        guideText = findViewById(R.id.navix_ui_info_guide);
        nextRoadText = findViewById(R.id.navix_ui_info_next_road);
        backgroundView = findViewById(R.id.navix_info_view_normal_bg);
        applyBackground();
    }

    private void applyBackground() {
        // All four corner radii are 0, so the background has square corners.
        Drawable drawable = DayNightHelper.getRoundedDrawable(getContext(), R.drawable.navix_info_view_normal_bg, 0, 0, 0, 0);
        backgroundView.setBackground(drawable);
        backgroundView.setVisibility(View.VISIBLE);
    }

    /**
     * Leaves the icon view's visibility as it was; the next data update makes it visible again.
     */
    public void clearContent() {
        guideText.setText("");
        nextRoadText.setText("");
        nextTurnIcon.setImageBitmap(null);
        applyBackground();
    }

    @Override
    public void onNavigationStartReal() {
        clearContent();
    }

    @Override
    public void onNavigationStopReal() {
        clearContent();
    }

    @Override
    public void onNavDataInfoUpdate(NavRouteDataInfo info) {
        // Any info that is not drive data is cast to NavNonMotorDataInfo, so only those two kinds
        // may be delivered here.
        if (info instanceof NavDriveDataInfo) {
            NavDriveRouteData navRouteData = ((NavDriveDataInfo) info).getMainRouteData();
            showBriefInfo(navRouteData.getNextRoadName(), navRouteData.getNextIntersectionRemainingDistance(), navRouteData.getNextIntersectionBitmap());
        } else {
            NavNonMotorRouteData navRouteData = ((NavNonMotorDataInfo) info).getMainRouteData();
            showBriefInfo(navRouteData.getNextRoadName(), navRouteData.getNextIntersectionRemainingDistance(), navRouteData.getNextIntersectionBitmap());
        }
        nextTurnIcon.setVisibility(View.VISIBLE);
    }

    /**
     * Distance bands: above 1000m the text shows kilometres with one decimal, 0 or below shows the
     * fixed 现在 wording, and 1 to 1000m shows whole metres, so exactly 1000 gives 1000米. The action
     * word is 到达 when the road name is 目的地 and 进入 otherwise.
     */
    private void showBriefInfo(String nextRoadName, int meterToNextCross, Bitmap icon) {
        String guide;
        // guideLength marks where the number ends (the index of the unit), and
        // guideDescPrefixStartIndex marks where the action word starts. The spans below split the
        // text at these two points.
        int guideLength;
        int guideDescPrefixStartIndex;
        if (meterToNextCross > 1000) {
            if ("目的地".equals(nextRoadName)) {
                // Default-locale formatting can change the decimal separator, but both indices
                // come from indexOf on the fixed words, so the split still lands right after the
                // number.
                guide = String.format(Locale.getDefault(), "%.1f公里 到达", meterToNextCross / 1000f);
                guideLength = guide.indexOf("公里");
                guideDescPrefixStartIndex = guide.indexOf("到达");
            } else {
                guide = String.format(Locale.getDefault(), "%.1f公里 进入", meterToNextCross / 1000f);
                // Trace for 1500m to a named road: guide is 1.5公里 进入, the unit starts at index 3
                // and the action word at index 6. So 1.5 is drawn large, while the unit and action
                // word stay small.
                guideLength = guide.indexOf("公里");
                guideDescPrefixStartIndex = guide.indexOf("进入");
            }
        } else if (meterToNextCross <= 0) {
            if ("目的地".equals(nextRoadName)) {
                guide = "现在 到达";
                // The fixed indices match the fixed text: 现在 occupies indices 0 to 1, and the
                // action word starts after the space, at index 3.
                guideLength = 2;
                guideDescPrefixStartIndex = 3;
            } else {
                guide = "现在 进入";
                guideLength = 2;
                guideDescPrefixStartIndex = 3;
            }
        } else {
            if ("目的地".equals(nextRoadName)) {
                guide = String.format(Locale.getDefault(), "%d米 到达", meterToNextCross);
                guideLength = guide.indexOf("米");
                guideDescPrefixStartIndex = guide.indexOf("到达");
            } else {
                guide = String.format(Locale.getDefault(), "%d米 进入", meterToNextCross);
                guideLength = guide.indexOf("米");
                guideDescPrefixStartIndex = guide.indexOf("进入");
            }
        }

        // The number part gets the 22-size text, and everything from the unit onward gets the
        // 14-size text.
        SpannableString guideDescSpan = new SpannableString(guide);
        guideDescSpan.setSpan(
                new AbsoluteSizeSpan(getContext().getResources().getDimensionPixelSize(R.dimen.text_size_22)),
                0,
                guideLength,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        );
        // This typeface is applied only to the number span, so units and action words keep the
        // TextView's own font.
        Typeface typeface = FontLoader.loadTypeface(getContext(), "navi_sans_regular.otf");
        guideDescSpan.setSpan(
                new TypefaceSpan(typeface),
                0,
                guideLength,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        );
        guideDescSpan.setSpan(
                new AbsoluteSizeSpan(getContext().getResources().getDimensionPixelSize(R.dimen.text_size_14)),
                guideLength,
                guide.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        );
        // Both colour spans are white and together cover the whole text, so the split at the
        // action word leaves the entire line white.
        guideDescSpan.setSpan(
                new ForegroundColorSpan(Color.parseColor("#FFFFFF")),
                0,
                guideDescPrefixStartIndex,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        );
        guideDescSpan.setSpan(
                new ForegroundColorSpan(Color.parseColor("#FFFFFF")),
                guideDescPrefixStartIndex,
                guide.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        );

        guideText.setText(guideDescSpan);
        // The raw name is shown, so for a destination the road line reads 目的地 itself.
        nextRoadText.setText(nextRoadName);
        // A null icon clears the previous turn image instead of leaving a stale one in place.
        if (icon != null) {
            nextTurnIcon.setImageBitmap(icon);
        } else {
            nextTurnIcon.setImageBitmap(null);
        }
    }

    @Override
    public void onViewBound() {

    }

    @Override
    public void onViewUnBound() {

    }
}
