/*
 * Binds a layout with a LinearLayout root to thirteen typed child views: nine TextViews, three
 * EditTexts and an ImageView. inflate creates the tree and passes its root to bind. bind finds
 * each child by id in a fixed order and builds the holder only when every lookup succeeds. The
 * first missing child stops the search and is named in the thrown exception. The fields are final,
 * so a holder stays tied to the tree it was bound from.
 */
package com.weltavel.runnering.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weltavel.runnering.R;

public final class ActivityMaterialAddressEditBinding implements ViewBinding {
    @NonNull
    public final LinearLayout emsRoot;

    @NonNull
    public final TextView firstLabel;

    @NonNull
    public final TextView secondLabel;

    @NonNull
    public final EditText firstInput;

    @NonNull
    public final EditText secondInput;

    @NonNull
    public final EditText thirdInput;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView thirdLabel;

    @NonNull
    public final TextView fourthLabel;

    @NonNull
    public final TextView fifthLabel;

    @NonNull
    public final TextView sixthLabel;

    @NonNull
    public final TextView tvProvince;

    @NonNull
    public final TextView tvCity;

    @NonNull
    public final TextView tvDistrict;

    /**
     * Takes the root plus thirteen children in the same order bind finds them; it stores them
     * without checks, so only bind guarantees they are views from the tree.
     */
    public ActivityMaterialAddressEditBinding(@NonNull LinearLayout rootView,
            @NonNull TextView firstLabel, @NonNull TextView secondLabel,
            @NonNull EditText firstInput, @NonNull EditText secondInput,
            @NonNull EditText thirdInput, @NonNull ImageView image, @NonNull TextView thirdLabel,
            @NonNull TextView fourthLabel, @NonNull TextView fifthLabel,
            @NonNull TextView sixthLabel,
        @NonNull TextView tvProvince,
        @NonNull TextView tvCity,
        @NonNull TextView tvDistrict) {
        this.emsRoot = rootView;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
        this.image = image;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
        this.fifthLabel = fifthLabel;
        this.sixthLabel = sixthLabel;
        this.tvProvince = tvProvince;
        this.tvCity = tvCity;
        this.tvDistrict = tvDistrict;
    }

    /**
     * Returns the root exactly as stored, the LinearLayout that bind cast from its argument.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return emsRoot;
    }

    @NonNull
    public static ActivityMaterialAddressEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMaterialAddressEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so parent, if given, only shapes the root's layout params;
        // attaching is left to addView, which throws on a null parent when attachToParent is true.
        View root = inflater.inflate(2131558458, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMaterialAddressEditBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        missingId: {
            // The lookup order decides which id a failure reports: with two children missing, the
            // one earlier in this sequence is named and the other is never searched.
            id = 2131361998;
            TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
            if (firstLabel == null) {
                break missingId;
            }

            id = 2131362009;
            TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
            if (secondLabel == null) {
                break missingId;
            }

            id = 2131362227;
            // Typed as EditText, so a view of another class with this id fails here with a
            // ClassCastException rather than being stored.
            EditText firstInput = ViewBindings.findChildViewById(rootView, id);
            if (firstInput == null) {
                break missingId;
            }

            id = 2131362235;
            EditText secondInput = ViewBindings.findChildViewById(rootView, id);
            if (secondInput == null) {
                break missingId;
            }

            id = 2131362236;
            EditText thirdInput = ViewBindings.findChildViewById(rootView, id);
            if (thirdInput == null) {
                break missingId;
            }

            id = 2131362400;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = 2131363273;
            TextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
            if (thirdLabel == null) {
                break missingId;
            }

            id = 2131363326;
            TextView fourthLabel = ViewBindings.findChildViewById(rootView, id);
            if (fourthLabel == null) {
                break missingId;
            }

            id = 2131363496;
            TextView fifthLabel = ViewBindings.findChildViewById(rootView, id);
            if (fifthLabel == null) {
                break missingId;
            }

            // This id is also used in other bindings; the search stays inside this rootView, so
            // those layouts do not affect the result here.
            id = 2131363580;
            TextView sixthLabel = ViewBindings.findChildViewById(rootView, id);
            if (sixthLabel == null) {
                break missingId;
            }

            // The last three ids come from R.id constants rather than literals; they are still
            // ints, so the failure path names them through getResourceName like the others.
            id = R.id.tv_province;
            TextView tvProvince = ViewBindings.findChildViewById(rootView, id);
            if (tvProvince == null) {
              break missingId;
            }

            id = R.id.tv_city;
            TextView tvCity = ViewBindings.findChildViewById(rootView, id);
            if (tvCity == null) {
              break missingId;
            }

            id = R.id.tv_district;
            TextView tvDistrict = ViewBindings.findChildViewById(rootView, id);
            if (tvDistrict == null) {
              break missingId;
            }

            // Reached only after all thirteen lookups return views; the root must be a
            // LinearLayout or this cast throws a ClassCastException.
            return new ActivityMaterialAddressEditBinding((LinearLayout) rootView, firstLabel,
                    secondLabel, firstInput, secondInput, thirdInput, image, thirdLabel,
                    fourthLabel,
                    fifthLabel, sixthLabel, tvProvince, tvCity, tvDistrict);
        }
        // The name is resolved only on failure, from the id assigned right before the lookup that
        // returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
