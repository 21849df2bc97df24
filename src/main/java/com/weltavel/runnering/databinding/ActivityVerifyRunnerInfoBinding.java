/*
 * Binds activity_verify_runner_info: a root LinearLayout and twenty-seven child views, among them
 * one EditText and two nested LinearLayouts alongside ImageViews and TextViews. inflate creates
 * the tree and gives its root to bind. bind looks up every child by id in field order and stops
 * with an exception naming the first id not found. Only when all are found does the private
 * constructor run, so every field of a binding is set once and non-null.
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
 * Views of res/layout/activity_verify_runner_info.xml that its screen uses.
 * All are required.
 */
public final class ActivityVerifyRunnerInfoBinding implements ViewBinding {
  /**
   * Typed LinearLayout because bind casts the root to it; getRoot returns it under that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * ivBack and tvLogout are the first two checks, so a layout missing both reports iv_back.
   */
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvIdCardNameLabel;

  /**
   * etIdCardName is the only EditText. Its lookup assigns to an EditText local, so a plain
   * TextView under et_id_card_name fails with ClassCastException.
   */
  @NonNull
  public final EditText etIdCardName;

  @NonNull
  public final TextView tvIdCardNumberLabel;

  /**
   * tvIdCardNumber is typed TextView, so the layout may still use an EditText under
   * tv_id_card_number, since that class extends TextView.
   */
  @NonNull
  public final TextView tvIdCardNumber;

  @NonNull
  public final TextView tvIdCardStartDateLabel;

  @NonNull
  public final TextView tvIdCardStartDate;

  @NonNull
  public final TextView tvIdCardEffectiveDateLabel;

  @NonNull
  public final TextView tvIdCardEffectiveDate;

  /**
   * ivIdCardLongTerm and tvIdCardLongTerm are found under separate ids, so both entries must exist
   * for bind to succeed.
   */
  @NonNull
  public final ImageView ivIdCardLongTerm;

  @NonNull
  public final TextView tvIdCardLongTerm;

  @NonNull
  public final TextView tvIdCardPositiveLabel;

  @NonNull
  public final ImageView ivIdCardPositive;

  @NonNull
  public final ImageView ivIdCardPositiveAdd;

  @NonNull
  public final TextView tvIdCardPositiveAdd;

  @NonNull
  public final ImageView ivIdCardNegative;

  @NonNull
  public final ImageView ivIdCardNegativeAdd;

  @NonNull
  public final TextView tvIdCardNegativeAdd;

  @NonNull
  public final TextView tvMedicalCertificateLabel;

  /**
   * llMedicalCertificate and llChooseTown share the root's class but are found by id among its
   * descendants, not by the root cast.
   */
  @NonNull
  public final LinearLayout llMedicalCertificate;

  @NonNull
  public final ImageView ivMedicalCertificate;

  @NonNull
  public final ImageView ivMedicalCertificateAdd;

  @NonNull
  public final TextView tvChooseTownLabel;

  @NonNull
  public final LinearLayout llChooseTown;

  @NonNull
  public final TextView tvTownName;

  @NonNull
  public final TextView tvNext;

