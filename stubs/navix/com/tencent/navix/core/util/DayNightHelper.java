/* Stand-in for DayNightHelper of the navigation SDK (not in the first commit): the guidance UI's day/night look.
   At night a resource named <name>_night is used in place of <name> when the app has one; rounded backgrounds are
   made from the resource's colour. */
package com.tencent.navix.core.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public final class DayNightHelper {
    /** Whether the guidance UI shows its night look. */
    public static boolean isNight = false;

    private DayNightHelper() {
    }

    /** The night variant of the resource at night, when there is one; the resource itself otherwise. */
    public static int getDayNightResId(Context context, int resId) {
        if (!isNight) {
            return resId;
        }
        Resources res = context.getResources();
        try {
            int night = res.getIdentifier(res.getResourceEntryName(resId) + "_night", res.getResourceTypeName(resId),
                    res.getResourcePackageName(resId));
            return night != 0 ? night : resId;
        } catch (Resources.NotFoundException e) {
            return resId;
        }
    }

    public static Drawable getDrawable(Context context, int resId) {
        return context.getDrawable(getDayNightResId(context, resId));
    }

    public static int getColor(Context context, int resId) {
        return context.getColor(getDayNightResId(context, resId));
    }

    public static Drawable getRoundedDrawable(Context context, int resId, float radius) {
        return getRoundedDrawable(context, resId, radius, radius, radius, radius);
    }

    /** The resource's colour as a shape with these corner radii (left-top, right-top, left-bottom,
     *  right-bottom); a resource that is no plain colour or shape is returned as it is. */
    public static Drawable getRoundedDrawable(Context context, int resId, float leftTop, float rightTop,
                                              float leftBottom, float rightBottom) {
        Drawable d = getDrawable(context, resId);
        if (d instanceof GradientDrawable) {
            d = d.mutate();
        } else if (d instanceof ColorDrawable) {
            GradientDrawable shape = new GradientDrawable();
            shape.setColor(((ColorDrawable) d).getColor());
            d = shape;
        } else {
            return d;
        }
        ((GradientDrawable) d).setCornerRadii(new float[]{leftTop, leftTop, rightTop, rightTop,
                rightBottom, rightBottom, leftBottom, leftBottom});
        return d;
    }

    /** Lightens an icon at night, so it reads on the dark panels. */
    public static void applyDayNightTint(Drawable drawable) {
        if (drawable == null) {
            return;
        }
        if (isNight) {
            drawable.mutate().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        } else {
            drawable.clearColorFilter();
        }
    }
}
