/*
 * Binds an already inflated ConstraintLayout root to an ImageView, a map SDK MapView and a
 * RelativeLayout found beneath it. There is no inflate method, so the layout must be inflated
 * elsewhere and passed to bind. Lookups run image, then map, then container, and the first one
 * missing ends the search with a NullPointerException naming its ID.
 */
package com.weltavel.runnering.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tencentmap.mapsdk.maps.MapView;

public final class FragmentKnightMapStatusBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  /**
   * Typed as the SDK's own MapView, so callers reach the map API through this field; this class
   * forwards no lifecycle calls to it.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final RelativeLayout relativeLayout;

  public FragmentKnightMapStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull MapView mapView,
      @NonNull RelativeLayout relativeLayout) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.mapView = mapView;
    this.relativeLayout = relativeLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKnightMapStatusBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131362453;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131362625;
      // The generic lookup is cast to the SDK's MapView on assignment, so a plain view carrying
      // this ID throws ClassCastException rather than taking the missing-view path.
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = 2131362979;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      return new FragmentKnightMapStatusBinding((ConstraintLayout) rootView, imageView, mapView,
          relativeLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
