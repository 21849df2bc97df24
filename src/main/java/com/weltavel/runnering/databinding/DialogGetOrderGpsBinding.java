/*
 * Binds a layout whose root is a RelativeLayout holding an image view and five text views. inflate
 * builds the tree from one layout resource and hands the root to bind. bind resolves the six
 * children by ID in a fixed order and returns a binding only when all six exist; otherwise it
 * throws with the first missing ID.
 */
package com.weltavel.runnering.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogGetOrderGpsBinding implements ViewBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final TextView thirdText;
    @NonNull
    public final TextView fourthText;
    @NonNull
    public final TextView fifthText;
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Stores views that bind has already null-checked; no checks are repeated here.
     */
    public DialogGetOrderGpsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon, @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText, @NonNull TextView fourthText, @NonNull TextView fifthText) {
        this.rootView = rootView;
        this.icon = icon;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
    }

    @NonNull
    public static DialogGetOrderGpsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogGetOrderGpsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the inflater returns the layout's root, which bind needs; parent
        // only contributes layout params.
        View root = inflater.inflate(2131558532, parent, false);
        // A true flag with a null parent makes addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogGetOrderGpsBinding bind(@NonNull View view) {
        // i follows the lookup in progress; for example, if image 2131362452 and text 2131363337
        // are found but 2131363402 is not, the message names 2131363402.
        int i = 2131362452;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, 2131362452);
        if (imageView != null) {
            i = 2131363337;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131363337);
            if (textView != null) {
                i = 2131363402;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, 2131363402);
                if (textView2 != null) {
                    i = 2131363411;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, 2131363411);
                    if (textView3 != null) {
                        i = 2131363509;
                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, 2131363509);
                        if (textView4 != null) {
                            i = 2131363580;
                            TextView textView5 = (TextView) ViewBindings.findChildViewById(view, 2131363580);
                            if (textView5 != null) {
                                // The RelativeLayout cast happens last, so a root of another type
                                // throws ClassCastException only after all six children were
                                // found.
                                return new DialogGetOrderGpsBinding((RelativeLayout) view, imageView, textView, textView2, textView3, textView4, textView5);
                            }
                        }
                    }
                }
            }
        }
        // The message is built from the resource name of i; later lookups never ran, so only one
        // missing view is named.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
