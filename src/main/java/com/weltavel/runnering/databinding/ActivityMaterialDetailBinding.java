/*
 * Binds the product detail layout: a LinearLayout root holding a FrameLayout banner with a
 * ViewPager of images, a ScrollView of content, a FlexboxLayout of spec tags, many text labels for
 * prices, stock, sales, shop and reviews, several images and LinearLayout sections, and a state
 * area with its own progress bar, text and button. The inflate overloads create the tree and
 * delegate to bind. bind resolves all forty-one children in a fixed order, so no field of a built
 * instance is null. The constructor stores the references, and getRoot returns the root they were
 * found under.
 */
package com.weltavel.runnering.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.weltavel.runnering.R;
import com.google.android.flexbox.FlexboxLayout;

public final class ActivityMaterialDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView commentText;

  @NonNull
  public final TextView discountPriceText;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final ImageView shopIcon;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final TextView discountText;

  /**
   * Typed as FrameLayout; any other class at the matching id fails the implicit cast in bind.
   */
  @NonNull
  public final FrameLayout bannerLayout;

  /**
   * Comes from the Flexbox library; the layout must declare FlexboxLayout or a subclass at that
   * id.
   */
  @NonNull
  public final FlexboxLayout flSpecTags;

  @NonNull
  public final ImageView cartImage;

  @NonNull
  public final LinearLayout pickLayout;

  @NonNull
  public final LinearLayout shopLayout;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final LinearLayout serviceLayout;

  @NonNull
  public final ProgressBar stateProgress;

  /**
   * Typed as android.widget.ScrollView, unlike the NestedScrollView the checkout binding expects,
   * so a NestedScrollView here would fail the cast, since it does not extend ScrollView.
   */
  @NonNull
  public final ScrollView contentScroll;

  @NonNull
  public final TextView nowPriceText;

  @NonNull
  public final TextView qrCodeText;

  @NonNull
  public final TextView sharedText;

  @NonNull
  public final TextView shopText;

  @NonNull
  public final TextView tagText;

  @NonNull
  public final TextView stockText;

  @NonNull
  public final TextView salesText;

  @NonNull
  public final TextView specText;

  @NonNull
  public final TextView nameText;

  /**
   * Plain View, so whatever widget sits at that id is accepted and only View members are
   * reachable.
   */
  @NonNull
  public final View dividerView;

  /**
   * The androidx ViewPager class, not ViewPager2; the layout must use this class or a subclass.
   */
  @NonNull
  public final ViewPager viewPagerImages;

  @NonNull
  public final TextView detailImageText;

  @NonNull
  public final TextView buyText;

  @NonNull
  public final TextView priceTag;

  @NonNull
  public final TextView sellerText;

  @NonNull
  public final LinearLayout detailLayout;

  @NonNull
  public final TextView reviewText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView priceText;

  /**
   * A separate lookup from shareIcon; nothing here links the two, and each binds whatever view
   * carries its own id.
   */
  @NonNull
  public final ImageView shareImage;

  @NonNull
  public final ImageView favoriteImage;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView tvCartCount;

  @NonNull
  public final LinearLayout stateLayout;

  @NonNull
  public final TextView stateText;

  /**
   * Typed as TextView, so a Button, which extends TextView, at that id still passes the lookup.
   */
  @NonNull
  public final TextView stateButton;

  /**
   * Many neighbouring parameters share the TextView type, so the call in bind must keep this exact
   * order; a swap would compile and silently show text in the wrong views.
   */
  public ActivityMaterialDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView commentText, @NonNull TextView discountPriceText,
      @NonNull LinearLayout infoLayout, @NonNull ImageView shopIcon, @NonNull ImageView shareIcon,
      @NonNull TextView discountText, @NonNull FrameLayout bannerLayout,
      @NonNull FlexboxLayout flSpecTags, @NonNull ImageView cartImage,
      @NonNull LinearLayout pickLayout, @NonNull LinearLayout shopLayout,
      @NonNull LinearLayout priceLayout, @NonNull LinearLayout serviceLayout,
      @NonNull ProgressBar stateProgress, @NonNull ScrollView contentScroll,
      @NonNull TextView nowPriceText, @NonNull TextView qrCodeText, @NonNull TextView sharedText,
      @NonNull TextView shopText, @NonNull TextView tagText, @NonNull TextView stockText,
      @NonNull TextView salesText, @NonNull TextView specText, @NonNull TextView nameText,
      @NonNull View dividerView, @NonNull ViewPager viewPagerImages,
      @NonNull TextView detailImageText,
      @NonNull TextView buyText,
      @NonNull TextView priceTag,
      @NonNull TextView sellerText,
      @NonNull LinearLayout detailLayout,
      @NonNull TextView reviewText,
      @NonNull TextView titleText,
      @NonNull TextView priceText,
      @NonNull ImageView shareImage,
      @NonNull ImageView favoriteImage,
      @NonNull TextView subtitleText,
      @NonNull TextView tvCartCount,
      @NonNull LinearLayout stateLayout,
      @NonNull TextView stateText,
      @NonNull TextView stateButton) {
    this.rootView = rootView;
    this.commentText = commentText;
    this.discountPriceText = discountPriceText;
    this.infoLayout = infoLayout;
    this.shopIcon = shopIcon;
    this.shareIcon = shareIcon;
    this.discountText = discountText;
    this.bannerLayout = bannerLayout;
    this.flSpecTags = flSpecTags;
    this.cartImage = cartImage;
    this.pickLayout = pickLayout;
    this.shopLayout = shopLayout;
    this.priceLayout = priceLayout;
    this.serviceLayout = serviceLayout;
    this.stateProgress = stateProgress;
    this.contentScroll = contentScroll;
    this.nowPriceText = nowPriceText;
    this.qrCodeText = qrCodeText;
    this.sharedText = sharedText;
    this.shopText = shopText;
    this.tagText = tagText;
    this.stockText = stockText;
    this.salesText = salesText;
    this.specText = specText;
    this.nameText = nameText;
    this.dividerView = dividerView;
    this.viewPagerImages = viewPagerImages;
    this.detailImageText = detailImageText;
    this.buyText = buyText;
    this.priceTag = priceTag;
    this.sellerText = sellerText;
    this.detailLayout = detailLayout;
    this.reviewText = reviewText;
    this.titleText = titleText;
    this.priceText = priceText;
    this.shareImage = shareImage;
    this.favoriteImage = favoriteImage;
    this.subtitleText = subtitleText;
    this.tvCartCount = tvCartCount;
    this.stateLayout = stateLayout;
    this.stateText = stateText;
    this.stateButton = stateButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMaterialDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the returned root has no LayoutParams from its layout
    // attributes until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMaterialDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; attaching is done by the explicit addView, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_material_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMaterialDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Each lookup sets id first, so a break leaves id naming the absent child; for example, if
    // flSpecTags is missing, id keeps its literal and the twenty-nine children after it are never
    // checked.
    missingId: {
      id = 2131361989;
      TextView commentText = ViewBindings.findChildViewById(rootView, id);
      if (commentText == null) {
        break missingId;
      }

      id = 2131361991;
      TextView discountPriceText = ViewBindings.findChildViewById(rootView, id);
      if (discountPriceText == null) {
        break missingId;
      }

      // A LinearLayout here; a different layout class at this id would fail the cast instead of
      // reaching the missing-view path.
      id = 2131361993;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = 2131361997;
      ImageView shopIcon = ViewBindings.findChildViewById(rootView, id);
      if (shopIcon == null) {
        break missingId;
      }

      id = 2131362000;
      ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = 2131362008;
      TextView discountText = ViewBindings.findChildViewById(rootView, id);
      if (discountText == null) {
        break missingId;
      }

      id = 2131362304;
      FrameLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      // A present view of the wrong class throws ClassCastException on this assignment, not the
      // missing-view NullPointerException.
      id = 2131362318;
      FlexboxLayout flSpecTags = ViewBindings.findChildViewById(rootView, id);
      if (flSpecTags == null) {
        break missingId;
      }

      // This id literal is also bound as imageView, backImage and iconImage in the other material
      // bindings; each binding reads it within its own tree.
      id = 2131362400;
      ImageView cartImage = ViewBindings.findChildViewById(rootView, id);
      if (cartImage == null) {
        break missingId;
      }

      id = 2131362567;
      LinearLayout pickLayout = ViewBindings.findChildViewById(rootView, id);
      if (pickLayout == null) {
        break missingId;
      }

      id = 2131362602;
      LinearLayout shopLayout = ViewBindings.findChildViewById(rootView, id);
      if (shopLayout == null) {
        break missingId;
      }

      id = 2131362605;
      LinearLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      id = 2131362606;
      LinearLayout serviceLayout = ViewBindings.findChildViewById(rootView, id);
      if (serviceLayout == null) {
        break missingId;
      }

      // A missing state progress bar ends the search here, before the scroll container and the
      // text labels.
      id = 2131362926;
      // This stateProgress uses a different id from the progressBar fields in the other material
      // layouts. Changing it in the layout alone breaks this lookup.
      ProgressBar stateProgress = ViewBindings.findChildViewById(rootView, id);
      if (stateProgress == null) {
        break missingId;
      }

      // Needs a ScrollView or subclass at this id.
      id = 2131363130;
      ScrollView contentScroll = ViewBindings.findChildViewById(rootView, id);
      if (contentScroll == null) {
        break missingId;
      }

      id = 2131363260;
      TextView nowPriceText = ViewBindings.findChildViewById(rootView, id);
      if (nowPriceText == null) {
        break missingId;
      }

      // qrCodeText and sharedText have their own literals, and both are TextView, so swapping them
      // would bind each label to the other with no error.
      id = 2131363318;
      TextView qrCodeText = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeText == null) {
        break missingId;
      }

      id = 2131363320;
      TextView sharedText = ViewBindings.findChildViewById(rootView, id);
      if (sharedText == null) {
        break missingId;
      }

      id = 2131363378;
      TextView shopText = ViewBindings.findChildViewById(rootView, id);
      if (shopText == null) {
        break missingId;
      }

      id = 2131363424;
      TextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      id = 2131363490;
      TextView stockText = ViewBindings.findChildViewById(rootView, id);
      if (stockText == null) {
        break missingId;
      }

      id = 2131363492;
      TextView salesText = ViewBindings.findChildViewById(rootView, id);
      if (salesText == null) {
        break missingId;
      }

      id = 2131363499;
      TextView specText = ViewBindings.findChildViewById(rootView, id);
      if (specText == null) {
        break missingId;
      }

      id = 2131363543;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The divider is checked late, after all text labels with smaller literals; its absence is
      // reported only if everything before it was found.
      id = 2131363704;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // The pager must be present even when it has no pages; bind checks presence, not content.
      id = 2131363724;
      ViewPager viewPagerImages = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerImages == null) {
        break missingId;
      }

      // Lookups from here use R.id constants rather than int literals; findChildViewById treats
      // both as plain ints.
      id = R.id.detail_image_text;
      TextView detailImageText = ViewBindings.findChildViewById(rootView, id);
      if (detailImageText == null) {
        break missingId;
      }

      id = R.id.buy_text;
      TextView buyText = ViewBindings.findChildViewById(rootView, id);
      if (buyText == null) {
        break missingId;
      }

      id = R.id.price_tag;
      TextView priceTag = ViewBindings.findChildViewById(rootView, id);
      if (priceTag == null) {
        break missingId;
      }

      id = R.id.seller_text;
      TextView sellerText = ViewBindings.findChildViewById(rootView, id);
      if (sellerText == null) {
        break missingId;
      }

      id = R.id.detail_layout;
      LinearLayout detailLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailLayout == null) {
        break missingId;
      }

      id = R.id.review_text;
      TextView reviewText = ViewBindings.findChildViewById(rootView, id);
      if (reviewText == null) {
        break missingId;
      }

      // Looks up titleText by the same R.id constant the cart binding uses, against this binding's
      // own tree.
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.share_image;
      ImageView shareImage = ViewBindings.findChildViewById(rootView, id);
      if (shareImage == null) {
        break missingId;
      }

      id = R.id.favorite_image;
      ImageView favoriteImage = ViewBindings.findChildViewById(rootView, id);
      if (favoriteImage == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // Another required child; a missing cart-count label fails the whole bind even though the
      // views before it were found.
      id = R.id.tv_cart_count;
      TextView tvCartCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCartCount == null) {
        break missingId;
      }

      id = R.id.state_layout;
      LinearLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.state_text;
      TextView stateText = ViewBindings.findChildViewById(rootView, id);
      if (stateText == null) {
        break missingId;
      }

      // The final lookup; reaching the return means all forty-one children were found.
      id = R.id.state_button;
      TextView stateButton = ViewBindings.findChildViewById(rootView, id);
      if (stateButton == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout, and the arguments must keep the
      // constructor's parameter order.
      return new ActivityMaterialDetailBinding((LinearLayout) rootView, commentText,
          discountPriceText, infoLayout, shopIcon, shareIcon, discountText, bannerLayout,
          flSpecTags, cartImage, pickLayout, shopLayout, priceLayout, serviceLayout, stateProgress,
          contentScroll, nowPriceText, qrCodeText, sharedText, shopText, tagText, stockText,
          salesText, specText, nameText, dividerView, viewPagerImages, detailImageText, buyText,
          priceTag, sellerText, detailLayout, reviewText, titleText, priceText, shareImage,
          favoriteImage, subtitleText, tvCartCount, stateLayout, stateText, stateButton);
    }
    // getResourceName turns the failed int back into its full resource name, so the
    // NullPointerException names the first missing child in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
