/*
 * Collects the views of the activity_imitate_navigator layout into final fields, so its screen
 * reaches each one without another lookup. A caller either uses an inflate method, which builds
 * the tree and ends in bind, or calls bind on a tree already built from this layout. The private
 * constructor runs only from bind. bind looks up nineteen ids under the root in a fixed order and
 * throws at the first one it cannot find, so it never returns a half-filled object. The root
 * itself must be a DrawerLayout, because bind casts it.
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
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.androidkun.xtablayout.XTabLayout;
import com.weltavel.runnering.R;

/**
 * Views of res/layout/activity_imitate_navigator.xml that its screen uses.
 * All are required.
 */
public final class ActivityImitateNavigatorBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * This field has no lookup by id: the constructor stores the root here as well, so drawerLayout
   * and getRoot() always give the same object.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ImageView menuButton;

  @NonNull
  public final XTabLayout tabLayout;

  @NonNull
  public final LinearLayout locationEnabledLayout;

  @NonNull
  public final LinearLayout locationDisabledLayout;

  @NonNull
  public final RecyclerView controlRecyclerView;

  @NonNull
  public final LinearLayout walletLayout;

  @NonNull
  public final LinearLayout messageLayout;

  @NonNull
  public final LinearLayout coachLayout;

  @NonNull
  public final LinearLayout recordLayout;

  @NonNull
  public final LinearLayout msgLayout;

  @NonNull
  public final LinearLayout taskHallLayout;

  @NonNull
  public final LinearLayout questionLayout;

  @NonNull
  public final LinearLayout systemAuthLayout;

  @NonNull
  public final LinearLayout contactLayout;

  @NonNull
  public final LinearLayout noticeLayout;

  @NonNull
  public final LinearLayout teamFeedbackLayout;

  @NonNull
  public final LinearLayout cancelAccountLayout;

  @NonNull
  public final LinearLayout logoutLayout;

  @NonNull
  public final TextView versionText;

  /**
   * Only bind calls this, after every lookup has returned non-null, so no field is ever null. Most
   * parameters share the LinearLayout type, so a swapped pair in bind would still compile; keep
   * the argument order there matched to this list.
   */
  private ActivityImitateNavigatorBinding(@NonNull DrawerLayout rootView,
      @NonNull ImageView menuButton, @NonNull XTabLayout tabLayout,
      @NonNull LinearLayout locationEnabledLayout, @NonNull LinearLayout locationDisabledLayout,
      @NonNull RecyclerView controlRecyclerView, @NonNull LinearLayout walletLayout,
      @NonNull LinearLayout messageLayout, @NonNull LinearLayout coachLayout,
      @NonNull LinearLayout recordLayout, @NonNull LinearLayout msgLayout,
      @NonNull LinearLayout taskHallLayout, @NonNull LinearLayout questionLayout,
      @NonNull LinearLayout systemAuthLayout, @NonNull LinearLayout contactLayout,
      @NonNull LinearLayout noticeLayout, @NonNull LinearLayout teamFeedbackLayout,
      @NonNull LinearLayout cancelAccountLayout, @NonNull LinearLayout logoutLayout,
      @NonNull TextView versionText) {
    this.rootView = rootView;
    this.drawerLayout = rootView;
    this.menuButton = menuButton;
    this.tabLayout = tabLayout;
    this.locationEnabledLayout = locationEnabledLayout;
    this.locationDisabledLayout = locationDisabledLayout;
    this.controlRecyclerView = controlRecyclerView;
    this.walletLayout = walletLayout;
    this.messageLayout = messageLayout;
    this.coachLayout = coachLayout;
    this.recordLayout = recordLayout;
    this.msgLayout = msgLayout;
    this.taskHallLayout = taskHallLayout;
    this.questionLayout = questionLayout;
    this.systemAuthLayout = systemAuthLayout;
    this.contactLayout = contactLayout;
    this.noticeLayout = noticeLayout;
    this.teamFeedbackLayout = teamFeedbackLayout;
    this.cancelAccountLayout = cancelAccountLayout;
    this.logoutLayout = logoutLayout;
    this.versionText = versionText;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    // The return type is DrawerLayout rather than View, so callers get the drawer without casting.
    return rootView;
  }

  @NonNull
  public static ActivityImitateNavigatorBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has nothing to build the root's LayoutParams from, so the
    // root's layout_ attributes are ignored until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImitateNavigatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This always inflates with attachToRoot false. The parent still lends its LayoutParams to the
    // root, while attaching here would make inflate return the parent instead of the new root that
    // bind needs.
    View root = inflater.inflate(R.layout.activity_imitate_navigator, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws. The root is added
    // before bind runs, so if bind then throws, the view stays in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImitateNavigatorBinding bind(@NonNull View rootView) {
    // The first missing view ends the search; its id names it in the exception.
    int id;
    // Each found view falls through to the next lookup. A break skips the return and lands on the
    // throw below, with id holding the id just tried.
    missingId: {
      // id is set before every lookup, so a break reports that view; when several views are
      // missing, this order decides which one is named.
      id = R.id.menu_button;
      // The result is cast to the variable's type, so a view with this id but of another class
      // throws ClassCastException instead of breaking out.
      ImageView menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.tab_layout_imitate;
      XTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.location_enabled_layout;
      LinearLayout locationEnabledLayout = ViewBindings.findChildViewById(rootView, id);
      if (locationEnabledLayout == null) {
        break missingId;
      }

      id = R.id.location_disabled_layout;
      LinearLayout locationDisabledLayout = ViewBindings.findChildViewById(rootView, id);
      if (locationDisabledLayout == null) {
        break missingId;
      }

      id = R.id.control_recycler_view;
      RecyclerView controlRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (controlRecyclerView == null) {
        break missingId;
      }

      id = R.id.wallet_layout;
      LinearLayout walletLayout = ViewBindings.findChildViewById(rootView, id);
      if (walletLayout == null) {
        break missingId;
      }

      id = R.id.message_layout;
      LinearLayout messageLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageLayout == null) {
        break missingId;
      }

      id = R.id.coach_layout;
      LinearLayout coachLayout = ViewBindings.findChildViewById(rootView, id);
      if (coachLayout == null) {
        break missingId;
      }

      id = R.id.record_layout;
      LinearLayout recordLayout = ViewBindings.findChildViewById(rootView, id);
      if (recordLayout == null) {
        break missingId;
      }

      id = R.id.msg_layout;
      LinearLayout msgLayout = ViewBindings.findChildViewById(rootView, id);
      if (msgLayout == null) {
        break missingId;
      }

      id = R.id.task_hall_layout;
      LinearLayout taskHallLayout = ViewBindings.findChildViewById(rootView, id);
      if (taskHallLayout == null) {
        break missingId;
      }

      id = R.id.question_layout;
      LinearLayout questionLayout = ViewBindings.findChildViewById(rootView, id);
      if (questionLayout == null) {
        break missingId;
      }

      id = R.id.system_auth_layout;
      LinearLayout systemAuthLayout = ViewBindings.findChildViewById(rootView, id);
      if (systemAuthLayout == null) {
        break missingId;
      }

      id = R.id.contact_layout;
      LinearLayout contactLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactLayout == null) {
        break missingId;
      }

      id = R.id.notice_layout;
      LinearLayout noticeLayout = ViewBindings.findChildViewById(rootView, id);
      if (noticeLayout == null) {
        break missingId;
      }

      id = R.id.team_feedback_layout;
      LinearLayout teamFeedbackLayout = ViewBindings.findChildViewById(rootView, id);
      if (teamFeedbackLayout == null) {
        break missingId;
      }

      id = R.id.cancel_account_layout;
      LinearLayout cancelAccountLayout = ViewBindings.findChildViewById(rootView, id);
      if (cancelAccountLayout == null) {
        break missingId;
      }

      id = R.id.logout_layout;
      LinearLayout logoutLayout = ViewBindings.findChildViewById(rootView, id);
      if (logoutLayout == null) {
        break missingId;
      }

      id = R.id.version_text;
      TextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      // This runs only once all nineteen lookups succeed; the cast throws ClassCastException if
      // the root is not a DrawerLayout.
      return new ActivityImitateNavigatorBinding((DrawerLayout) rootView, menuButton, tabLayout,
          locationEnabledLayout, locationDisabledLayout, controlRecyclerView, walletLayout,
          messageLayout, coachLayout, recordLayout, msgLayout, taskHallLayout, questionLayout,
          systemAuthLayout, contactLayout, noticeLayout, teamFeedbackLayout, cancelAccountLayout,
          logoutLayout, versionText);
    }
    // Worked case: if every view except version_text is found, id is R.id.version_text, and the
    // message ends with the full resource name in the package:id/version_text form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
