/*
 * Wraps a layout whose LinearLayout root contains three RelativeLayout items, giving each a final
 * field. inflate builds the tree and calls bind. bind finds the items by id one after another and
 * throws with the missing item's resource name at the first failure, so a holder exists only when
 * all three are present.
 */
package com.weltavel.runnering.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityMainSettingBinding implements ViewBinding {
    @NonNull
    public final LinearLayout emsRoot;

    @NonNull
    public final RelativeLayout firstItem;

    @NonNull
    public final RelativeLayout secondItem;

    @NonNull
    public final RelativeLayout thirdItem;

    public ActivityMainSettingBinding(@NonNull LinearLayout rootView,
            @NonNull RelativeLayout firstItem, @NonNull RelativeLayout secondItem,
            @NonNull RelativeLayout thirdItem) {
        this.emsRoot = rootView;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.thirdItem = thirdItem;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return emsRoot;
    }

    @NonNull
    public static ActivityMainSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while keeping attachToRoot false yields layout params suited to parent
        // without attaching; a true attachToParent with no parent fails at addView with a
        // NullPointerException.
        View root = inflater.inflate(2131558457, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainSettingBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        missingId: {
            // If this first item is absent, the later two ids are never looked up, and the message
            // names only this one.
            id = 2131362969;
            RelativeLayout firstItem = ViewBindings.findChildViewById(rootView, id);
            if (firstItem == null) {
                break missingId;
            }

            id = 2131362973;
            RelativeLayout secondItem = ViewBindings.findChildViewById(rootView, id);
            if (secondItem == null) {
                break missingId;
            }

            id = 2131362974;
            RelativeLayout thirdItem = ViewBindings.findChildViewById(rootView, id);
            if (thirdItem == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast to succeed; a root of a different
            // class throws a ClassCastException even though all three items were found.
            return new ActivityMainSettingBinding((LinearLayout) rootView, firstItem, secondItem,
                    thirdItem);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
