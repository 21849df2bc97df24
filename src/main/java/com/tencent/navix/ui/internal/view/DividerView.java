/*
 * Paints a thin divider whose background switches between a day look and a night look. The
 * constructors only read XML attributes into the color and drawable fields; the background is
 * first applied when a setter or onDayNightStatusChange calls updateBackground. Every later setter
 * call and every status change reapplies the background at once. A color resource or drawable
 * reference becomes a drawable, while a literal color becomes a plain color. The drawables are
 * used only when both a day and a night one exist.
 */
package com.tencent.navix.ui.internal.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.navix.api.model.NavDayNightStatus;
import com.tencent.navix.publish.R;
import com.tencent.navix.ui.internal.DayNightListener;

public class DividerView extends View implements DayNightListener {

    /**
     * Fallback colors used whenever the drawable pair is incomplete: black and white with alpha
     * 0x1A, which is about 10% opacity.
     */
    private int dayColor = 0x1A000000;
    private int nightColor = 0x1AFFFFFF;
    private Drawable dayDrawable;
    private Drawable nightDrawable;

    /**
     * Starts in day mode, so until the first status change the day values are shown.
     */
    private NavDayNightStatus dayNightStatus = NavDayNightStatus.DAY;

    public DividerView(Context context) {
        super(context);
        readAttributes(context, null);
    }

    public DividerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public DividerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    public DividerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        if(attrs != null){
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DividerView, 0, 0);
            // getResourceId returns -1 when the attribute is a literal color rather than a
            // reference, which sends it to the getColor branch below.
            int colorDrawableResource = typedArray.getResourceId(R.styleable.DividerView_colorDay, -1);
            if(colorDrawableResource != -1){
                dayDrawable = getResources().getDrawable(colorDrawableResource);
                // GradientDrawable.setColors with explicit offsets exists only from API 29, so
                // older devices keep the gradient unchanged.
                if(dayDrawable instanceof GradientDrawable && Build.VERSION.SDK_INT >= 29){
                    int[] oldColors = ((GradientDrawable)(dayDrawable)).getColors();
                    if(oldColors != null && oldColors.length == 3){
                        // A three-stop gradient becomes four stops by repeating the middle color,
                        // so it holds flat from 0.25 to 0.75 instead of peaking at 0.5; e.g.
                        // colors A,B,C become A,B,B,C.
                        int[] newColors = new int[]{oldColors[0], oldColors[1], oldColors[1], oldColors[2]};
                        ((GradientDrawable)(dayDrawable)).setColors(newColors, new float[]{0, 0.25f, 0.75f, 1});
                    }
                }
            }else{
                dayColor = typedArray.getColor(R.styleable.DividerView_colorDay, dayColor);
            }

            colorDrawableResource = typedArray.getResourceId(R.styleable.DividerView_colorNight, -1);
            if(colorDrawableResource != -1){
                nightDrawable = getResources().getDrawable(colorDrawableResource);
                if(nightDrawable instanceof GradientDrawable && Build.VERSION.SDK_INT >= 29){
                    int[] oldColors = ((GradientDrawable)(nightDrawable)).getColors();
                    // Same reshaping as the day gradient, but the flat middle band here runs from
                    // 0.3 to 0.7.
                    if(oldColors != null && oldColors.length == 3){
                        int[] newColors = new int[]{oldColors[0], oldColors[1], oldColors[1], oldColors[2]};
                        ((GradientDrawable)(nightDrawable)).setColors(newColors, new float[]{0f, 0.3f, 0.7f, 1f});
                    }
                }
            }else{
                nightColor = typedArray.getColor(R.styleable.DividerView_colorNight, nightColor);
            }
            typedArray.recycle();
        }
    }

    private void updateBackground(){
        // Setting only one of the two drawables has no visible effect; both modes keep using the
        // plain colors until the other drawable is also set.
        if(dayDrawable != null && nightDrawable != null){
            if(dayNightStatus == NavDayNightStatus.DAY){
                setBackground(dayDrawable);
            }else{
                setBackground(nightDrawable);
            }
            return;
        }
        if(dayNightStatus == NavDayNightStatus.DAY){
            setBackgroundColor(dayColor);
        }else{
            setBackgroundColor(nightColor);
        }
    }

    public void setColorDay(int color){
        dayColor = color;
        updateBackground();
    }

    public void setColorDayDrawable(@NonNull Drawable drawable){
        dayDrawable = drawable;
        updateBackground();
    }

    public void setColorNight(int color){
        nightColor = color;
        updateBackground();
    }

    public void setColorNightDrawable(@NonNull Drawable drawable){
        nightDrawable = drawable;
        updateBackground();
    }

    @Override
    public void onDayNightStatusChange(NavDayNightStatus status) {
        // Any status other than DAY, including null, selects the night values.
        dayNightStatus = status;
        updateBackground();
    }
}
