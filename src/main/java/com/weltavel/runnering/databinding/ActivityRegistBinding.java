/*
 * Gives typed access to the views of the activity_regist layout. inflate inflates the layout
 * without attaching it, optionally adds the root to a parent, and then calls bind. bind walks a
 * fixed list of ids beneath the root, stops at the first id that has no matching child and throws,
 * and otherwise passes every view it found to the constructor. The resulting object keeps only
 * final references, and getRoot returns the root ConstraintLayout that bind was given.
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

public final class ActivityRegistBinding implements ViewBinding
{
    /**
     * The view passed to bind, cast to ConstraintLayout; the remaining fields refer to views found
     * beneath it.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;

    /**
     * Found by id 2131362055, the first lookup in bind; when the binding is built through bind
     * this and every later field is non-null, because bind throws before constructing with a
     * missing view.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout llQq;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout llWx;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout llYc;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout llYzm;

    @NonNull
    public final android.widget.EditText phone;

    @NonNull
    public final android.widget.EditText pwd;

    @NonNull
    public final android.widget.EditText tjrytytm;

    @NonNull
    public final android.widget.EditText yzm;

    /**
     * Set from constructor parameter ivFanhuiId9; bind finds it under id 2131362400.
     */
    @NonNull
    public final android.widget.ImageView ivBack;

    /**
     * Set from constructor parameter ivYinsiId10; bind finds it under id 2131362451.
     */
    @NonNull
    public final android.widget.ImageView rightIcon;

    @NonNull
    public final android.widget.TextView tv1;

    @NonNull
    public final android.widget.TextView tv2;

    @NonNull
    public final android.widget.TextView tv3;

    @NonNull
    public final android.widget.TextView tvAQq;

    @NonNull
    public final android.widget.TextView tvAWx;

    @NonNull
    public final android.widget.TextView tvBqq;

    @NonNull
    public final android.widget.TextView tvBwx;

    @NonNull
    public final android.widget.TextView tvDfks;

    @NonNull
    public final android.widget.TextView tvDlzc;

    /**
     * This field and the ones after it are found in bind by named R.id constants rather than
     * numeric ids, and their constructor parameters carry the field names.
     */
    @NonNull
    public final android.widget.TextView linkText;

    @NonNull
    public final android.widget.TextView tvGetCode;

    @NonNull
    public final android.widget.TextView tvSubmit;

    @NonNull
    public final android.widget.EditText etAccount;

    @NonNull
    public final android.widget.EditText etCode;

    @NonNull
    public final android.widget.EditText etPwd;

    @NonNull
    public final android.widget.EditText etConfirmPwd;

    @NonNull
    public final android.widget.TextView titleText;

    @NonNull
    public final android.widget.TextView labelOne;

    @NonNull
    public final android.widget.TextView labelThree;

    /**
     * Assigns each argument to the field at the same position. bind's return lists its locals in
     * this order, and because most parameters share a type, reordering one side without the other
     * would still compile but put views in the wrong fields.
     */
    public ActivityRegistBinding(androidx.constraintlayout.widget.ConstraintLayout rootId0, androidx.constraintlayout.widget.ConstraintLayout llQqId1, androidx.constraintlayout.widget.ConstraintLayout llWxId2, androidx.constraintlayout.widget.ConstraintLayout llYcId3, androidx.constraintlayout.widget.ConstraintLayout llYzmId4, android.widget.EditText phoneId5, android.widget.EditText pwdId6, android.widget.EditText tjrytytmId7, android.widget.EditText yzmId8, android.widget.ImageView ivFanhuiId9, android.widget.ImageView ivYinsiId10, android.widget.TextView tv1Id11, android.widget.TextView tv2Id12, android.widget.TextView tv3Id13, android.widget.TextView tvAQqId14, android.widget.TextView tvAWxId15, android.widget.TextView tvBqqId16, android.widget.TextView tvBwxId17, android.widget.TextView tvDfksId18, android.widget.TextView tvDlzcId19,
        android.widget.TextView linkText,
        android.widget.TextView tvGetCode,
        android.widget.TextView tvSubmit,
        android.widget.EditText etAccount,
        android.widget.EditText etCode,
        android.widget.EditText etPwd,
        android.widget.EditText etConfirmPwd,
        android.widget.TextView titleText,
        android.widget.TextView labelOne,
        android.widget.TextView labelThree)
    {
        this.rootView = rootId0;
        this.llQq = llQqId1;
        this.llWx = llWxId2;
        this.llYc = llYcId3;
        this.llYzm = llYzmId4;
        this.phone = phoneId5;
        this.pwd = pwdId6;
        this.tjrytytm = tjrytytmId7;
        this.yzm = yzmId8;
        this.ivBack = ivFanhuiId9;
        this.rightIcon = ivYinsiId10;
        this.tv1 = tv1Id11;
        this.tv2 = tv2Id12;
        this.tv3 = tv3Id13;
        this.tvAQq = tvAQqId14;
        this.tvAWx = tvAWxId15;
        this.tvBqq = tvBqqId16;
        this.tvBwx = tvBwxId17;
        this.tvDfks = tvDfksId18;
        this.tvDlzc = tvDlzcId19;
        this.linkText = linkText;
        this.tvGetCode = tvGetCode;
        this.tvSubmit = tvSubmit;
        this.etAccount = etAccount;
        this.etCode = etCode;
        this.etPwd = etPwd;
        this.etConfirmPwd = etConfirmPwd;
        this.titleText = titleText;
        this.labelOne = labelOne;
        this.labelThree = labelThree;
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot()
    {
        return rootView;
    }

    @NonNull
    public static ActivityRegistBinding bind(@NonNull
    View view)
    {
        // id holds the view id being looked up, for the error message if it is missing.
        int id;
        // Because id is set before every lookup, a break leaves it naming the missing view: if
        // llQq and llWx are found but llYc is not, id is 2131362079 when the block is left, and
        // the exception names that resource.
        missingId: {
            id = 2131362055;
            // findChildViewById only searches beneath view; a match of another class throws
            // ClassCastException at this assignment rather than breaking out.
            androidx.constraintlayout.widget.ConstraintLayout llQq = ViewBindings.findChildViewById(view, id);
            if (llQq == null) {
                break missingId;
            }

            id = 2131362077;
            androidx.constraintlayout.widget.ConstraintLayout llWx = ViewBindings.findChildViewById(view, id);
            if (llWx == null) {
                break missingId;
            }

            id = 2131362079;
            androidx.constraintlayout.widget.ConstraintLayout llYc = ViewBindings.findChildViewById(view, id);
            if (llYc == null) {
                break missingId;
            }

            id = 2131362114;
            androidx.constraintlayout.widget.ConstraintLayout llYzm = ViewBindings.findChildViewById(view, id);
            if (llYzm == null) {
                break missingId;
            }

            // Lookups run in a fixed order and the first missing view ends the search, so later
            // ids are never looked up when an earlier one is absent.
            id = 2131362226;
            android.widget.EditText phone = ViewBindings.findChildViewById(view, id);
            if (phone == null) {
                break missingId;
            }

            id = 2131362230;
            android.widget.EditText pwd = ViewBindings.findChildViewById(view, id);
            if (pwd == null) {
                break missingId;
            }

            id = 2131362232;
            android.widget.EditText tjrytytm = ViewBindings.findChildViewById(view, id);
            if (tjrytytm == null) {
                break missingId;
            }

            id = 2131362238;
            android.widget.EditText yzm = ViewBindings.findChildViewById(view, id);
            if (yzm == null) {
                break missingId;
            }

            id = 2131362400;
            android.widget.ImageView ivBack = ViewBindings.findChildViewById(view, id);
            if (ivBack == null) {
                break missingId;
            }

            id = 2131362451;
            android.widget.ImageView rightIcon = ViewBindings.findChildViewById(view, id);
            if (rightIcon == null) {
                break missingId;
            }

            // The TextView lookups use the same check; a view found under one of these ids that is
            // not a TextView fails by cast, not by break.
            id = 2131363203;
            android.widget.TextView tv1 = ViewBindings.findChildViewById(view, id);
            if (tv1 == null) {
                break missingId;
            }

            id = 2131363224;
            android.widget.TextView tv2 = ViewBindings.findChildViewById(view, id);
            if (tv2 == null) {
                break missingId;
            }

            id = 2131363278;
            android.widget.TextView tv3 = ViewBindings.findChildViewById(view, id);
            if (tv3 == null) {
                break missingId;
            }

            id = 2131363345;
            android.widget.TextView tvAQq = ViewBindings.findChildViewById(view, id);
            if (tvAQq == null) {
                break missingId;
            }

            id = 2131363497;
            android.widget.TextView tvAWx = ViewBindings.findChildViewById(view, id);
            if (tvAWx == null) {
                break missingId;
            }

            id = 2131363498;
            android.widget.TextView tvBqq = ViewBindings.findChildViewById(view, id);
            if (tvBqq == null) {
                break missingId;
            }

            id = 2131363554;
            android.widget.TextView tvBwx = ViewBindings.findChildViewById(view, id);
            if (tvBwx == null) {
                break missingId;
            }

            id = 2131363628;
            android.widget.TextView tvDfks = ViewBindings.findChildViewById(view, id);
            if (tvDfks == null) {
                break missingId;
            }

            // From here the ids come from R.id fields; reporting still works the same way, because
            // id receives each value before its lookup.
            id = R.id.tv_dlzc;
            android.widget.TextView tvDlzc = ViewBindings.findChildViewById(view, id);
            if (tvDlzc == null) {
                break missingId;
            }

            id = R.id.link_text;
            android.widget.TextView linkText = ViewBindings.findChildViewById(view, id);
            if (linkText == null) {
              break missingId;
            }

            id = R.id.tv_get_code;
            android.widget.TextView tvGetCode = ViewBindings.findChildViewById(view, id);
            if (tvGetCode == null) {
              break missingId;
            }

            id = R.id.tv_submit;
            android.widget.TextView tvSubmit = ViewBindings.findChildViewById(view, id);
            if (tvSubmit == null) {
              break missingId;
            }

            id = R.id.et_account;
            android.widget.EditText etAccount = ViewBindings.findChildViewById(view, id);
            if (etAccount == null) {
              break missingId;
            }

            id = R.id.et_code;
            android.widget.EditText etCode = ViewBindings.findChildViewById(view, id);
            if (etCode == null) {
              break missingId;
            }

            id = R.id.et_pwd;
            android.widget.EditText etPwd = ViewBindings.findChildViewById(view, id);
            if (etPwd == null) {
              break missingId;
            }

            // Every id in this list is required: a layout without et_confirm_pwd fails here even
            // when all earlier views exist.
            id = R.id.et_confirm_pwd;
            android.widget.EditText etConfirmPwd = ViewBindings.findChildViewById(view, id);
            if (etConfirmPwd == null) {
              break missingId;
            }

            id = R.id.title_text;
            android.widget.TextView titleText = ViewBindings.findChildViewById(view, id);
            if (titleText == null) {
              break missingId;
            }

            id = R.id.label_one;
            android.widget.TextView labelOne = ViewBindings.findChildViewById(view, id);
            if (labelOne == null) {
              break missingId;
            }

            id = R.id.label_three;
            android.widget.TextView labelThree = ViewBindings.findChildViewById(view, id);
            if (labelThree == null) {
              break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout, and it runs only after
            // every child lookup has succeeded.
            return new ActivityRegistBinding((androidx.constraintlayout.widget.ConstraintLayout) view, llQq, llWx,
                    llYc, llYzm, phone, pwd, tjrytytm, yzm, ivBack, rightIcon, tv1, tv2, tv3,
                    tvAQq, tvAWx, tvBqq,
                    tvBwx, tvDfks, tvDlzc, linkText, tvGetCode, tvSubmit, etAccount, etCode, etPwd,
                    etConfirmPwd, titleText, labelOne, labelThree);
        }
        // Reached only through a break, so id holds the failing lookup's id; getResourceName turns
        // it into a readable name.
        String missingId = view.getResources().getResourceName(id);
        // A missing view surfaces as a NullPointerException carrying that name, never as a null
        // field in a returned binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivityRegistBinding inflate(@NonNull
    LayoutInflater inflater, @Nullable
    ViewGroup parent, boolean attachToParent)
    {
        // attachToRoot is false here so that parent, when non-null, lends layout params without
        // the root being added; attaching happens just below.
        View root = inflater.inflate(R.layout.activity_regist, parent, false);
        // parent is @Nullable, but with attachToParent true a null parent makes addView throw
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attaching, so if a lookup fails and bind throws, the root has
        // already been added to parent.
        return bind(root);
    }

    @NonNull
    public static ActivityRegistBinding inflate(@NonNull
    LayoutInflater inflater)
    {
        // Shortcut for a detached root with no parent layout params.
        return inflate(inflater, null, false);
    }
}
