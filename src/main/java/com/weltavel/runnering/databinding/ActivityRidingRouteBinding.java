/*
 * Wraps a publicly assignable root ConstraintLayout and hands it back from getRoot, as the
 * ViewBinding contract requires.
 */
package com.weltavel.runnering.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityRidingRouteBinding implements ViewBinding
{
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout rootView;

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot()
    {
        return rootView;
    }
}
