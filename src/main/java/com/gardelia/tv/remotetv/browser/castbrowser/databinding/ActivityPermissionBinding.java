/*
 * Binds the activity_permission layout into final public fields: a RelativeLayout root with three
 * tick images, a permission list container, a native-ad frame, four RelativeLayout rows and two
 * text views. Both inflate overloads end in bind, which walks the eleven required IDs in
 * declaration order. bind builds the binding only when g.m yields a non-null view for each ID. The
 * first null ends the walk and produces a NullPointerException carrying that ID's resource name.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.g;
import com.gardelia.tv.remotetv.browser.castbrowser.ResourceIds;

/**
 * Immutable after construction; instances come only from bind, because the constructor is private.
 */
public final class ActivityPermissionBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts it from the View it receives, so the layout's top-level
   * element must be a RelativeLayout.
   */
  private final RelativeLayout rootView;

  public final ImageView ivTickAudio;

  public final ImageView ivTickPer;

  public final ImageView ivTickPerNotifi;

  public final LinearLayout llPermiss;

  public final FrameLayout nativeAds;

  public final RelativeLayout rlAllow;

  public final RelativeLayout rlAudio;

  public final RelativeLayout rlNative;

  public final RelativeLayout rlNotifi;

  public final TextView tvContentPer;

  public final TextView tvGrant;

  /**
   * Every argument reaching this constructor has already passed bind's null check, so no public
   * field is ever null.
   */
  private ActivityPermissionBinding(RelativeLayout rootView, ImageView ivTickAudio,
      ImageView ivTickPer, ImageView ivTickPerNotifi,
      LinearLayout llPermiss, FrameLayout nativeAds,
      RelativeLayout rlAllow, RelativeLayout rlAudio,
      RelativeLayout rlNative, RelativeLayout rlNotifi,
      TextView tvContentPer, TextView tvGrant) {
    this.rootView = rootView;
    this.ivTickAudio = ivTickAudio;
    this.ivTickPer = ivTickPer;
    this.ivTickPerNotifi = ivTickPerNotifi;
    this.llPermiss = llPermiss;
    this.nativeAds = nativeAds;
    this.rlAllow = rlAllow;
    this.rlAudio = rlAudio;
    this.rlNative = rlNative;
    this.rlNotifi = rlNotifi;
    this.tvContentPer = tvContentPer;
    this.tvGrant = tvGrant;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment; placing the returned root in the hierarchy is
   * up to the caller.
   */
  public static ActivityPermissionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityPermissionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so the layout's own root is returned for bind. When a parent is
    // given it contributes only layout params.
    View root = inflater.inflate(ResourceIds.layout.activity_permission, parent, false);
    // addView runs only on request and needs a non-null parent, since it is called on parent
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the eleven views in field order. For example, if rl_audio is missing, the walk stops at
   * the seventh ID and reports rl_audio, and the six views already found are dropped along with
   * the failed attempt.
   */
  public static ActivityPermissionBinding bind(View rootView) {
    int id;
    missingId: {
      id = ResourceIds.id.iv_tick_audio;
      // The cast targets plain ImageView, so an AppCompatImageView or any other ImageView subclass
      // in the layout also satisfies it.
      ImageView ivTickAudio = (ImageView) g.m(rootView, id);
      if (ivTickAudio == null) {
        break missingId;
      }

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

      id = ResourceIds.id.ll_permiss;
      LinearLayout llPermiss = (LinearLayout) g.m(rootView, id);
      if (llPermiss == null) {
        break missingId;
      }

      id = ResourceIds.id.native_ads;
      FrameLayout nativeAds = (FrameLayout) g.m(rootView, id);
      if (nativeAds == null) {
        break missingId;
      }

      id = ResourceIds.id.rl_allow;
      RelativeLayout rlAllow = (RelativeLayout) g.m(rootView, id);
      if (rlAllow == null) {
        break missingId;
      }

      id = ResourceIds.id.rl_audio;
      RelativeLayout rlAudio = (RelativeLayout) g.m(rootView, id);
      if (rlAudio == null) {
        break missingId;
      }

      id = ResourceIds.id.rl_native;
      RelativeLayout rlNative = (RelativeLayout) g.m(rootView, id);
      if (rlNative == null) {
        break missingId;
      }

      id = ResourceIds.id.rl_notifi;
      RelativeLayout rlNotifi = (RelativeLayout) g.m(rootView, id);
      if (rlNotifi == null) {
        break missingId;
      }

      id = ResourceIds.id.tv_content_per;
      // As with the images, the cast targets the base TextView, so AppCompat or other TextView
      // subclasses are accepted under this ID.
      TextView tvContentPer = (TextView) g.m(rootView, id);
      if (tvContentPer == null) {
        break missingId;
      }

      id = ResourceIds.id.tv_grant;
      TextView tvGrant = (TextView) g.m(rootView, id);
      if (tvGrant == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed. A top-level element other than
      // RelativeLayout makes this cast throw ClassCastException.
      return new ActivityPermissionBinding((RelativeLayout) rootView, ivTickAudio, ivTickPer,
          ivTickPerNotifi, llPermiss, nativeAds, rlAllow, rlAudio, rlNative, rlNotifi, tvContentPer,
          tvGrant);
    }
    // Runs only through a break. It turns the failing numeric ID into its full resource name so
    // the exception identifies the missing layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
