/*
 * Binds a layout with a ConstraintLayout root containing two nested ConstraintLayouts, two text
 * views and a divider. inflate builds the tree from one layout resource, and bind resolves the
 * five children by ID in order. The binding is built only when all five exist.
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

public final class DialogInsureHintBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout footerLayout;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout innerLayout;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final View divider;

    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Both nested layouts are children found by ID, unlike the root; bind passes the first one
     * found as innerLayout and the second as footerLayout.
     */
    public DialogInsureHintBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout innerLayout, @NonNull ConstraintLayout footerLayout, @NonNull TextView firstText, @NonNull TextView secondText, @NonNull View divider) {
        this.rootView = rootView;
        this.innerLayout = innerLayout;
        this.footerLayout = footerLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.divider = divider;
    }

    @NonNull
    public static DialogInsureHintBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogInsureHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the layout's root for bind; parent only supplies layout
        // params.
        View root = inflater.inflate(2131558534, parent, false);
        // A true flag needs a non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogInsureHintBinding bind(@NonNull View view) {
        // i holds the current lookup ID; if 2131362111 is found but 2131362131 is not, the message
        // names 2131362131 and the text and divider lookups are skipped.
        int i = 2131362111;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131362111);
        if (constraintLayout != null) {
            i = 2131362131;
            ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131362131);
            if (constraintLayout2 != null) {
                i = 2131363249;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131363249);
                if (textView != null) {
                    i = 2131363383;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, 2131363383);
                    if (textView2 != null) {
                        i = 2131363696;
                        View dividerView = ViewBindings.findChildViewById(view, 2131363696);
                        if (dividerView != null) {
                            // The root is cast only here, after all five children were found, so
                            // another root type throws ClassCastException at this point.
                            return new DialogInsureHintBinding((ConstraintLayout) view, constraintLayout, constraintLayout2, textView, textView2, dividerView);
                        }
                    }
                }
            }
        }
        // The message carries the resource name of the first missing ID; one call never reports
        // more than one.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
