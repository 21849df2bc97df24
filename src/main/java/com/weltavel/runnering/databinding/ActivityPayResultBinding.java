/*
 * Holds typed references to the views of the activity_pay_result layout, so callers need no
 * findViewById calls of their own. A caller goes through inflate, which inflates the layout and
 * passes its root to bind, or calls bind directly on a view it already has. bind looks up each
 * child by id and gives all of them to the constructor. Once built, the object only keeps these
 * references, and getRoot returns the top ConstraintLayout, which is the same view bind received.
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

public final class ActivityPayResultBinding implements ViewBinding
{
    /**
     * The view passed to bind, cast to ConstraintLayout; every other field refers to a view found
     * beneath it.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout sqTy;

    @NonNull
    public final android.widget.ImageView iconImage;

    @NonNull
    public final android.widget.ImageView statusImage;

    @NonNull
    public final android.widget.TextView tvZbRight;

    @NonNull
    public final android.widget.TextView tvZbSubMessage;

    @NonNull
    public final android.widget.TextView tvZbSubTitle;

    @NonNull
    public final android.widget.TextView tvZbTitle;

    @NonNull
    public final android.widget.TextView messageText;

    @NonNull
    public final android.widget.TextView amountText;

    @NonNull
    public final android.widget.TextView timeText;

    /**
     * Each argument is stored in the field at the same position, so tvZbLeftId2 becomes iconImage
     * and tvZbMessageId3 becomes statusImage; bind passes its locals in this same order.
     */
    public ActivityPayResultBinding(androidx.constraintlayout.widget.ConstraintLayout rootId0, androidx.constraintlayout.widget.ConstraintLayout sqTyId1, android.widget.ImageView tvZbLeftId2, android.widget.ImageView tvZbMessageId3, android.widget.TextView tvZbRightId4, android.widget.TextView tvZbSubMessageId5, android.widget.TextView tvZbSubTitleId6, android.widget.TextView tvZbTitleId7,
        android.widget.TextView messageText,
        android.widget.TextView amountText,
        android.widget.TextView timeText)
    {
        this.rootView = rootId0;
        this.sqTy = sqTyId1;
        this.iconImage = tvZbLeftId2;
        this.statusImage = tvZbMessageId3;
        this.tvZbRight = tvZbRightId4;
        this.tvZbSubMessage = tvZbSubMessageId5;
        this.tvZbSubTitle = tvZbSubTitleId6;
        this.tvZbTitle = tvZbTitleId7;
        this.messageText = messageText;
        this.amountText = amountText;
        this.timeText = timeText;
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
        // id is written before each lookup, so a break skips the return with id still naming the
        // first view that was not found; for example, if sqTy is found but iconImage is not, id
        // holds 2131362400 when the block is left.
        missingId: {
            id = 2131362127;
            // findChildViewById searches the children of view, not view itself; a view with the id
            // but of another class makes this assignment throw ClassCastException instead of
            // breaking out.
            androidx.constraintlayout.widget.ConstraintLayout sqTy = ViewBindings.findChildViewById(view, id);
            if (sqTy == null) {
                break missingId;
            }

            id = 2131362400;
            android.widget.ImageView iconImage = ViewBindings.findChildViewById(view, id);
            if (iconImage == null) {
                break missingId;
            }

            id = 2131362472;
            android.widget.ImageView statusImage = ViewBindings.findChildViewById(view, id);
            if (statusImage == null) {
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

            // The named R.id constants are checked the same way as the numeric ids; the order only
            // decides which missing view is reported when several are absent.
            id = R.id.message_text;
            android.widget.TextView messageText = ViewBindings.findChildViewById(view, id);
            if (messageText == null) {
              break missingId;
            }

            id = R.id.amount_text;
            android.widget.TextView amountText = ViewBindings.findChildViewById(view, id);
            if (amountText == null) {
              break missingId;
            }

            id = R.id.time_text;
            android.widget.TextView timeText = ViewBindings.findChildViewById(view, id);
            if (timeText == null) {
              break missingId;
            }

            // The cast needs the layout root to be a ConstraintLayout, and it runs only after
            // every child lookup has succeeded.
            return new ActivityPayResultBinding((androidx.constraintlayout.widget.ConstraintLayout) view, sqTy,
                    iconImage, statusImage, tvZbRight, tvZbSubMessage, tvZbSubTitle, tvZbTitle,
                    messageText, amountText, timeText);
        }
        // Reached only through a break, so id is the failing lookup's id, and getResourceName
        // turns it into a readable name for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivityPayResultBinding inflate(@NonNull
    LayoutInflater inflater, @Nullable
    ViewGroup parent, boolean attachToParent)
    {
        // attachToRoot is false so that parent, when given, only supplies layout params for the
        // root; the view is added explicitly below when asked.
        View root = inflater.inflate(R.layout.activity_pay_result, parent, false);
        // parent is marked @Nullable, but with attachToParent true a null parent makes addView
        // throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPayResultBinding inflate(@NonNull
    LayoutInflater inflater)
    {
        // No parent and no attaching, so the root gets no parent-derived layout params and comes
        // back detached.
        return inflate(inflater, null, false);
    }
}
