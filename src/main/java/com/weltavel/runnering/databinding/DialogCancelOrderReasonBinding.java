/*
 * Binds the views of one layout: a ConstraintLayout root with three text views, a divider, a
 * WheelView and cancel and confirm text views. inflate creates the tree from one layout resource,
 * and bind resolves each child by ID, one after another. It returns a binding only if all seven
 * exist and throws otherwise.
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

import com.contrarywind.view.WheelView;

import com.weltavel.runnering.R;

public final class DialogCancelOrderReasonBinding implements ViewBinding {
    /**
     * Holds the root layout a second time; bind passes the same ConstraintLayout for rootView and
     * contentLayout.
     */
    @NonNull
    public final ConstraintLayout contentLayout;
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
    public final WheelView wheelView;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public DialogCancelOrderReasonBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout contentLayout, @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText, @NonNull View divider, @NonNull WheelView wheelView,
            @NonNull TextView tvCancel, @NonNull TextView tvConfirm) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.divider = divider;
        this.wheelView = wheelView;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
    }

    /**
     * Shorthand for the three-argument form with a null parent and attachToParent false, giving a
     * detached tree.
     */
    @NonNull
    public static DialogCancelOrderReasonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCancelOrderReasonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's root even when parent is given,
        // which bind needs; parent only supplies layout params here.
        View root = inflater.inflate(2131558528, parent, false);
        // attachToParent true with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCancelOrderReasonBinding bind(@NonNull View view) {
        // Casting first means a root of another type fails with ClassCastException before any
        // lookup runs.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        // i is updated before each lookup so that, on failure, it holds the ID that was not found;
        // for example, a missing WheelView leaves i at 2131363753.
        int i = 2131363257;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131363257);
        if (textView != null) {
            i = 2131363283;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, 2131363283);
            if (textView2 != null) {
                i = 2131363580;
                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, 2131363580);
                if (textView3 != null) {
                    i = 2131363696;
                    View dividerView = ViewBindings.findChildViewById(view, 2131363696);
                    if (dividerView != null) {
                        // Reaching this step means the first four views were found; the WheelView
                        // is the fifth of seven lookups.
                        i = 2131363753;
                        WheelView wheelView = (WheelView) ViewBindings.findChildViewById(view, 2131363753);
                        if (wheelView != null) {
                            i = R.id.tv_cancel;
                            TextView tvCancel = ViewBindings.findChildViewById(view, i);
                            if (tvCancel != null) {
                                i = R.id.tv_confirm;
                                TextView tvConfirm = ViewBindings.findChildViewById(view, i);
                                if (tvConfirm != null) {
                                    return new DialogCancelOrderReasonBinding(constraintLayout, constraintLayout, textView, textView2, textView3, dividerView, wheelView, tvCancel,
                                            tvConfirm);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the failing ID into its resource name for the message; only the
        // first missing view is ever reported.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
