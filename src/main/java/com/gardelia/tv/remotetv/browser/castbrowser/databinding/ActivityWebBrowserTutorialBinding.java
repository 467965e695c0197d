/*
 * Holds typed references to the views of ResourceIds.layout.activity_web_browser_tutorial, whose
 * root is a LinearLayout. Both inflate overloads create the view tree and hand its root to bind.
 * bind passes each of eight required ids to g.m in a fixed order and calls the private constructor
 * only after all eight results are non-null. Any null result ends the lookups with a
 * NullPointerException naming that id, so a caller gets either a fully filled binding or an
 * exception.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.g;
import com.gardelia.tv.remotetv.browser.castbrowser.ResourceIds;

public final class ActivityWebBrowserTutorialBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind fills it by casting the view it was given, so a root that is not a
   * LinearLayout throws ClassCastException, and only after all eight ids have been checked.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout bannerAll;

  @NonNull
  public final AppCompatButton buttonGotIt;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final LinearLayout lnBanner;

  @NonNull
  public final FrameLayout nativeAds;

  @NonNull
  public final RelativeLayout rlNative;

  @NonNull
  public final View shimmer;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ActivityWebBrowserTutorialBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout bannerAll, @NonNull AppCompatButton buttonGotIt,
      @NonNull AppCompatImageView ivBack, @NonNull LinearLayout lnBanner,
      @NonNull FrameLayout nativeAds, @NonNull RelativeLayout rlNative, @NonNull View shimmer,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.bannerAll = bannerAll;
    this.buttonGotIt = buttonGotIt;
    this.ivBack = ivBack;
    this.lnBanner = lnBanner;
    this.nativeAds = nativeAds;
    this.rlNative = rlNative;
    this.shimmer = shimmer;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBrowserTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater builds no LayoutParams for the root and nothing attaches
    // it, so the caller must add getRoot() to a hierarchy or set it as content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBrowserTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root that bind needs rather than
    // parent, while a non-null parent still supplies LayoutParams for that root.
    View root = inflater.inflate(ResourceIds.layout.activity_web_browser_tutorial, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, so that case needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBrowserTutorialBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the error.
    int id;
    // A break from this block is the only way to reach the error path. If iv_back and tv_title
    // were both absent, checking would stop at iv_back and the message would name only it.
    missingId: {
      id = ResourceIds.id.banner_all;
      FrameLayout bannerAll = g.m(rootView, id);
      if (bannerAll == null) {
        break missingId;
      }

      id = ResourceIds.id.button_got_it;
      AppCompatButton buttonGotIt = g.m(rootView, id);
      if (buttonGotIt == null) {
        break missingId;
      }

      id = ResourceIds.id.iv_back;
      AppCompatImageView ivBack = g.m(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ResourceIds.id.ln_banner;
      LinearLayout lnBanner = g.m(rootView, id);
      if (lnBanner == null) {
        break missingId;
      }

      id = ResourceIds.id.native_ads;
      FrameLayout nativeAds = g.m(rootView, id);
      if (nativeAds == null) {
        break missingId;
      }

      id = ResourceIds.id.rl_native;
      RelativeLayout rlNative = g.m(rootView, id);
      if (rlNative == null) {
        break missingId;
      }

      id = ResourceIds.id.shimmer;
      View shimmer = g.m(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = ResourceIds.id.tv_title;
      AppCompatTextView tvTitle = g.m(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityWebBrowserTutorialBinding((LinearLayout) rootView, bannerAll, buttonGotIt,
          ivBack, lnBanner, nativeAds, rlNative, shimmer, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