  /**
   * Twenty-eight parameters in the lookup order of bind. Most are TextView or ImageView, so a
   * swapped argument compiles and binds the wrong view.
   */
  private ActivityVerifyRunnerInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull TextView tvLogout, @NonNull TextView tvIdCardNameLabel,
      @NonNull EditText etIdCardName, @NonNull TextView tvIdCardNumberLabel,
      @NonNull TextView tvIdCardNumber, @NonNull TextView tvIdCardStartDateLabel,
      @NonNull TextView tvIdCardStartDate, @NonNull TextView tvIdCardEffectiveDateLabel,
      @NonNull TextView tvIdCardEffectiveDate, @NonNull ImageView ivIdCardLongTerm,
      @NonNull TextView tvIdCardLongTerm, @NonNull TextView tvIdCardPositiveLabel,
      @NonNull ImageView ivIdCardPositive, @NonNull ImageView ivIdCardPositiveAdd,
      @NonNull TextView tvIdCardPositiveAdd, @NonNull ImageView ivIdCardNegative,
      @NonNull ImageView ivIdCardNegativeAdd, @NonNull TextView tvIdCardNegativeAdd,
      @NonNull TextView tvMedicalCertificateLabel, @NonNull LinearLayout llMedicalCertificate,
      @NonNull ImageView ivMedicalCertificate, @NonNull ImageView ivMedicalCertificateAdd,
      @NonNull TextView tvChooseTownLabel, @NonNull LinearLayout llChooseTown,
      @NonNull TextView tvTownName, @NonNull TextView tvNext) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvLogout = tvLogout;
    this.tvIdCardNameLabel = tvIdCardNameLabel;
    this.etIdCardName = etIdCardName;
    this.tvIdCardNumberLabel = tvIdCardNumberLabel;
    this.tvIdCardNumber = tvIdCardNumber;
    this.tvIdCardStartDateLabel = tvIdCardStartDateLabel;
    this.tvIdCardStartDate = tvIdCardStartDate;
    this.tvIdCardEffectiveDateLabel = tvIdCardEffectiveDateLabel;
    this.tvIdCardEffectiveDate = tvIdCardEffectiveDate;
    this.ivIdCardLongTerm = ivIdCardLongTerm;
    this.tvIdCardLongTerm = tvIdCardLongTerm;
    this.tvIdCardPositiveLabel = tvIdCardPositiveLabel;
    this.ivIdCardPositive = ivIdCardPositive;
    this.ivIdCardPositiveAdd = ivIdCardPositiveAdd;
    this.tvIdCardPositiveAdd = tvIdCardPositiveAdd;
    this.ivIdCardNegative = ivIdCardNegative;
    this.ivIdCardNegativeAdd = ivIdCardNegativeAdd;
    this.tvIdCardNegativeAdd = tvIdCardNegativeAdd;
    this.tvMedicalCertificateLabel = tvMedicalCertificateLabel;
    this.llMedicalCertificate = llMedicalCertificate;
    this.ivMedicalCertificate = ivMedicalCertificate;
    this.ivMedicalCertificateAdd = ivMedicalCertificateAdd;
    this.tvChooseTownLabel = tvChooseTownLabel;
    this.llChooseTown = llChooseTown;
    this.tvTownName = tvTownName;
    this.tvNext = tvNext;
  }

  /**
   * Returns the same root bind received, typed LinearLayout; the binding never replaces it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerifyRunnerInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes produce no layout params, and the caller must
    // attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifyRunnerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root; returning the parent
    // instead would make bind search and cast the wrong view. A true attachToParent then relies on
    // addView and a non-null parent.
    View root = inflater.inflate(R.layout.activity_verify_runner_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerifyRunnerInfoBinding bind(@NonNull View rootView) {
    // The first missing view ends the search; its id names it in the exception.
    int id;
    // Each lookup sets id first, and any null jumps past the return to the throw below, so id
    // always names the failing entry.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      TextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tv_id_card_name_label;
      TextView tvIdCardNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvIdCardNameLabel == null) {
        break missingId;
      }

      // Example: with everything up to tv_id_card_name_label present and et_id_card_name absent,
      // id is R.id.et_id_card_name at the break and the remaining twenty-three lookups are
      // skipped.
      id = R.id.et_id_card_name;
      EditText etIdCardName = ViewBindings.findChildViewById(rootView, id);
      if (etIdCardName == null) {
        break missingId;
      }

      id = R.id.tv_id_card_number_label;
      TextView tvIdCardNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvIdCardNumberLabel == null) {
        break missingId;
      }

      id = R.id.tv_id_card_number;
      TextView tvIdCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvIdCardNumber == null) {
        break missingId;
      }

      id = R.id.tv_id_card_start_date_label;
      TextView tvIdCardStartDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvIdCardStartDateLabel == null) {
        break missingId;
      }

      // Each start and effective date value has its own label id, and label and value are each
      // required on their own.
      id = R.id.tv_id_card_start_date;
      TextView tvIdCardStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvIdCardStartDate == null) {
        break missingId;
      }

      id = R.id.tv_id_card_effective_date_label;
      TextView tvIdCardEffectiveDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvIdCardEffectiveDateLabel == null) {
        break missingId;
      }

      id = R.id.tv_id_card_effective_date;
      TextView tvIdCardEffectiveDate = ViewBindings.findChildViewById(rootView, id);
      if (tvIdCardEffectiveDate == null) {
        break missingId;
      }

      id = R.id.iv_id_card_long_term;
      ImageView ivIdCardLongTerm = ViewBindings.findChildViewById(rootView, id);
      if (ivIdCardLongTerm == null) {
        break missingId;
      }

      id = R.id.tv_id_card_long_term;
      TextView tvIdCardLongTerm = ViewBindings.findChildViewById(rootView, id);
      if (tvIdCardLongTerm == null) {
        break missingId;
      }

      id = R.id.tv_id_card_positive_label;
      TextView tvIdCardPositiveLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvIdCardPositiveLabel == null) {
        break missingId;
      }

      id = R.id.iv_id_card_positive;
      ImageView ivIdCardPositive = ViewBindings.findChildViewById(rootView, id);
      if (ivIdCardPositive == null) {
        break missingId;
      }

      // The positive and negative groups each bind an ImageView, an ImageView with the add suffix
      // and a TextView with the add suffix. All six are required, and the positive three are
      // checked first.
      id = R.id.iv_id_card_positive_add;
      ImageView ivIdCardPositiveAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivIdCardPositiveAdd == null) {
        break missingId;
      }

      id = R.id.tv_id_card_positive_add;
      TextView tvIdCardPositiveAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvIdCardPositiveAdd == null) {
        break missingId;
      }

      id = R.id.iv_id_card_negative;
      ImageView ivIdCardNegative = ViewBindings.findChildViewById(rootView, id);
      if (ivIdCardNegative == null) {
        break missingId;
      }

      id = R.id.iv_id_card_negative_add;
      ImageView ivIdCardNegativeAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivIdCardNegativeAdd == null) {
        break missingId;
      }

      id = R.id.tv_id_card_negative_add;
      TextView tvIdCardNegativeAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvIdCardNegativeAdd == null) {
        break missingId;
      }

      id = R.id.tv_medical_certificate_label;
      TextView tvMedicalCertificateLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvMedicalCertificateLabel == null) {
        break missingId;
      }

      // llMedicalCertificate is looked up into a LinearLayout local, so the layout entry must be a
      // LinearLayout or a subclass.
      id = R.id.ll_medical_certificate;
      LinearLayout llMedicalCertificate = ViewBindings.findChildViewById(rootView, id);
      if (llMedicalCertificate == null) {
        break missingId;
      }

      // These two images are checked right after llMedicalCertificate. findChildViewById searches
      // the whole tree below rootView, so they need not be direct children of the root.
      id = R.id.iv_medical_certificate;
      ImageView ivMedicalCertificate = ViewBindings.findChildViewById(rootView, id);
      if (ivMedicalCertificate == null) {
        break missingId;
      }

      id = R.id.iv_medical_certificate_add;
      ImageView ivMedicalCertificateAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivMedicalCertificateAdd == null) {
        break missingId;
      }

      id = R.id.tv_choose_town_label;
      TextView tvChooseTownLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseTownLabel == null) {
        break missingId;
      }

      id = R.id.ll_choose_town;
      LinearLayout llChooseTown = ViewBindings.findChildViewById(rootView, id);
      if (llChooseTown == null) {
        break missingId;
      }

      id = R.id.tv_town_name;
      TextView tvTownName = ViewBindings.findChildViewById(rootView, id);
      if (tvTownName == null) {
        break missingId;
      }

      // tv_next is the last lookup, so it is reported only when every earlier view exists.
      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      // All twenty-seven children were found; the root cast remains and throws ClassCastException
      // if rootView is not a LinearLayout.
      return new ActivityVerifyRunnerInfoBinding((LinearLayout) rootView, ivBack, tvLogout,
          tvIdCardNameLabel, etIdCardName, tvIdCardNumberLabel, tvIdCardNumber,
          tvIdCardStartDateLabel, tvIdCardStartDate, tvIdCardEffectiveDateLabel,
          tvIdCardEffectiveDate, ivIdCardLongTerm, tvIdCardLongTerm, tvIdCardPositiveLabel,
          ivIdCardPositive, ivIdCardPositiveAdd, tvIdCardPositiveAdd, ivIdCardNegative,
          ivIdCardNegativeAdd, tvIdCardNegativeAdd, tvMedicalCertificateLabel,
          llMedicalCertificate, ivMedicalCertificate, ivMedicalCertificateAdd, tvChooseTownLabel,
          llChooseTown, tvTownName, tvNext);
    }
    // Reached only by a break; getResourceName expands id to the full resource name, and a
    // NullPointerException carrying it ends bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
