/*
 * Wraps the views of one layout: a ConstraintLayout root containing a nested ConstraintLayout,
 * three image views and three text views. inflate builds the tree from one layout resource and
 * passes the root to bind. bind resolves the seven children by ID in order and builds the binding
 * only when all are present. The root is stored in two fields, rootView and footerLayout.
 */
package com.weltavel.runnering.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogCompleteProfileBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ImageView firstImage;
    @NonNull
    public final TextView firstText;
    /**
     * Set to the root layout itself, not to a separate child: bind passes the same object for
     * rootView and footerLayout.
     */
    @NonNull
    public final ConstraintLayout footerLayout;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ImageView secondImage;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final ImageView thirdImage;
    @NonNull
    public final TextView thirdText;

    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Parameter order differs from field order; bind passes the root, the content layout, the root
     * again, then the three images and three texts.
     */
    public DialogCompleteProfileBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout contentLayout, @NonNull ConstraintLayout footerLayout, @NonNull ImageView firstImage, @NonNull ImageView secondImage, @NonNull ImageView thirdImage, @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    @NonNull
    public static DialogCompleteProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCompleteProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view as the layout's own root; parent, if any,
        // only shapes its layout params.
        View root = inflater.inflate(2131558529, parent, false);
        // Needs a non-null parent when true; addView on null throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCompleteProfileBinding bind(@NonNull View view) {
        // i holds the ID of the lookup in progress; for example, if the content layout 2131362078
        // is found but image 2131362416 is not, the message names 2131362416.
        int i = 2131362078;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131362078);
        if (constraintLayout != null) {
            // The root cast runs only after the content layout is found, so a missing content
            // layout is reported before a wrong root type is.
            ConstraintLayout constraintLayout2 = (ConstraintLayout) view;
            i = 2131362416;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, 2131362416);
            if (imageView != null) {
                i = 2131362417;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, 2131362417);
                if (imageView2 != null) {
                    i = 2131362418;
                    ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, 2131362418);
                    if (imageView3 != null) {
                        i = 2131363282;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131363282);
                        if (textView != null) {
                            i = 2131363349;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, 2131363349);
                            if (textView2 != null) {
                                i = 2131363580;
                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, 2131363580);
                                if (textView3 != null) {
                                    return new DialogCompleteProfileBinding(constraintLayout2, constraintLayout, constraintLayout2, imageView, imageView2, imageView3, textView, textView2, textView3);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached on the first null lookup; IDs after it are never checked, so one call reports at
        // most one missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
