/*
 * Binds activity_photo_list, whose root view is itself a HackyViewPager, so bind makes no child
 * lookups. It casts the root and stores the same object in both fields.
 */
package com.weltavel.runnering.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weltavel.runnering.R;
import com.weltavel.runnering.view.HackyViewPager;

public final class ActivityPhotoListBinding implements ViewBinding
{
    @NonNull
    public final com.weltavel.runnering.view.HackyViewPager rootView;

    @NonNull
    public final HackyViewPager pager;

    public ActivityPhotoListBinding(com.weltavel.runnering.view.HackyViewPager rootId0, HackyViewPager pagerId1)
    {
        this.rootView = rootId0;
        this.pager = pagerId1;
    }

    @Override
    @NonNull
    public com.weltavel.runnering.view.HackyViewPager getRoot()
    {
        return rootView;
    }

    @NonNull
    public static ActivityPhotoListBinding bind(@NonNull
    View view)
    {
        // Only a null root is checked here; a root of another class throws ClassCastException at
        // the cast below instead.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        // The root view itself is the pager.
        HackyViewPager pager = (HackyViewPager) view;
        return new ActivityPhotoListBinding(pager, pager);
    }

    @NonNull
    public static ActivityPhotoListBinding inflate(@NonNull
    LayoutInflater inflater, @Nullable
    ViewGroup parent, boolean attachToParent)
    {
        // Inflated without attaching, so parent only supplies layout params; addView attaches the
        // root when asked.
        View root = inflater.inflate(R.layout.activity_photo_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPhotoListBinding inflate(@NonNull
    LayoutInflater inflater)
    {
        return inflate(inflater, null, false);
    }
}
