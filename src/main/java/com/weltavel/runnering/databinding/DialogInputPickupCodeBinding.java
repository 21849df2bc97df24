/*
 * Binds a layout with a ConstraintLayout root holding an EditText, a LinearLayout and three text
 * views. inflate builds the tree from one layout resource, and bind looks up the five children by
 * ID in order. It constructs the binding only when all are present and otherwise throws with the
 * first missing resource name.
 */
package com.weltavel.runnering.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogInputPickupCodeBinding implements ViewBinding {
    @NonNull
    public final EditText codeInput;
    @NonNull
    public final LinearLayout codeLayout;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final TextView thirdText;

    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public DialogInputPickupCodeBinding(@NonNull ConstraintLayout rootView, @NonNull EditText codeInput, @NonNull LinearLayout codeLayout, @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText) {
        this.rootView = rootView;
        this.codeInput = codeInput;
        this.codeLayout = codeLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    /**
     * Callers give parent and attachToParent explicitly; null and false yield a detached tree.
     */
    @NonNull
    public static DialogInputPickupCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the return value as the layout's root, which bind expects,
        // while parent still shapes layout params.
        View root = inflater.inflate(2131558533, parent, false);
        // When true, parent must be non-null; addView on null throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogInputPickupCodeBinding bind(@NonNull View view) {
        // i names the lookup in progress; if EditText 2131362237 is found but LinearLayout
        // 2131362572 is not, the message reports 2131362572.
        int i = 2131362237;
        EditText editText = (EditText) ViewBindings.findChildViewById(view, 2131362237);
        if (editText != null) {
            i = 2131362572;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131362572);
            if (linearLayout != null) {
                i = 2131363257;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131363257);
                if (textView != null) {
                    i = 2131363283;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, 2131363283);
                    if (textView2 != null) {
                        i = 2131363580;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, 2131363580);
                        if (textView3 != null) {
                            // The root cast to ConstraintLayout runs only after all five lookups
                            // succeed, so a wrong root type surfaces as ClassCastException here.
                            return new DialogInputPickupCodeBinding((ConstraintLayout) view, editText, linearLayout, textView, textView2, textView3);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
