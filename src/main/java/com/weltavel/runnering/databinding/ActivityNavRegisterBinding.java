/*
 * Binds sixteen views of the activity_nav_register layout, among them four EditText inputs with
 * their error TextViews, to typed, non-null fields. inflate creates the tree and passes its root
 * to bind, which looks the views up by id in field order and throws at the first one not found.
 * The private constructor is reached only when all of them are present, and the root has to be a
 * LinearLayout.
 */
package com.weltavel.runnering.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltavel.runnering.R;

/**
 * Views of res/layout/activity_nav_register.xml that its screen uses.
 * All are required.
 */
public final class ActivityNavRegisterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLogo;

  /**
   * EditText extends TextView, but bind requires an EditText or a subclass at et_account, not just
   * any TextView.
   */
  @NonNull
  public final EditText etAccount;

  @NonNull
  public final TextView tvPhoneError;

  @NonNull
  public final LinearLayout layoutCode;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final TextView tvCodeError;

  /**
   * etPwd and etConfirmPwd share a type and sit next to each other in the parameter list, so
   * swapping them in bind's constructor call would compile and exchange the two fields.
   */
  @NonNull
  public final EditText etPwd;

  @NonNull
  public final EditText etConfirmPwd;

  @NonNull
  public final TextView tvPwdError;

  @NonNull
  public final ImageView ivPrivacy;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvUserPrivacy;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Bound from R.id.tv_version, whereas ActivityNewMainBinding's field of the same name comes from
   * R.id.tv_version_main.
   */
  @NonNull
  public final TextView tvVersion;

  /**
   * Private; only bind calls it, and only after each of the sixteen lookups returned non-null.
   */
  private ActivityNavRegisterBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivLogo, @NonNull EditText etAccount, @NonNull TextView tvPhoneError,
      @NonNull LinearLayout layoutCode, @NonNull EditText etCode, @NonNull TextView tvGetCode,
      @NonNull TextView tvCodeError, @NonNull EditText etPwd, @NonNull EditText etConfirmPwd,
      @NonNull TextView tvPwdError, @NonNull ImageView ivPrivacy, @NonNull TextView tvPrivacy,
      @NonNull TextView tvUserPrivacy, @NonNull TextView tvSubmit, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivLogo = ivLogo;
    this.etAccount = etAccount;
    this.tvPhoneError = tvPhoneError;
    this.layoutCode = layoutCode;
    this.etCode = etCode;
    this.tvGetCode = tvGetCode;
    this.tvCodeError = tvCodeError;
    this.etPwd = etPwd;
    this.etConfirmPwd = etConfirmPwd;
    this.tvPwdError = tvPwdError;
    this.ivPrivacy = ivPrivacy;
    this.tvPrivacy = tvPrivacy;
    this.tvUserPrivacy = tvUserPrivacy;
    this.tvSubmit = tvSubmit;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNavRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false leave the root detached, with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNavRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. With attachToParent true the root is added below, so parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.activity_nav_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNavRegisterBinding bind(@NonNull View rootView) {
    // The first missing view ends the search; its id names it in the exception.
    int id;
    missingId: {
      // iv_back is searched first, so a layout lacking every view reports iv_back in the
      // exception.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      // The generic result of findChildViewById is cast on assignment, so a view with this id that
      // is not an EditText throws ClassCastException rather than taking the break.
      id = R.id.et_account;
      EditText etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.tv_phone_error;
      TextView tvPhoneError = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneError == null) {
        break missingId;
      }

      id = R.id.layout_code;
      LinearLayout layoutCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutCode == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      // tv_get_code is looked up after et_code, so if both are absent the message names et_code.
      id = R.id.tv_get_code;
      TextView tvGetCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCode == null) {
        break missingId;
      }

      id = R.id.tv_code_error;
      TextView tvCodeError = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeError == null) {
        break missingId;
      }

      id = R.id.et_pwd;
      EditText etPwd = ViewBindings.findChildViewById(rootView, id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.et_confirm_pwd;
      EditText etConfirmPwd = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmPwd == null) {
        break missingId;
      }

      id = R.id.tv_pwd_error;
      TextView tvPwdError = ViewBindings.findChildViewById(rootView, id);
      if (tvPwdError == null) {
        break missingId;
      }

      id = R.id.iv_privacy;
      ImageView ivPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (ivPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      // tv_privacy and tv_user_privacy are separate TextViews and both must exist; the second is
      // checked only after iv_privacy and tv_privacy were found.
      id = R.id.tv_user_privacy;
      TextView tvUserPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvUserPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new ActivityNavRegisterBinding((LinearLayout) rootView, ivBack, ivLogo, etAccount,
          tvPhoneError, layoutCode, etCode, tvGetCode, tvCodeError, etPwd, etConfirmPwd,
          tvPwdError, ivPrivacy, tvPrivacy, tvUserPrivacy, tvSubmit, tvVersion);
    }
    // getResourceName gives package:type/entry, e.g. com.weltavel.runnering:id/tv_submit when only
    // that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
