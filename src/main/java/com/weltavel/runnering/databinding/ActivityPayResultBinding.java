package com.weltavel.runnering.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltavel.runnering.R;

/**
 * Holds the views of the activity_pay_result layout. Fields are set once in the constructor, and
 * bind builds an instance only after all seven child lookups succeed, so none is null on that
 * path.
 */
public final class ActivityPayResultBinding implements ViewBinding
{
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout sqTy;

    @NonNull
    public final android.widget.ImageView tvZbLeft;

    @NonNull
    public final android.widget.ImageView tvZbMessage;

    @NonNull
    public final android.widget.TextView tvZbRight;

    @NonNull
    public final android.widget.TextView tvZbSubMessage;

    @NonNull
    public final android.widget.TextView tvZbSubTitle;

    @NonNull
    public final android.widget.TextView tvZbTitle;

    public ActivityPayResultBinding(androidx.constraintlayout.widget.ConstraintLayout rootId0, androidx.constraintlayout.widget.ConstraintLayout sqTyId1, android.widget.ImageView tvZbLeftId2, android.widget.ImageView tvZbMessageId3, android.widget.TextView tvZbRightId4, android.widget.TextView tvZbSubMessageId5, android.widget.TextView tvZbSubTitleId6, android.widget.TextView tvZbTitleId7)
    {
        this.rootView = rootId0;
        this.sqTy = sqTyId1;
        this.tvZbLeft = tvZbLeftId2;
        this.tvZbMessage = tvZbMessageId3;
        this.tvZbRight = tvZbRightId4;
        this.tvZbSubMessage = tvZbSubMessageId5;
        this.tvZbSubTitle = tvZbSubTitleId6;
        this.tvZbTitle = tvZbTitleId7;
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot()
    {
        return rootView;
    }

    @NonNull
    public static ActivityPayResultBinding bind(@NonNull
    View view)
    {
        // id holds the view id being looked up, for the error message if it is missing.
        int id;
        // Each failed lookup breaks out of this block to the throw below. The return at its end is
        // the only exit when every view is found.
        missingId: {
            id = 2131362127;
            // The found view is cast to the declared type on assignment. A view of another class
            // under this id throws ClassCastException instead of reaching the break.
            androidx.constraintlayout.widget.ConstraintLayout sqTy = ViewBindings.findChildViewById(view, id);
            if (sqTy == null) {
                break missingId;
            }

            id = 2131362400;
            android.widget.ImageView tvZbLeft = ViewBindings.findChildViewById(view, id);
            if (tvZbLeft == null) {
                break missingId;
            }

            id = 2131362472;
            android.widget.ImageView tvZbMessage = ViewBindings.findChildViewById(view, id);
            if (tvZbMessage == null) {
                break missingId;
            }

            id = 2131363387;
            android.widget.TextView tvZbRight = ViewBindings.findChildViewById(view, id);
            if (tvZbRight == null) {
                break missingId;
            }

            id = 2131363388;
            android.widget.TextView tvZbSubMessage = ViewBindings.findChildViewById(view, id);
            if (tvZbSubMessage == null) {
                break missingId;
            }

            id = 2131363484;
            android.widget.TextView tvZbSubTitle = ViewBindings.findChildViewById(view, id);
            if (tvZbSubTitle == null) {
                break missingId;
            }

            id = 2131363580;
            android.widget.TextView tvZbTitle = ViewBindings.findChildViewById(view, id);
            if (tvZbTitle == null) {
                break missingId;
            }

            // The root must itself be a ConstraintLayout; any other root type throws
            // ClassCastException here.
            return new ActivityPayResultBinding((androidx.constraintlayout.widget.ConstraintLayout) view, sqTy,
                    tvZbLeft, tvZbMessage, tvZbRight, tvZbSubMessage, tvZbSubTitle, tvZbTitle);
        }
        // id still holds the lookup that failed, so the message names the first missing view in
        // the order above.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivityPayResultBinding inflate(@NonNull
    LayoutInflater inflater, @Nullable
    ViewGroup parent, boolean attachToParent)
    {
        // The parent is passed so the root's layout parameters are built for it. Attaching is done
        // separately so bind gets the inflated root, not the parent.
        View root = inflater.inflate(R.layout.activity_pay_result, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPayResultBinding inflate(@NonNull
    LayoutInflater inflater)
    {
        // With no parent, the root's layout_ attributes are not applied and nothing is attached.
        return inflate(inflater, null, false);
    }
}
