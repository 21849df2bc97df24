/*
 * Wraps one layout whose ConstraintLayout root holds a LinePathView and three TextViews, exposing
 * them as final fields. inflate builds the tree and passes its root to bind. bind looks up the
 * four children in order and constructs the holder only when all are found; otherwise it throws,
 * naming the first missing id.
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

import com.weltavel.runnering.utils.custom_view.LinePathView;

public final class ActivityInsureSignNameBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout emsRoot;

    @NonNull
    public final LinePathView lpvSign;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    /**
     * Assigns the references without any lookup or null check; use bind to get a holder whose
     * fields are guaranteed to be found views.
     */
    public ActivityInsureSignNameBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinePathView lpvSign, @NonNull TextView firstText,
            @NonNull TextView secondText, @NonNull TextView thirdText) {
        this.emsRoot = rootView;
        this.lpvSign = lpvSign;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return emsRoot;
    }

    @NonNull
    public static ActivityInsureSignNameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityInsureSignNameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false gives the root layout params suited to parent
        // without attaching it; a true attachToParent with a null parent throws at addView.
        View root = inflater.inflate(2131558454, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityInsureSignNameBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        missingId: {
            // The LinePathView is looked up first, so when it is absent the error names its id and
            // the three text views are never searched.
            id = 2131362619;
            LinePathView lpvSign = ViewBindings.findChildViewById(rootView, id);
            if (lpvSign == null) {
                break missingId;
            }

            id = 2131363274;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = 2131363507;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            id = 2131363519;
            TextView thirdText = ViewBindings.findChildViewById(rootView, id);
            if (thirdText == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; a root of another type passes every lookup and
            // then fails this cast with a ClassCastException.
            return new ActivityInsureSignNameBinding((ConstraintLayout) rootView, lpvSign,
                    firstText, secondText, thirdText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
