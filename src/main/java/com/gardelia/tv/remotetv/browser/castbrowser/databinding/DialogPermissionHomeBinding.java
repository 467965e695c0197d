/*
 * Binds the home permission dialog layout to typed fields: a RelativeLayout root, two TextView
 * buttons, a FrameLayout named frAds, three ImageViews, two nested RelativeLayout rows and a
 * content TextView. Both inflate overloads route through bind, which also takes an already
 * inflated view. bind looks up nine ids in a fixed order and constructs the object only after all
 * nine are non-null, so every public field is set.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.g;
import com.gardelia.tv.remotetv.browser.castbrowser.ResourceIds;

public final class DialogPermissionHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnNotification;

  @NonNull
  public final TextView btnStorage;

  @NonNull
  public final FrameLayout frAds;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivTickPer;

  @NonNull
  public final ImageView ivTickPerNotifi;

  @NonNull
  public final RelativeLayout rlAllow;

  @NonNull
  public final RelativeLayout rlNotifi;

  @NonNull
  public final TextView tvContentPer;

  private DialogPermissionHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnNotification, @NonNull TextView btnStorage, @NonNull FrameLayout frAds,
      @NonNull ImageView ivClose, @NonNull ImageView ivTickPer,
      @NonNull ImageView ivTickPerNotifi, @NonNull RelativeLayout rlAllow,
      @NonNull RelativeLayout rlNotifi, @NonNull TextView tvContentPer) {
    this.rootView = rootView;
    this.btnNotification = btnNotification;
    this.btnStorage = btnStorage;
    this.frAds = frAds;
    this.ivClose = ivClose;
    this.ivTickPer = ivTickPer;
    this.ivTickPerNotifi = ivTickPerNotifi;
    this.rlAllow = rlAllow;
    this.rlNotifi = rlNotifi;
    this.tvContentPer = tvContentPer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPermissionHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and keeps no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters because attachToRoot is false. A null parent with
    // attachToParent set to true throws at addView.
    View root = inflater.inflate(ResourceIds.layout.dialog_permission_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermissionHomeBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource id.
    int id;
    // The ids mix camelCase (btnNotification, btnStorage) with snake_case (fr_ads onward). The
    // failure message uses whichever resource name the id has, so a missing btnStorage is reported
    // under that camelCase name.
    missingId: {
      id = ResourceIds.id.btnNotification;
      TextView btnNotification = (TextView) g.m(rootView, id);
      if (btnNotification == null) {
        break missingId;
      }

      id = ResourceIds.id.btnStorage;
      TextView btnStorage = (TextView) g.m(rootView, id);
      if (btnStorage == null) {
        break missingId;
      }

      id = ResourceIds.id.fr_ads;
      FrameLayout frAds = (FrameLayout) g.m(rootView, id);
      if (frAds == null) {
        break missingId;
      }

      id = ResourceIds.id.iv_close;
      ImageView ivClose = (ImageView) g.m(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // iv_tick_per and iv_tick_per_notifi are separate ids. A layout that defines only one of
      // them stops at the other.
      id = ResourceIds.id.iv_tick_per;
      ImageView ivTickPer = (ImageView) g.m(rootView, id);
      if (ivTickPer == null) {
        break missingId;
      }

      id = ResourceIds.id.iv_tick_per_notifi;
      ImageView ivTickPerNotifi = (ImageView) g.m(rootView, id);
      if (ivTickPerNotifi == null) {
        break missingId;
      }

      id = ResourceIds.id.rl_allow;
      // rl_allow and rl_notifi are RelativeLayouts nested inside the root. Each must be a
      // RelativeLayout, or this cast throws before the null check.
      RelativeLayout rlAllow = (RelativeLayout) g.m(rootView, id);
      if (rlAllow == null) {
        break missingId;
      }

      id = ResourceIds.id.rl_notifi;
      RelativeLayout rlNotifi = (RelativeLayout) g.m(rootView, id);
      if (rlNotifi == null) {
        break missingId;
      }

      id = ResourceIds.id.tv_content_per;
      TextView tvContentPer = (TextView) g.m(rootView, id);
      if (tvContentPer == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. The root cast requires a RelativeLayout.
      return new DialogPermissionHomeBinding((RelativeLayout) rootView, btnNotification, btnStorage,
          frAds, ivClose, ivTickPer, ivTickPerNotifi, rlAllow, rlNotifi, tvContentPer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
