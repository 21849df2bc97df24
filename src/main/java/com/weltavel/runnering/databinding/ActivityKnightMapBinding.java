/*
 * Binds a layout whose root is a LinearLayout to typed fields for a ConstraintLayout, an
 * ImageView, a SlideViewPager and four TextViews. inflate creates the tree, and bind resolves the
 * seven children by id in a fixed order. The holder is built only if every child is present;
 * otherwise bind throws with the missing view's resource name. getRoot hands back the LinearLayout
 * itself.
 */
package com.weltavel.runnering.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltavel.runnering.utils.custom_view.SlideViewPager;
import com.weltavel.runnering.R;

public final class ActivityKnightMapBinding implements ViewBinding {
    /**
     * Typed as LinearLayout, so bind must receive the root of this layout; a root of another class
     * fails the cast at the end of bind.
     */
    @NonNull
    public final LinearLayout emsRoot;

    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final ImageView image;

    @NonNull
    public final SlideViewPager pager;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView tvTodayOrderStatus;

    @NonNull
    public final TextView tvCurrentLocation;

    public ActivityKnightMapBinding(@NonNull LinearLayout rootView,
            @NonNull ConstraintLayout layout, @NonNull ImageView image,
            @NonNull SlideViewPager pager, @NonNull TextView firstText,
            @NonNull TextView secondText,
        @NonNull TextView tvTodayOrderStatus,
        @NonNull TextView tvCurrentLocation) {
        this.emsRoot = rootView;
        this.layout = layout;
        this.image = image;
        this.pager = pager;
        this.firstText = firstText;
        this.secondText = secondText;
        this.tvTodayOrderStatus = tvTodayOrderStatus;
        this.tvCurrentLocation = tvCurrentLocation;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return emsRoot;
    }

    @NonNull
    public static ActivityKnightMapBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityKnightMapBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even with a parent, so only layout params come from parent;
        // attaching happens through addView, which needs a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(2131558455, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityKnightMapBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        missingId: {
            id = 2131362127;
            ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
            if (layout == null) {
                break missingId;
            }

            id = 2131362400;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = 2131363133;
            // The pager is assigned to a SlideViewPager variable, so a view of a different class
            // with this id fails here with a ClassCastException rather than later at use.
            SlideViewPager pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            id = 2131363296;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = 2131363587;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            // These two ids come from R.id constants instead of integer literals; both forms are
            // plain ints, so the lookup and the error message work the same way.
            id = R.id.tv_today_order_status;
            TextView tvTodayOrderStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvTodayOrderStatus == null) {
              break missingId;
            }

            // Checked last, so if several views are missing, the exception names an earlier one;
            // this id is reported only when everything before it exists.
            id = R.id.tv_current_location;
            TextView tvCurrentLocation = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrentLocation == null) {
              break missingId;
            }

            // Reached only after all seven lookups succeed; the cast then requires the root to be
            // a LinearLayout.
            return new ActivityKnightMapBinding((LinearLayout) rootView, layout, image, pager,
                    firstText, secondText, tvTodayOrderStatus, tvCurrentLocation);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
