/*
 * Gives typed access to the nine views of the web-browser cast layout, whose root is a
 * LinearLayout. inflate inflates the layout, optionally attaches it to a parent, and passes its
 * root to bind. bind checks each id in declaration order and returns a binding only when no lookup
 * returns null. Otherwise it throws, naming the first missing view. The returned object keeps
 * fixed references to those views and to the root.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.g;
import com.gardelia.tv.remotetv.browser.castbrowser.ResourceIds;

public final class ActivityWebBrowserCastBinding implements ViewBinding {
  /**
   * The root view, returned by getRoot. bind casts it to LinearLayout, so the layout root must be
   * of that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout bannerAll;

  @NonNull
  public final AppCompatImageView icBack;

  @NonNull
  public final AppCompatImageView icOrderLayout;

  @NonNull
  public final AppCompatImageView icWifiCheck;

  @NonNull
  public final LinearLayout ipView;

  @NonNull
  public final ConstraintLayout layoutTitle;

  /**
   * Declared as a plain View, so only the View API is available without a cast.
   */
  @NonNull
  public final View shimmer;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView tvIp;

  /**
   * Private, so every instance has passed bind's checks for all nine views.
   */
  private ActivityWebBrowserCastBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout bannerAll, @NonNull AppCompatImageView icBack,
      @NonNull AppCompatImageView icOrderLayout, @NonNull AppCompatImageView icWifiCheck,
      @NonNull LinearLayout ipView, @NonNull ConstraintLayout layoutTitle, @NonNull View shimmer,
      @NonNull AppCompatTextView title, @NonNull AppCompatTextView tvIp) {
    this.rootView = rootView;
    this.bannerAll = bannerAll;
    this.icBack = icBack;
    this.icOrderLayout = icOrderLayout;
    this.icWifiCheck = icWifiCheck;
    this.ipView = ipView;
    this.layoutTitle = layoutTitle;
    this.shimmer = shimmer;
    this.title = title;
    this.tvIp = tvIp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBrowserCastBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the returned root carries no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBrowserCastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root that bind needs, not the parent. If
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(ResourceIds.layout.activity_web_browser_cast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBrowserCastBinding bind(@NonNull View rootView) {
    int id;
    // Every break exits this labeled block straight to the throw, skipping the return; id then
    // holds the failing id.
    missingId: {
      // Checks run in this order, so if both banner_all and tv_ip are missing, only banner_all is
      // reported.
      id = ResourceIds.id.banner_all;
      FrameLayout bannerAll = g.m(rootView, id);
      if (bannerAll == null) {
        break missingId;
      }

      id = ResourceIds.id.ic_back;
      AppCompatImageView icBack = g.m(rootView, id);
      if (icBack == null) {
        break missingId;
      }

      id = ResourceIds.id.ic_order_layout;
      AppCompatImageView icOrderLayout = g.m(rootView, id);
      if (icOrderLayout == null) {
        break missingId;
      }

      id = ResourceIds.id.ic_wifi_check;
      AppCompatImageView icWifiCheck = g.m(rootView, id);
      if (icWifiCheck == null) {
        break missingId;
      }

      id = ResourceIds.id.ip_view;
      LinearLayout ipView = g.m(rootView, id);
      if (ipView == null) {
        break missingId;
      }

      id = ResourceIds.id.layout_title;
      ConstraintLayout layoutTitle = g.m(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = ResourceIds.id.shimmer;
      View shimmer = g.m(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = ResourceIds.id.title;
      AppCompatTextView title = g.m(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ResourceIds.id.tv_ip;
      AppCompatTextView tvIp = g.m(rootView, id);
      if (tvIp == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, this cast throws ClassCastException after all nine
      // lookups have succeeded.
      return new ActivityWebBrowserCastBinding((LinearLayout) rootView, bannerAll, icBack,
          icOrderLayout, icWifiCheck, ipView, layoutTitle, shimmer, title, tvIp);
    }
    // getResourceName turns the numeric id into its resource name, so a missing ip_view, for
    // example, is reported by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
