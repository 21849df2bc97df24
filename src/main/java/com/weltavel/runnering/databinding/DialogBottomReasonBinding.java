/*
 * Exposes a LinearLayout as the ViewBinding root; getRoot returns whatever object the public
 * rootView field currently holds.
 */
package com.weltavel.runnering.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogBottomReasonBinding implements ViewBinding {
    @NonNull
    public LinearLayout rootView;

    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
