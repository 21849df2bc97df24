/*
 * Inflates a layout with a LinearLayout root and finds twenty-five required descendants: eight
 * icons, five item rows, a back view, a list and several text and hint views. Inflate builds the
 * tree and hands it to bind, while bind alone can wrap a tree that is already inflated. Bind looks
 * the views up one by one in a fixed order. It calls the constructor only when all of them were
 * found. Otherwise it throws with the resource name of the first missing view, and no binding is
 * created.
 */
package com.weltavel.runnering.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weltavel.runnering.R;

public final class ActivityBindOrderNotificationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView icon1;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final ImageView icon3;

  @NonNull
  public final ImageView icon4;

  @NonNull
  public final ImageView icon5;

  @NonNull
  public final ImageView icon6;

  @NonNull
  public final ImageView icon7;

  @NonNull
  public final ImageView icon8;

  @NonNull
  public final LinearLayout layoutItem1;

  @NonNull
  public final LinearLayout layoutItem2;

  @NonNull
  public final LinearLayout layoutItem3;

  @NonNull
  public final LinearLayout layoutItem4;

  @NonNull
  public final LinearLayout layoutItem5;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView txtStatus;

  @NonNull
  public final TextView txtTime;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final ImageView ivNotificationTypeHint;

  @NonNull
  public final ImageView ivBindNotificationHint;

  /**
   * The constructor looks nothing up and checks nothing; the NonNull annotations are not enforced
   * here, so code that calls it directly must pass real views.
   */
  public ActivityBindOrderNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView icon1, @NonNull ImageView icon2, @NonNull ImageView icon3,
      @NonNull ImageView icon4, @NonNull ImageView icon5, @NonNull ImageView icon6,
      @NonNull ImageView icon7, @NonNull ImageView icon8, @NonNull LinearLayout layoutItem1,
      @NonNull LinearLayout layoutItem2, @NonNull LinearLayout layoutItem3,
      @NonNull LinearLayout layoutItem4, @NonNull LinearLayout layoutItem5,
      @NonNull RelativeLayout rlBack, @NonNull RecyclerView recyclerView,
      @NonNull TextView titleText, @NonNull TextView tvRemark, @NonNull TextView tvTime,
      @NonNull TextView txtStatus, @NonNull TextView txtTime,
      @NonNull TextView statusText,
      @NonNull TextView timeText,
      @NonNull TextView contentText,
      @NonNull ImageView ivNotificationTypeHint,
      @NonNull ImageView ivBindNotificationHint) {
    this.rootView = rootView;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.icon4 = icon4;
    this.icon5 = icon5;
    this.icon6 = icon6;
    this.icon7 = icon7;
    this.icon8 = icon8;
    this.layoutItem1 = layoutItem1;
    this.layoutItem2 = layoutItem2;
    this.layoutItem3 = layoutItem3;
    this.layoutItem4 = layoutItem4;
    this.layoutItem5 = layoutItem5;
    this.rlBack = rlBack;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.tvRemark = tvRemark;
    this.tvTime = tvTime;
    this.txtStatus = txtStatus;
    this.txtTime = txtTime;
    this.statusText = statusText;
    this.timeText = timeText;
    this.contentText = contentText;
    this.ivNotificationTypeHint = ivNotificationTypeHint;
    this.ivBindNotificationHint = ivBindNotificationHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind cast from the inflated root.
    return rootView;
  }

  @NonNull
  public static ActivityBindOrderNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container, and the caller
    // must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindOrderNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view itself, because false is passed; when attachToParent is
    // true, the explicit addView does it, and a null parent then fails there.
    View root = inflater.inflate(2131558436, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindOrderNotificationBinding bind(@NonNull View rootView) {
    int id;
    // All twenty-five lookups run inside this labeled block. A null breaks out with id still
    // holding the id just searched, so the code after the block can report that view, and reaching
    // the return means every view was found.
    missingId: {
      // The order of lookups decides what is reported: if icon3 and tvTime are both absent, the
      // search stops at icon3, and only icon3's id reaches the exception.
      id = 2131362405;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself. The result type comes from the assignment, so a view with this id but another
      // class fails with ClassCastException rather than null.
      ImageView icon1 = ViewBindings.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      id = 2131362406;
      ImageView icon2 = ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      id = 2131362410;
      ImageView icon3 = ViewBindings.findChildViewById(rootView, id);
      if (icon3 == null) {
        break missingId;
      }

      id = 2131362427;
      ImageView icon4 = ViewBindings.findChildViewById(rootView, id);
      if (icon4 == null) {
        break missingId;
      }

      id = 2131362457;
      ImageView icon5 = ViewBindings.findChildViewById(rootView, id);
      if (icon5 == null) {
        break missingId;
      }

      id = 2131362463;
      ImageView icon6 = ViewBindings.findChildViewById(rootView, id);
      if (icon6 == null) {
        break missingId;
      }

      id = 2131362471;
      ImageView icon7 = ViewBindings.findChildViewById(rootView, id);
      if (icon7 == null) {
        break missingId;
      }

      id = 2131362505;
      ImageView icon8 = ViewBindings.findChildViewById(rootView, id);
      if (icon8 == null) {
        break missingId;
      }

      id = 2131362551;
      LinearLayout layoutItem1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutItem1 == null) {
        break missingId;
      }

      id = 2131362568;
      LinearLayout layoutItem2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutItem2 == null) {
        break missingId;
      }

      id = 2131362583;
      LinearLayout layoutItem3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutItem3 == null) {
        break missingId;
      }

      id = 2131362595;
      LinearLayout layoutItem4 = ViewBindings.findChildViewById(rootView, id);
      if (layoutItem4 == null) {
        break missingId;
      }

      id = 2131362609;
      LinearLayout layoutItem5 = ViewBindings.findChildViewById(rootView, id);
      if (layoutItem5 == null) {
        break missingId;
      }

      // The back view is found by the same resource id that the background lock binding uses for
      // its rlBack.
      id = 2131362969;
      RelativeLayout rlBack = ViewBindings.findChildViewById(rootView, id);
      if (rlBack == null) {
        break missingId;
      }

      id = 2131363018;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131363247;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131363439;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = 2131363519;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = 2131363520;
      TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      id = 2131363604;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      // The last five lookups take their ids from the R class instead of numeric literals, and a
      // missing view among them is reported the same way.
      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.content_text;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.iv_notification_type_hint;
      ImageView ivNotificationTypeHint = ViewBindings.findChildViewById(rootView, id);
      if (ivNotificationTypeHint == null) {
        break missingId;
      }

      id = R.id.iv_bind_notification_hint;
      ImageView ivBindNotificationHint = ViewBindings.findChildViewById(rootView, id);
      if (ivBindNotificationHint == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every child is found, so a root of another
      // type fails here with ClassCastException, not with the missing-view exception.
      return new ActivityBindOrderNotificationBinding((LinearLayout) rootView, icon1, icon2, icon3,
          icon4, icon5, icon6, icon7, icon8, layoutItem1, layoutItem2, layoutItem3, layoutItem4,
          layoutItem5, rlBack, recyclerView, titleText, tvRemark, tvTime, txtStatus, txtTime,
          statusText, timeText, contentText, ivNotificationTypeHint, ivBindNotificationHint);
    }
    // getResourceName turns the stored id into its full resource name for the message. If the id
    // is unknown to these resources, this call throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is an unchecked NullPointerException, so callers of bind and inflate are not
    // made to declare or catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
