/*
 * Gives typed access to the views of the activity_choose_tvbrand layout, rooted in a
 * ConstraintLayout, through six final public fields. The inflate overloads inflate that layout and
 * pass its root to bind. bind calls g.m with the root for each id, casts each result, and builds
 * the binding only when none is null. Otherwise it throws a NullPointerException naming the first
 * id that was not found.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.g;

public final class ActivityChooseTvbrandBinding implements ViewBinding {
  /**
   * The view given to bind, cast to ConstraintLayout; exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as TextView, so the view with the btnContinue id must be a TextView or subclass for
   * bind's cast to succeed.
   */
  @NonNull
  public final TextView btnContinue;

  @NonNull
  public final FrameLayout nativeAds;

  @NonNull
  public final RecyclerView rcvTvBrand;

  @NonNull
  public final RelativeLayout rlNative;

  @NonNull
  public final TextView titleChooseTvBrand;

  @NonNull
  public final TextView tvBrand;

  /**
   * Private; instances come only from bind, after every argument was checked for null.
   */
  private ActivityChooseTvbrandBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnContinue, @NonNull FrameLayout nativeAds,
      @NonNull RecyclerView rcvTvBrand, @NonNull RelativeLayout rlNative,
      @NonNull TextView titleChooseTvBrand, @NonNull TextView tvBrand) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.nativeAds = nativeAds;
    this.rcvTvBrand = rcvTvBrand;
    this.rlNative = rlNative;
    this.titleChooseTvBrand = titleChooseTvBrand;
    this.tvBrand = tvBrand;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseTvbrandBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseTvbrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout's root itself, which
    // bind needs; attaching happens only on the next line.
    View root = inflater.inflate(com.gardelia.tv.remotetv.browser.castbrowser.ResourceIds.layout.activity_choose_tvbrand, parent, false);
    // attachToParent true requires a non-null parent; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Type mismatches fail with ClassCastException at the cast, before the null check on that view
   * is reached.
   */
  @NonNull
  public static ActivityChooseTvbrandBinding bind(@NonNull View rootView) {
    // Looks up every child view in turn; the first missing one is reported by its id.
    int id;
    // Lookups run in field order and stop at the first null; e.g. if native_ads is absent while
    // btnContinue is present, id is left at native_ads and the later four ids are never tried.
    missingId: {
      id = com.gardelia.tv.remotetv.browser.castbrowser.ResourceIds.id.btnContinue;
      TextView btnContinue = (TextView) g.m(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = com.gardelia.tv.remotetv.browser.castbrowser.ResourceIds.id.native_ads;
      FrameLayout nativeAds = (FrameLayout) g.m(rootView, id);
      if (nativeAds == null) {
        break missingId;
      }

      id = com.gardelia.tv.remotetv.browser.castbrowser.ResourceIds.id.rcv_tv_brand;
      RecyclerView rcvTvBrand = (RecyclerView) g.m(rootView, id);
      if (rcvTvBrand == null) {
        break missingId;
      }

      id = com.gardelia.tv.remotetv.browser.castbrowser.ResourceIds.id.rl_native;
      RelativeLayout rlNative = (RelativeLayout) g.m(rootView, id);
      if (rlNative == null) {
        break missingId;
      }

      id = com.gardelia.tv.remotetv.browser.castbrowser.ResourceIds.id.title_choose_tv_brand;
      TextView titleChooseTvBrand = (TextView) g.m(rootView, id);
      if (titleChooseTvBrand == null) {
        break missingId;
      }

      id = com.gardelia.tv.remotetv.browser.castbrowser.ResourceIds.id.tv_brand;
      TextView tvBrand = (TextView) g.m(rootView, id);
      if (tvBrand == null) {
        break missingId;
      }

      // Reached only when all six children exist; a root of another class than ConstraintLayout
      // fails at this cast.
      return new ActivityChooseTvbrandBinding((ConstraintLayout) rootView, btnContinue, nativeAds,
          rcvTvBrand, rlNative, titleChooseTvBrand, tvBrand);
    }
    // id still holds the id whose lookup failed, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
