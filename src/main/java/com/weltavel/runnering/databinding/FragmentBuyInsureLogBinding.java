/*
 * Binds the fragment_buy_insure_log layout: a RecyclerView, a SmartRefreshLayout and a TextView
 * for the empty case, under a LinearLayout root. inflate builds the tree and hands it to bind,
 * which looks up item_list, refreshLayout and empty_text in that order. bind returns the binding,
 * or throws with the resource name of the first id not found.
 */
package com.weltavel.runnering.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltavel.runnering.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentBuyInsureLogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView itemList;

  /**
   * Bound to the id refreshLayout, not to an id spelled like the field.
   */
  @NonNull
  public final SmartRefreshLayout smartrefresh;

  /**
   * Bound to empty_text. Any showing or hiding of this view happens outside this class.
   */
  @NonNull
  public final TextView emptyText;

  public FragmentBuyInsureLogBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView itemList, @NonNull SmartRefreshLayout smartrefresh,
      @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.itemList = itemList;
    this.smartrefresh = smartrefresh;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBuyInsureLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBuyInsureLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params. Attaching happens below when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_buy_insure_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBuyInsureLogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup sets id first and breaks on null. For example, if item_list is found but
    // refreshLayout is not, id equals R.id.refreshLayout in the message.
    missingId: {
      id = R.id.item_list;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout smartrefresh = ViewBindings.findChildViewById(rootView, id);
      if (smartrefresh == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // Reached only when all three children were found.
      return new FragmentBuyInsureLogBinding((LinearLayout) rootView, itemList, smartrefresh,
          emptyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
