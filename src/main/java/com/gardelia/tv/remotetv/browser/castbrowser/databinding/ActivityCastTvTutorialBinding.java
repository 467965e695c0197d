/*
 * Gives typed access to the views of the activity_cast_tv_tutorial layout, rooted in a
 * LinearLayout, through five final public fields. The inflate overloads inflate the layout and
 * call bind. bind calls g.m with the root for each id in turn, stops at the first null result, and
 * throws with that view's resource name. Only a fully found set of views reaches the private
 * constructor.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.g;

public final class ActivityCastTvTutorialBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout bannerAll;

  @NonNull
  public final AppCompatButton buttonGotIt;

  @NonNull
  public final AppCompatImageView ivBack;

  /**
   * No cast is applied to this view in bind, so its class is unconstrained.
   */
  @NonNull
  public final View shimmer;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ActivityCastTvTutorialBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout bannerAll, @NonNull AppCompatButton buttonGotIt,
      @NonNull AppCompatImageView ivBack, @NonNull View shimmer,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.bannerAll = bannerAll;
    this.buttonGotIt = buttonGotIt;
    this.ivBack = ivBack;
    this.shimmer = shimmer;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCastTvTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the inflated root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCastTvTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and, if asked, added afterwards, so bind always receives the
    // layout's own root.
    View root = inflater.inflate(com.gardelia.tv.remotetv.browser.castbrowser.ResourceIds.layout.activity_cast_tv_tutorial, parent, false);
    // A null parent together with attachToParent true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCastTvTutorialBinding bind(@NonNull View rootView) {
    // Looks up every child view in turn; the first missing one is reported by its id.
    int id;
    // Breaking out leaves id at the first missing view; e.g. a layout lacking button_got_it is
    // reported as button_got_it even if later views are also absent.
    missingId: {
      id = com.gardelia.tv.remotetv.browser.castbrowser.ResourceIds.id.banner_all;
      FrameLayout bannerAll = (FrameLayout) g.m(rootView, id);
      if (bannerAll == null) {
        break missingId;
      }

      id = com.gardelia.tv.remotetv.browser.castbrowser.ResourceIds.id.button_got_it;
      AppCompatButton buttonGotIt = (AppCompatButton) g.m(rootView, id);
      if (buttonGotIt == null) {
        break missingId;
      }

      id = com.gardelia.tv.remotetv.browser.castbrowser.ResourceIds.id.iv_back;
      AppCompatImageView ivBack = (AppCompatImageView) g.m(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = com.gardelia.tv.remotetv.browser.castbrowser.ResourceIds.id.shimmer;
      View shimmer = g.m(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = com.gardelia.tv.remotetv.browser.castbrowser.ResourceIds.id.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) g.m(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException, only after all five
      // children were found.
      return new ActivityCastTvTutorialBinding((LinearLayout) rootView, bannerAll, buttonGotIt,
          ivBack, shimmer, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
