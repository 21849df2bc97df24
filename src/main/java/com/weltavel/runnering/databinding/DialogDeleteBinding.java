/*
 * Binds a layout with a ConstraintLayout root, four text views and a divider. inflate creates the
 * tree from one layout resource; bind then looks up the five children by ID in order and builds
 * the binding only when all are found.
 */
package com.weltavel.runnering.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogDeleteBinding implements ViewBinding {
    @NonNull
    public final View divider;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final TextView thirdText;
    @NonNull
    public final TextView fourthText;

    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Assumes non-null views, as bind checks each one before calling.
     */
    public DialogDeleteBinding(@NonNull ConstraintLayout rootView, @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText, @NonNull TextView fourthText, @NonNull View divider) {
        this.rootView = rootView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.divider = divider;
    }

    @NonNull
    public static DialogDeleteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDeleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the layout's root for bind; parent only supplies layout
        // params, and attaching is left to the check below.
        View root = inflater.inflate(2131558531, parent, false);
        // Requires a non-null parent when true, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogDeleteBinding bind(@NonNull View view) {
        // i is reset before each lookup so a failure names the right ID; if 2131363435 is missing,
        // the message names it and the last two lookups never run.
        int i = 2131363257;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131363257);
        if (textView != null) {
            i = 2131363283;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, 2131363283);
            if (textView2 != null) {
                i = 2131363435;
                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, 2131363435);
                if (textView3 != null) {
                    i = 2131363555;
                    TextView textView4 = (TextView) ViewBindings.findChildViewById(view, 2131363555);
                    if (textView4 != null) {
                        i = 2131363696;
                        View dividerView = ViewBindings.findChildViewById(view, 2131363696);
                        if (dividerView != null) {
                            // The root is cast only here, after all five lookups, so a root that
                            // is not a ConstraintLayout fails with ClassCastException even when
                            // every child exists.
                            return new DialogDeleteBinding((ConstraintLayout) view, textView, textView2, textView3, textView4, dividerView);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
