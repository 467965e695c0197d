/*
 * Gives typed access to the views of the uninstall layout. inflate inflates the layout and passes
 * its root to bind, and bind can also be called on a root inflated elsewhere. bind tries twelve
 * ids in declaration order and throws on the first null lookup, naming that id. The main field is
 * not looked up at all: it is the root itself cast to ConstraintLayout, so main and getRoot return
 * the same object.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.g;
import com.gardelia.tv.remotetv.browser.castbrowser.ResourceIds;

public final class ActivityUninstallBinding implements ViewBinding {
  /**
   * Returned by getRoot, and the same object that bind also stores in main.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnDontUninstall;

  @NonNull
  public final TextView btnStart;

  @NonNull
  public final TextView btnStart2;

  @NonNull
  public final FrameLayout frNativeAds;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final RelativeLayout layoutReason1;

  @NonNull
  public final RelativeLayout layoutReason2;

  /**
   * Always the same instance as rootView, because bind assigns the cast root to it instead of
   * looking up a child view.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RelativeLayout rlNative;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvReason;

  @NonNull
  public final TextView tvReason2;

  @NonNull
  public final TextView tvStillUninstall;

  /**
   * Private, so every instance comes from bind after its null checks; main is passed separately
   * even though it equals rootView.
   */
  private ActivityUninstallBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnDontUninstall, @NonNull TextView btnStart, @NonNull TextView btnStart2,
      @NonNull FrameLayout frNativeAds, @NonNull ImageView imgBack,
      @NonNull RelativeLayout layoutReason1, @NonNull RelativeLayout layoutReason2,
      @NonNull ConstraintLayout main, @NonNull RelativeLayout rlNative, @NonNull TextView tvHeader,
      @NonNull TextView tvReason, @NonNull TextView tvReason2, @NonNull TextView tvStillUninstall) {
    this.rootView = rootView;
    this.btnDontUninstall = btnDontUninstall;
    this.btnStart = btnStart;
    this.btnStart2 = btnStart2;
    this.frNativeAds = frNativeAds;
    this.imgBack = imgBack;
    this.layoutReason1 = layoutReason1;
    this.layoutReason2 = layoutReason2;
    this.main = main;
    this.rlNative = rlNative;
    this.tvHeader = tvHeader;
    this.tvReason = tvReason;
    this.tvReason2 = tvReason2;
    this.tvStillUninstall = tvStillUninstall;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUninstallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUninstallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the returned view is the layout root. If attachToParent
    // is true, parent must be non-null for the addView below.
    View root = inflater.inflate(ResourceIds.layout.activity_uninstall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUninstallBinding bind(@NonNull View rootView) {
    int id;
    // Each break jumps past the return to the throw, and id keeps the value of the check that
    // failed.
    missingId: {
      id = ResourceIds.id.btn_dont_uninstall;
      TextView btnDontUninstall = g.m(rootView, id);
      if (btnDontUninstall == null) {
        break missingId;
      }

      id = ResourceIds.id.btn_start;
      TextView btnStart = g.m(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = ResourceIds.id.btn_start2;
      TextView btnStart2 = g.m(rootView, id);
      if (btnStart2 == null) {
        break missingId;
      }

      id = ResourceIds.id.fr_native_ads;
      FrameLayout frNativeAds = g.m(rootView, id);
      if (frNativeAds == null) {
        break missingId;
      }

      id = ResourceIds.id.img_back;
      ImageView imgBack = g.m(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      // Like layout_reason_2 below, this id is looked up separately, and a missing one is reported
      // on its own.
      id = ResourceIds.id.layout_reason_1;
      RelativeLayout layoutReason1 = g.m(rootView, id);
      if (layoutReason1 == null) {
        break missingId;
      }

      id = ResourceIds.id.layout_reason_2;
      RelativeLayout layoutReason2 = g.m(rootView, id);
      if (layoutReason2 == null) {
        break missingId;
      }

      // No id check happens here, and id still holds layout_reason_2. If the root is not a
      // ConstraintLayout, ClassCastException is thrown at this point, before rl_native and the
      // later ids are checked.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = ResourceIds.id.rl_native;
      RelativeLayout rlNative = g.m(rootView, id);
      if (rlNative == null) {
        break missingId;
      }

      id = ResourceIds.id.tv_header;
      TextView tvHeader = g.m(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = ResourceIds.id.tv_reason;
      TextView tvReason = g.m(rootView, id);
      if (tvReason == null) {
        break missingId;
      }

      id = ResourceIds.id.tv_reason2;
      TextView tvReason2 = g.m(rootView, id);
      if (tvReason2 == null) {
        break missingId;
      }

      id = ResourceIds.id.tv_still_uninstall;
      TextView tvStillUninstall = g.m(rootView, id);
      if (tvStillUninstall == null) {
        break missingId;
      }

      // The root is cast a second time; it is the same object already held in main, so both fields
      // point to one view.
      return new ActivityUninstallBinding((ConstraintLayout) rootView, btnDontUninstall, btnStart,
          btnStart2, frNativeAds, imgBack, layoutReason1, layoutReason2, main, rlNative, tvHeader,
          tvReason, tvReason2, tvStillUninstall);
    }
    // Example: if only tv_reason2 is missing, every earlier check passes, id equals
    // ResourceIds.id.tv_reason2, and its resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
