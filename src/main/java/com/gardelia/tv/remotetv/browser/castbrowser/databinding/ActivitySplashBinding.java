/*
 * Gives typed access to the five views of the splash layout, whose root is a RelativeLayout.
 * inflate inflates the layout and passes the root to bind. bind checks each required id in order
 * and throws on the first one whose lookup returns null, naming that id.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.g;
import com.gardelia.tv.remotetv.browser.castbrowser.ResourceIds;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView gfSplash;

  @NonNull
  public final LinearLayout layoutLoadAds;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvLoad;

  @NonNull
  public final TextView tvProgress;

  private ActivitySplashBinding(@NonNull RelativeLayout rootView, @NonNull ImageView gfSplash,
      @NonNull LinearLayout layoutLoadAds, @NonNull ProgressBar progressBar,
      @NonNull TextView tvLoad, @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.gfSplash = gfSplash;
    this.layoutLoadAds = layoutLoadAds;
    this.progressBar = progressBar;
    this.tvLoad = tvLoad;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root. Attaching happens just below, only on
    // request, and parent must then be non-null.
    View root = inflater.inflate(ResourceIds.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    // A break from any check skips the return and falls to the throw, with id still set to the
    // failing view's id.
    missingId: {
      id = ResourceIds.id.gf_splash;
      ImageView gfSplash = g.m(rootView, id);
      if (gfSplash == null) {
        break missingId;
      }

      id = ResourceIds.id.layout_load_ads;
      LinearLayout layoutLoadAds = g.m(rootView, id);
      if (layoutLoadAds == null) {
        break missingId;
      }

      id = ResourceIds.id.progressBar;
      ProgressBar progressBar = g.m(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ResourceIds.id.tv_load;
      TextView tvLoad = g.m(rootView, id);
      if (tvLoad == null) {
        break missingId;
      }

      // This id is camel case while most others use underscores; the constant is used exactly as
      // declared in ResourceIds.
      id = ResourceIds.id.tvProgress;
      TextView tvProgress = g.m(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a RelativeLayout, even
      // though all five lookups succeeded.
      return new ActivitySplashBinding((RelativeLayout) rootView, gfSplash, layoutLoadAds,
          progressBar, tvLoad, tvProgress);
    }
    // getResourceName converts the numeric id into its readable resource name, so the
    // NullPointerException message identifies the missing view directly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
