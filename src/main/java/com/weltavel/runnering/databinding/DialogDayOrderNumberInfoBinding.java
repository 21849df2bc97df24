/*
 * Binds a layout made of a ConstraintLayout root with three RecyclerViews and one text view.
 * inflate builds the tree from one layout resource, and bind resolves the four children by ID,
 * throwing if any is absent. The binding holds references only and sets no adapter or layout
 * manager on the lists.
 */
package com.weltavel.runnering.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogDayOrderNumberInfoBinding implements ViewBinding {
    /**
     * Same object as rootView; bind supplies the root for both.
     */
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final RecyclerView firstList;
    @NonNull
    public final TextView infoText;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final RecyclerView secondList;
    @NonNull
    public final RecyclerView thirdList;

    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public DialogDayOrderNumberInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout contentLayout, @NonNull RecyclerView firstList, @NonNull RecyclerView secondList, @NonNull RecyclerView thirdList, @NonNull TextView infoText) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.firstList = firstList;
        this.secondList = secondList;
        this.thirdList = thirdList;
        this.infoText = infoText;
    }

    @NonNull
    public static DialogDayOrderNumberInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDayOrderNumberInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater returns the root unattached; attaching happens below only on request, and
        // then parent must be non-null.
        View root = inflater.inflate(2131558530, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogDayOrderNumberInfoBinding bind(@NonNull View view) {
        // A root that is not a ConstraintLayout fails here with ClassCastException before any
        // lookup.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        // i always names the lookup in progress; if the list with ID 2131363016 is missing, the
        // message reports 2131363016 and the third list is never looked up.
        int i = 2131363015;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, 2131363015);
        if (recyclerView != null) {
            i = 2131363016;
            RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(view, 2131363016);
            if (recyclerView2 != null) {
                i = 2131363019;
                RecyclerView recyclerView3 = (RecyclerView) ViewBindings.findChildViewById(view, 2131363019);
                if (recyclerView3 != null) {
                    i = 2131363366;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131363366);
                    if (textView != null) {
                        // Reached only when all four children are non-null; the root fills both
                        // rootView and contentLayout.
                        return new DialogDayOrderNumberInfoBinding(constraintLayout, constraintLayout, recyclerView, recyclerView2, recyclerView3, textView);
                    }
                }
            }
        }
        // The message uses the resource name of i, so it names the first missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
