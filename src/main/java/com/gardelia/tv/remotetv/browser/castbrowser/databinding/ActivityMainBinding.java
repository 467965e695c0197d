/*
 * Holds typed references to the views of the main activity layout, built from a freshly inflated
 * or an existing view tree. Both inflate overloads inflate the layout and hand its root to bind.
 * bind resolves each required id in a fixed order, wraps the three included sub-layouts in their
 * own binding classes, and passes everything to the private constructor. All fields are final and
 * set once, so a binding stays tied to one view tree for its whole life. The first id that yields
 * null stops binding and is reported by resource name in a NullPointerException.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.g;
import com.gardelia.tv.remotetv.browser.castbrowser.ResourceIds;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Kept private and typed as ConstraintLayout; callers reach it only through getRoot, which
   * returns this same instance.
   */
  @NonNull
  private final ConstraintLayout rootView;


  @NonNull
  public final FrameLayout bannerAll;

  @NonNull
  public final CardView cardView;

  /**
   * A nested binding for an included layout rather than a view, so the children of that layout are
   * reached through this object's own fields.
   */
  @NonNull
  public final LayoutCastCategoryBinding categoryLayout;

  @NonNull
  public final AppCompatTextView content;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Also a nested binding, created by LayoutEnterCastBinding.bind from the view found at
   * enter_cast_layout.
   */
  @NonNull
  public final LayoutEnterCastBinding enterCastLayout;

  @NonNull
  public final ConstraintLayout icMenu;

  @NonNull
  public final AppCompatImageView icPlayCast;

  @NonNull
  public final AppCompatImageView icPremium;

  @NonNull
  public final AppCompatImageView imgFileCast;

  @NonNull
  public final ConstraintLayout layoutAds;

  @NonNull
  public final ConstraintLayout layoutControl;

  @NonNull
  public final ConstraintLayout layoutImageMusic;

  @NonNull
  public final AppCompatTextView nameCast;

  @NonNull
  public final FrameLayout nativeAds;

  /**
   * Nested binding built from the rate_layout view, so rating controls are reached as rateLayout's
   * fields.
   */
  @NonNull
  public final LayoutRateBinding rateLayout;

  @NonNull
  public final RelativeLayout rlNative;

  /**
   * Typed as plain View, so bind applies no cast here and any view class at this id is accepted.
   */
  @NonNull
  public final View shimmer;

  @NonNull
  public final AppCompatTextView txtPath;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
                             @NonNull FrameLayout bannerAll, @NonNull CardView cardView,
                             @NonNull LayoutCastCategoryBinding categoryLayout,
                             @NonNull AppCompatTextView content, @NonNull ConstraintLayout contentLayout,
                             @NonNull LayoutEnterCastBinding enterCastLayout,
                             @NonNull ConstraintLayout icMenu, @NonNull AppCompatImageView icPlayCast,
                             @NonNull AppCompatImageView icPremium, @NonNull AppCompatImageView imgFileCast,
                             @NonNull ConstraintLayout layoutAds, @NonNull ConstraintLayout layoutControl,
                             @NonNull ConstraintLayout layoutImageMusic,
                             @NonNull AppCompatTextView nameCast, @NonNull FrameLayout nativeAds,
                             @NonNull LayoutRateBinding rateLayout, @NonNull RelativeLayout rlNative,
                             @NonNull View shimmer, @NonNull AppCompatTextView txtPath) {
    this.rootView = rootView;
    this.bannerAll = bannerAll;
    this.cardView = cardView;
    this.categoryLayout = categoryLayout;
    this.content = content;
    this.contentLayout = contentLayout;
    this.enterCastLayout = enterCastLayout;
    this.icMenu = icMenu;
    this.icPlayCast = icPlayCast;
    this.icPremium = icPremium;
    this.imgFileCast = imgFileCast;
    this.layoutAds = layoutAds;
    this.layoutControl = layoutControl;
    this.layoutImageMusic = layoutImageMusic;
    this.nameCast = nameCast;
    this.nativeAds = nativeAds;
    this.rateLayout = rateLayout;
    this.rlNative = rlNative;
    this.shimmer = shimmer;
    this.txtPath = txtPath;
  }

  /**
   * Returns the view given to bind, which must have been a ConstraintLayout, or the cast in bind
   * would already have thrown ClassCastException.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the returned root has no parent and the
   * caller must place getRoot() into a hierarchy itself.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
                                   @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; the parent is still passed so its layout
    // parameters can be applied to the root, and attaching is done separately below when
    // requested.
    View root = inflater.inflate( ResourceIds.layout.activity_main, parent, false);
    if (attachToParent) {
      // Adding the view here, before bind runs, means it stays attached even if bind then throws
      // for a missing id.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each step stores the id it is about to resolve before the lookup, so after a break this
    // variable still names the view that came back null.
    int id;
    // Labeled block used as a single error exit: every failed lookup breaks to the exception
    // below, and only a run where all lookups succeed reaches the return.
    missingId: {
      id =  ResourceIds.id.banner_all;
      // Each lookup passes the root and an id to g.m and casts the result to the field's declared
      // type; a non-null result of another type throws ClassCastException instead of the
      // missing-id error.
      FrameLayout bannerAll = (FrameLayout) g.m(rootView, id);
      if (bannerAll == null) {
        break missingId;
      }
      id =  ResourceIds.id.card_view;
      CardView cardView = (CardView) g.m(rootView, id);
      if (cardView == null) {
        break missingId;
      }
      id =  ResourceIds.id.category_layout;
      View categoryLayout = g.m(rootView, id);
      if (categoryLayout == null) {
        break missingId;
      }
      // The child binding is made as soon as its container is found, so any exception from
      // LayoutCastCategoryBinding.bind propagates from here before the remaining ids are checked.
      LayoutCastCategoryBinding binding_categoryLayout = LayoutCastCategoryBinding.bind(categoryLayout);
      id =  ResourceIds.id.content;
      AppCompatTextView content = (AppCompatTextView) g.m(rootView, id);
      if (content == null) {
        break missingId;
      }
      id =  ResourceIds.id.content_layout;
      ConstraintLayout contentLayout = (ConstraintLayout) g.m(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }
      id =  ResourceIds.id.enter_cast_layout;
      View enterCastLayout = g.m(rootView, id);
      if (enterCastLayout == null) {
        break missingId;
      }
      LayoutEnterCastBinding binding_enterCastLayout = LayoutEnterCastBinding.bind(enterCastLayout);
      id =  ResourceIds.id.ic_menu;
      ConstraintLayout icMenu = (ConstraintLayout) g.m(rootView, id);
      if (icMenu == null) {
        break missingId;
      }
      id =  ResourceIds.id.ic_play_cast;
      AppCompatImageView icPlayCast = (AppCompatImageView) g.m(rootView, id);
      if (icPlayCast == null) {
        break missingId;
      }
      id =  ResourceIds.id.ic_premium;
      AppCompatImageView icPremium = (AppCompatImageView) g.m(rootView, id);
      if (icPremium == null) {
        break missingId;
      }
      id =  ResourceIds.id.img_file_cast;
      AppCompatImageView imgFileCast = (AppCompatImageView) g.m(rootView, id);
      if (imgFileCast == null) {
        break missingId;
      }
      id =  ResourceIds.id.layout_ads;
      ConstraintLayout layoutAds = (ConstraintLayout) g.m(rootView, id);
      if (layoutAds == null) {
        break missingId;
      }
      id =  ResourceIds.id.layout_control;
      ConstraintLayout layoutControl = (ConstraintLayout) g.m(rootView, id);
      if (layoutControl == null) {
        break missingId;
      }
      id =  ResourceIds.id.layout_image_music;
      ConstraintLayout layoutImageMusic = (ConstraintLayout) g.m(rootView, id);
      if (layoutImageMusic == null) {
        break missingId;
      }
      id =  ResourceIds.id.name_cast;
      AppCompatTextView nameCast = (AppCompatTextView) g.m(rootView, id);
      if (nameCast == null) {
        break missingId;
      }
      id =  ResourceIds.id.native_ads;
      FrameLayout nativeAds = (FrameLayout) g.m(rootView, id);
      if (nativeAds == null) {
        break missingId;
      }
      id =  ResourceIds.id.rate_layout;
      View rateLayout = g.m(rootView, id);
      if (rateLayout == null) {
        break missingId;
      }
      LayoutRateBinding binding_rateLayout = LayoutRateBinding.bind(rateLayout);
      id = ResourceIds.id.rl_native;
      RelativeLayout rlNative = (RelativeLayout) g.m(rootView, id);
      if (rlNative == null) {
        break missingId;
      }
      id =  ResourceIds.id.shimmer;
      View shimmer = g.m(rootView, id);
      if (shimmer == null) {
        break missingId;
      }
      id =  ResourceIds.id.txt_path;
      AppCompatTextView txtPath = (AppCompatTextView) g.m(rootView, id);
      if (txtPath == null) {
        break missingId;
      }
      // The root cast requires the layout's top view to be a ConstraintLayout, and the three
      // included layouts are passed as their binding objects, not as the raw views.
      return new ActivityMainBinding((ConstraintLayout) rootView, bannerAll, cardView,
          binding_categoryLayout, content, contentLayout, binding_enterCastLayout, icMenu,
          icPlayCast, icPremium, imgFileCast, layoutAds, layoutControl, layoutImageMusic,
          nameCast, nativeAds, binding_rateLayout, rlNative, shimmer, txtPath);
    }
    // Example: if banner_all and card_view resolve but category_layout gives null, id still holds
    // the category_layout id, and the message ends with that resource's full package:type/entry
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returned, so callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
