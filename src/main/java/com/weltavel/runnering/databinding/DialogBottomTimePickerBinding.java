/*
 * Exposes a ConstraintLayout as the ViewBinding root; getRoot simply returns the current value of
 * the public, non-final rootView field.
 */
package com.weltavel.runnering.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DialogBottomTimePickerBinding implements ViewBinding {
    @NonNull
    public ConstraintLayout rootView;

    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
