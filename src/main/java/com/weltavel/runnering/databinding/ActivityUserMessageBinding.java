/*
 * Binds activity_user_message: a root LinearLayout with thirteen child views of types ImageView
 * and TextView. inflate builds the tree and passes its root to bind. bind finds each child by id
 * in field order and either builds the binding or throws naming the first absent id. Every public
 * field is final and non-null once bind returns.
 */
package com.weltavel.runnering.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltavel.runnering.R;

/**
 * Views of res/layout/activity_user_message.xml that its screen uses.
 * All are required.
 */
public final class ActivityUserMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  /**
   * edit is a TextView, not an EditText, so the layout entry must be a TextView or a subclass of
   * it.
   */
  @NonNull
  public final TextView edit;

  @NonNull
  public final ImageView avatar;

  /**
   * The field is named nickname but is found under R.id.nickname_user, so a missing-view error
   * names nickname_user, not nickname.
   */
  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView username;

  @NonNull
  public final TextView town;

  @NonNull
  public final TextView cardNumber;

  @NonNull
  public final TextView validBegin;

  @NonNull
  public final TextView validEnd;

  @NonNull
  public final ImageView cardFront;

  @NonNull
  public final ImageView cardBack;

  @NonNull
  public final ImageView healthProof;

  @NonNull
  public final TextView healthPlaceholder;

  /**
   * Private; bind passes the views in field order, so back and avatar (both ImageView), or any two
   * TextViews, could be swapped here without a compile error.
   */
  private ActivityUserMessageBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull TextView edit, @NonNull ImageView avatar, @NonNull TextView nickname,
      @NonNull TextView username, @NonNull TextView town, @NonNull TextView cardNumber,
      @NonNull TextView validBegin, @NonNull TextView validEnd, @NonNull ImageView cardFront,
      @NonNull ImageView cardBack, @NonNull ImageView healthProof,
      @NonNull TextView healthPlaceholder) {
    this.rootView = rootView;
    this.back = back;
    this.edit = edit;
    this.avatar = avatar;
    this.nickname = nickname;
    this.username = username;
    this.town = town;
    this.cardNumber = cardNumber;
    this.validBegin = validBegin;
    this.validEnd = validEnd;
    this.cardFront = cardFront;
    this.cardBack = cardBack;
    this.healthProof = healthProof;
    this.healthPlaceholder = healthPlaceholder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced false so inflate returns the inflated root; a true attachToParent then adds
    // it through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_user_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserMessageBinding bind(@NonNull View rootView) {
    // The first missing view ends the search; its id names it in the exception.
    int id;
    // With back, edit and avatar found but nickname_user absent, id equals R.id.nickname_user at
    // the break and the lookups from username onward never run.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.edit;
      TextView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // This is the one lookup whose id differs from the field name; renaming the id in the layout
      // means changing it here as well.
      id = R.id.nickname_user;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      id = R.id.town;
      TextView town = ViewBindings.findChildViewById(rootView, id);
      if (town == null) {
        break missingId;
      }

      id = R.id.card_number;
      TextView cardNumber = ViewBindings.findChildViewById(rootView, id);
      if (cardNumber == null) {
        break missingId;
      }

      id = R.id.valid_begin;
      TextView validBegin = ViewBindings.findChildViewById(rootView, id);
      if (validBegin == null) {
        break missingId;
      }

      id = R.id.valid_end;
      TextView validEnd = ViewBindings.findChildViewById(rootView, id);
      if (validEnd == null) {
        break missingId;
      }

      // cardFront, cardBack and healthProof are ImageView; a view of another class under these ids
      // throws ClassCastException during assignment, before the null check.
      id = R.id.card_front;
      ImageView cardFront = ViewBindings.findChildViewById(rootView, id);
      if (cardFront == null) {
        break missingId;
      }

      id = R.id.card_back;
      ImageView cardBack = ViewBindings.findChildViewById(rootView, id);
      if (cardBack == null) {
        break missingId;
      }

      id = R.id.health_proof;
      ImageView healthProof = ViewBindings.findChildViewById(rootView, id);
      if (healthProof == null) {
        break missingId;
      }

      id = R.id.health_placeholder;
      TextView healthPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (healthPlaceholder == null) {
        break missingId;
      }

      // The root cast needs rootView to be a LinearLayout; any other class fails here after all
      // children were found.
      return new ActivityUserMessageBinding((LinearLayout) rootView, back, edit, avatar, nickname,
          username, town, cardNumber, validBegin, validEnd, cardFront, cardBack, healthProof,
          healthPlaceholder);
    }
    // Runs only after a break, so id is never one whose lookup succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
