/*
 * Collects typed references to the views of the activity_register_login layout. The inflate
 * overloads inflate the layout unattached, add the root to a parent only when asked, and pass the
 * root to bind. bind looks up a fixed sequence of ids beneath the root, throws as soon as one has
 * no matching child, and otherwise hands the found views, in order, to the constructor. After that
 * the binding only holds final references, and getRoot returns the root ConstraintLayout.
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

public final class ActivityRegisterLoginBinding implements ViewBinding
{
    /**
     * The view bind received, cast to ConstraintLayout; all other fields are views found beneath
     * it.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;

    /**
     * Found by id 2131362055, the first id bind tries, so a layout without it fails before any
     * other lookup is made.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout llFooter;

    /**
     * Looked up second, by id 2131362056; the view in the layout under that id must be a
     * ConstraintLayout, or bind throws ClassCastException.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout tvCode;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout tvPassword;

    @NonNull
    public final android.widget.EditText edPhone;

    /**
     * Filled from constructor parameter pWdId5 and found by id 2131362238.
     */
    @NonNull
    public final android.widget.EditText pWd;

    @NonNull
    public final android.widget.ImageView ivClean;

    /**
     * Filled from constructor parameter ivXsId7 and found by id 2131362451.
     */
    @NonNull
    public final android.widget.ImageView ivXs;

    @NonNull
    public final android.widget.ImageView ivWx;

    @NonNull
    public final android.widget.ImageView ivQq;

    /**
     * A LinearLayout found by id 2131362574; it holds the same view object the layout holds under
     * that id.
     */
    @NonNull
    public final android.widget.LinearLayout lratyu;

    @NonNull
    public final android.widget.LinearLayout llYzm;

    @NonNull
    public final android.widget.LinearLayout llYzmxieyi;

    @NonNull
    public final android.widget.TextView tv1;

    @NonNull
    public final android.widget.TextView tv2;

    @NonNull
    public final android.widget.TextView tv3;

    @NonNull
    public final android.widget.TextView tvChangest;

    @NonNull
    public final android.widget.TextView tvForgetpwd;

    @NonNull
    public final android.widget.TextView tvParstyle;

    @NonNull
    public final android.widget.TextView tvStyle;

    @NonNull
    public final android.widget.TextView tvXy1;

    /**
     * Found by id 2131363628, the last of the numeric-id lookups in bind.
     */
    @NonNull
    public final android.widget.TextView tvYs;

    /**
     * First of the fields looked up by named R.id constants; from here the constructor parameters
     * have no Id suffix and match the field names.
     */
    @NonNull
    public final android.widget.ImageView eyeIcon;

    @NonNull
    public final android.widget.TextView loginText;

    @NonNull
    public final android.widget.TextView tvSetPwd;

    @NonNull
    public final android.widget.ImageView ivPwd;

    @NonNull
    public final android.widget.EditText etPwd;

    @NonNull
    public final android.widget.EditText etAccount;

    @NonNull
    public final android.widget.TextView tvRegister;

    @NonNull
    public final android.widget.ImageView ivAlipayVerify;

    @NonNull
    public final android.widget.ImageView wechatIcon;

    @NonNull
    public final android.widget.TextView agreementText;

    @NonNull
    public final android.widget.TextView forgotText;

    @NonNull
    public final android.widget.TextView tvLogin;

    @NonNull
    public final android.widget.TextView tabOneText;

    @NonNull
    public final android.widget.TextView policyText;

    /**
     * The last lookup in bind; a layout missing only this view still makes the whole bind fail.
     */
    @NonNull
    public final android.widget.LinearLayout thirdRow;

    /**
     * Stores its parameters by position, for example tvCodeId2 into tvCode and lratyuId10 into
     * lratyu. bind passes its locals in this same order, and since many parameters share a type,
     * reordering one side without the other would still compile but swap views between fields.
     */
    public ActivityRegisterLoginBinding(androidx.constraintlayout.widget.ConstraintLayout rootId0, androidx.constraintlayout.widget.ConstraintLayout llFooterId1, androidx.constraintlayout.widget.ConstraintLayout tvCodeId2, androidx.constraintlayout.widget.ConstraintLayout tvPasswordId3, android.widget.EditText edPhoneId4, android.widget.EditText pWdId5, android.widget.ImageView ivCleanId6, android.widget.ImageView ivXsId7, android.widget.ImageView ivWxId8, android.widget.ImageView ivQqId9, android.widget.LinearLayout lratyuId10, android.widget.LinearLayout llYzmId11, android.widget.LinearLayout llYzmxieyiId12, android.widget.TextView tv1Id13, android.widget.TextView tv2Id14, android.widget.TextView tv3Id15, android.widget.TextView tvChangestId16, android.widget.TextView tvForgetpwdId17, android.widget.TextView tvParstyleId18, android.widget.TextView tvStyleId19, android.widget.TextView tvXy1Id20, android.widget.TextView tvYsId21,
        android.widget.ImageView eyeIcon,
        android.widget.TextView loginText,
        android.widget.TextView tvSetPwd,
        android.widget.ImageView ivPwd,
        android.widget.EditText etPwd,
        android.widget.EditText etAccount,
        android.widget.TextView tvRegister,
        android.widget.ImageView ivAlipayVerify,
        android.widget.ImageView wechatIcon,
        android.widget.TextView agreementText,
        android.widget.TextView forgotText,
        android.widget.TextView tvLogin,
        android.widget.TextView tabOneText,
        android.widget.TextView policyText,
        android.widget.LinearLayout thirdRow)
    {
        this.rootView = rootId0;
        this.llFooter = llFooterId1;
        this.tvCode = tvCodeId2;
        this.tvPassword = tvPasswordId3;
        this.edPhone = edPhoneId4;
        this.pWd = pWdId5;
        this.ivClean = ivCleanId6;
        this.ivXs = ivXsId7;
        this.ivWx = ivWxId8;
        this.ivQq = ivQqId9;
        this.lratyu = lratyuId10;
        this.llYzm = llYzmId11;
        this.llYzmxieyi = llYzmxieyiId12;
        this.tv1 = tv1Id13;
        this.tv2 = tv2Id14;
        this.tv3 = tv3Id15;
        this.tvChangest = tvChangestId16;
        this.tvForgetpwd = tvForgetpwdId17;
        this.tvParstyle = tvParstyleId18;
        this.tvStyle = tvStyleId19;
        this.tvXy1 = tvXy1Id20;
        this.tvYs = tvYsId21;
        this.eyeIcon = eyeIcon;
        this.loginText = loginText;
        this.tvSetPwd = tvSetPwd;
        this.ivPwd = ivPwd;
        this.etPwd = etPwd;
        this.etAccount = etAccount;
        this.tvRegister = tvRegister;
        this.ivAlipayVerify = ivAlipayVerify;
        this.wechatIcon = wechatIcon;
        this.agreementText = agreementText;
        this.forgotText = forgotText;
        this.tvLogin = tvLogin;
        this.tabOneText = tabOneText;
        this.policyText = policyText;
        this.thirdRow = thirdRow;
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot()
    {
        return rootView;
    }

    @NonNull
    public static ActivityRegisterLoginBinding bind(@NonNull
    View view)
    {
        // id holds the view id being looked up, for the error message if it is missing.
        int id;
        // Each step writes id before calling findChildViewById, so a break leaves it on the
        // missing view: with llFooter and tvCode present but no child with id 2131362114, the
        // block ends with id holding 2131362114, and the exception names that resource.
        missingId: {
            id = 2131362055;
            // Only descendants of view are searched, and a found view of the wrong class throws
            // ClassCastException here instead of breaking out.
            androidx.constraintlayout.widget.ConstraintLayout llFooter = ViewBindings.findChildViewById(view, id);
            if (llFooter == null) {
                break missingId;
            }

            id = 2131362056;
            androidx.constraintlayout.widget.ConstraintLayout tvCode = ViewBindings.findChildViewById(view, id);
            if (tvCode == null) {
                break missingId;
            }

            id = 2131362114;
            androidx.constraintlayout.widget.ConstraintLayout tvPassword = ViewBindings.findChildViewById(view, id);
            if (tvPassword == null) {
                break missingId;
            }

            id = 2131362226;
            android.widget.EditText edPhone = ViewBindings.findChildViewById(view, id);
            if (edPhone == null) {
                break missingId;
            }

            id = 2131362238;
            android.widget.EditText pWd = ViewBindings.findChildViewById(view, id);
            if (pWd == null) {
                break missingId;
            }

            id = 2131362394;
            android.widget.ImageView ivClean = ViewBindings.findChildViewById(view, id);
            if (ivClean == null) {
                break missingId;
            }

            id = 2131362451;
            android.widget.ImageView ivXs = ViewBindings.findChildViewById(view, id);
            if (ivXs == null) {
                break missingId;
            }

            id = 2131362478;
            android.widget.ImageView ivWx = ViewBindings.findChildViewById(view, id);
            if (ivWx == null) {
                break missingId;
            }

            id = 2131362480;
            android.widget.ImageView ivQq = ViewBindings.findChildViewById(view, id);
            if (ivQq == null) {
                break missingId;
            }

            // The order matters only for reporting: when several views are missing, the earliest
            // in this sequence is the one named.
            id = 2131362574;
            android.widget.LinearLayout lratyu = ViewBindings.findChildViewById(view, id);
            if (lratyu == null) {
                break missingId;
            }

            id = 2131362601;
            android.widget.LinearLayout llYzm = ViewBindings.findChildViewById(view, id);
            if (llYzm == null) {
                break missingId;
            }

            id = 2131362607;
            android.widget.LinearLayout llYzmxieyi = ViewBindings.findChildViewById(view, id);
            if (llYzmxieyi == null) {
                break missingId;
            }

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

            // Found by id 2131363405 and stored as tv3.
            id = 2131363405;
            android.widget.TextView tv3 = ViewBindings.findChildViewById(view, id);
            if (tv3 == null) {
                break missingId;
            }

            id = 2131363493;
            android.widget.TextView tvChangest = ViewBindings.findChildViewById(view, id);
            if (tvChangest == null) {
                break missingId;
            }

            id = 2131363494;
            android.widget.TextView tvForgetpwd = ViewBindings.findChildViewById(view, id);
            if (tvForgetpwd == null) {
                break missingId;
            }

            id = 2131363497;
            android.widget.TextView tvParstyle = ViewBindings.findChildViewById(view, id);
            if (tvParstyle == null) {
                break missingId;
            }

            id = 2131363503;
            android.widget.TextView tvStyle = ViewBindings.findChildViewById(view, id);
            if (tvStyle == null) {
                break missingId;
            }

            id = 2131363536;
            android.widget.TextView tvXy1 = ViewBindings.findChildViewById(view, id);
            if (tvXy1 == null) {
                break missingId;
            }

            id = 2131363628;
            android.widget.TextView tvYs = ViewBindings.findChildViewById(view, id);
            if (tvYs == null) {
                break missingId;
            }

            // Named R.id constants take over from the numeric ids here, with the same missing-view
            // handling.
            id = R.id.eye_icon;
            android.widget.ImageView eyeIcon = ViewBindings.findChildViewById(view, id);
            if (eyeIcon == null) {
              break missingId;
            }

            id = R.id.login_text;
            android.widget.TextView loginText = ViewBindings.findChildViewById(view, id);
            if (loginText == null) {
              break missingId;
            }

            id = R.id.tv_set_pwd;
            android.widget.TextView tvSetPwd = ViewBindings.findChildViewById(view, id);
            if (tvSetPwd == null) {
              break missingId;
            }

            id = R.id.iv_pwd;
            android.widget.ImageView ivPwd = ViewBindings.findChildViewById(view, id);
            if (ivPwd == null) {
              break missingId;
            }

            id = R.id.et_pwd;
            android.widget.EditText etPwd = ViewBindings.findChildViewById(view, id);
            if (etPwd == null) {
              break missingId;
            }

            id = R.id.et_account;
            android.widget.EditText etAccount = ViewBindings.findChildViewById(view, id);
            if (etAccount == null) {
              break missingId;
            }

            id = R.id.tv_register;
            android.widget.TextView tvRegister = ViewBindings.findChildViewById(view, id);
            if (tvRegister == null) {
              break missingId;
            }

            // Looked up like the others; its presence is required even though no other method here
            // reads it.
            id = R.id.iv_alipay_verify;
            android.widget.ImageView ivAlipayVerify = ViewBindings.findChildViewById(view, id);
            if (ivAlipayVerify == null) {
              break missingId;
            }

            id = R.id.wechat_icon;
            android.widget.ImageView wechatIcon = ViewBindings.findChildViewById(view, id);
            if (wechatIcon == null) {
              break missingId;
            }

            id = R.id.agreement_text;
            android.widget.TextView agreementText = ViewBindings.findChildViewById(view, id);
            if (agreementText == null) {
              break missingId;
            }

            id = R.id.forgot_text;
            android.widget.TextView forgotText = ViewBindings.findChildViewById(view, id);
            if (forgotText == null) {
              break missingId;
            }

            id = R.id.tv_login;
            android.widget.TextView tvLogin = ViewBindings.findChildViewById(view, id);
            if (tvLogin == null) {
              break missingId;
            }

            id = R.id.tab_one_text;
            android.widget.TextView tabOneText = ViewBindings.findChildViewById(view, id);
            if (tabOneText == null) {
              break missingId;
            }

            id = R.id.policy_text;
            android.widget.TextView policyText = ViewBindings.findChildViewById(view, id);
            if (policyText == null) {
              break missingId;
            }

            id = R.id.third_row;
            android.widget.LinearLayout thirdRow = ViewBindings.findChildViewById(view, id);
            if (thirdRow == null) {
              break missingId;
            }

            // Every lookup has succeeded at this point; the cast then requires the root itself to
            // be a ConstraintLayout, or it throws ClassCastException.
            return new ActivityRegisterLoginBinding((androidx.constraintlayout.widget.ConstraintLayout) view,
                    llFooter, tvCode, tvPassword, edPhone, pWd, ivClean, ivXs, ivWx, ivQq, lratyu,
                    llYzm, llYzmxieyi,
                    tv1, tv2, tv3, tvChangest, tvForgetpwd, tvParstyle, tvStyle, tvXy1, tvYs,
                    eyeIcon, loginText, tvSetPwd, ivPwd, etPwd, etAccount, tvRegister,
                    ivAlipayVerify, wechatIcon, agreementText, forgotText, tvLogin, tabOneText,
                    policyText, thirdRow);
        }
        // Only reachable through a break, so the resource name of the failing id makes the message
        // readable.
        String missingId = view.getResources().getResourceName(id);
        // A missing view becomes a NullPointerException that names the id, so no returned binding
        // ever holds a null from a failed lookup.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivityRegisterLoginBinding inflate(@NonNull
    LayoutInflater inflater, @Nullable
    ViewGroup parent, boolean attachToParent)
    {
        // Inflated detached, so parent, if any, only sets layout params; the explicit addView
        // below attaches the root.
        View root = inflater.inflate(R.layout.activity_register_login, parent, false);
        // With attachToParent true, a null parent makes addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // If bind throws, the root stays added to parent whenever attachToParent was true.
        return bind(root);
    }

    @NonNull
    public static ActivityRegisterLoginBinding inflate(@NonNull
    LayoutInflater inflater)
    {
        // Equivalent to passing no parent and not attaching.
        return inflate(inflater, null, false);
    }
}
