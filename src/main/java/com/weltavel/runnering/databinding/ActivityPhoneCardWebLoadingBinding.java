/*
 * Binds the activity_phone_card_web_loading layout to typed fields. inflate inflates it and hands
 * the root LinearLayout to bind. bind finds a ConstraintLayout, an ImageView, a TextView and a
 * WebView beneath that root by id and passes them to the constructor, and getRoot then returns the
 * LinearLayout.
 */
package com.weltavel.runnering.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltavel.runnering.R;

public final class ActivityPhoneCardWebLoadingBinding implements ViewBinding
{
    @NonNull
    public final android.widget.LinearLayout rootView;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout scsgh;

    @NonNull
    public final android.widget.ImageView ivBack;

    @NonNull
    public final android.widget.TextView tvJd;

    @NonNull
    public final android.webkit.WebView contentWebView;

    /**
     * Stores its arguments by position, so ivDgId2 lands in ivBack, tvJdId3 in tvJd and websId4 in
     * contentWebView.
     */
    public ActivityPhoneCardWebLoadingBinding(android.widget.LinearLayout rootId0, androidx.constraintlayout.widget.ConstraintLayout scsghId1, android.widget.ImageView ivDgId2, android.widget.TextView tvJdId3, android.webkit.WebView websId4)
    {
        this.rootView = rootId0;
        this.scsgh = scsghId1;
        this.ivBack = ivDgId2;
        this.tvJd = tvJdId3;
        this.contentWebView = websId4;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot()
    {
        return rootView;
    }

    @NonNull
    public static ActivityPhoneCardWebLoadingBinding bind(@NonNull
    View view)
    {
        // id holds the view id being looked up, for the error message if it is missing.
        int id;
        // A null lookup breaks out with id still set to that lookup's value, for example
        // 2131363748 when no WebView child exists, and the code after the block reports that id.
        missingId: {
            id = 2131362127;
            androidx.constraintlayout.widget.ConstraintLayout scsgh = ViewBindings.findChildViewById(view, id);
            if (scsgh == null) {
                break missingId;
            }

            id = 2131362400;
            android.widget.ImageView ivBack = ViewBindings.findChildViewById(view, id);
            if (ivBack == null) {
                break missingId;
            }

            id = 2131363580;
            android.widget.TextView tvJd = ViewBindings.findChildViewById(view, id);
            if (tvJd == null) {
                break missingId;
            }

            id = 2131363748;
            android.webkit.WebView contentWebView = ViewBindings.findChildViewById(view, id);
            if (contentWebView == null) {
                break missingId;
            }

            // The root must be a LinearLayout; a root of any other class throws ClassCastException
            // here, after all four children were found.
            return new ActivityPhoneCardWebLoadingBinding((android.widget.LinearLayout) view, scsgh, ivBack, tvJd,
                    contentWebView);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivityPhoneCardWebLoadingBinding inflate(@NonNull
    LayoutInflater inflater, @Nullable
    ViewGroup parent, boolean attachToParent)
    {
        // Inflated unattached, so parent only contributes layout params; attaching is done below
        // on request, and parent must then be non-null.
        View root = inflater.inflate(R.layout.activity_phone_card_web_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPhoneCardWebLoadingBinding inflate(@NonNull
    LayoutInflater inflater)
    {
        // With no parent and no attaching, the root is returned detached.
        return inflate(inflater, null, false);
    }
}
