/*
 * Gives typed access to the views of the activity_devices layout through public final fields, so
 * callers need no lookups of their own. The inflate methods inflate that layout and pass its root
 * to bind, and bind can also be called on a root that is already inflated. bind resolves each
 * required id in a fixed order and calls the private constructor only when every result is
 * non-null. Otherwise it throws a NullPointerException that names the first id that failed.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.g;
import com.gardelia.tv.remotetv.browser.castbrowser.ResourceIds;

public final class ActivityDevicesBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy; kept private and exposed only through getRoot, which hands back
   * this same instance.
   */
  private final ConstraintLayout rootView;

  /**
   * Every public view field is non-null once an instance exists, because bind reaches the
   * constructor only after all of its null checks pass.
   */
  public final TextView btnTryAgain;

  public final LottieAnimationView casting;

  public final LinearLayout contentLayout;

  public final AppCompatTextView description;

  public final FrameLayout frAds;

  public final AppCompatImageView icBack;

  public final AppCompatImageView icNext;

  public final AppCompatImageView icRescan;

  public final AppCompatImageView icRouter;

  public final ConstraintLayout layoutTitle;

  public final ProgressBar loadFile;

  public final AppCompatTextView name;

  public final RecyclerView rcvDevices;

  public final RelativeLayout rlNoDevice;

  public final LinearLayout rlNoDeviceFullAds;

  public final LinearLayout webBrowserCast;

  public static ActivityDevicesBinding inflate(LayoutInflater inflater) {
    // The null parent is never used here, because attachToParent is false and addView is skipped.
    return inflate(inflater, null, false);
  }

  public static ActivityDevicesBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, and the root is added by hand below, so bind receives the
    // layout's own root and not the parent. Passing the parent still lets its layout params apply
    // to the root.
    View root = inflater.inflate(ResourceIds.layout.activity_devices, parent, false);
    // With attachToParent true, the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Private, so bind is the only way to build an instance; it stores each view exactly as bind
   * passes it in.
   */
  private ActivityDevicesBinding(ConstraintLayout rootView, TextView btnTryAgain,
      LottieAnimationView casting, LinearLayout contentLayout,
      AppCompatTextView description, FrameLayout frAds,
      AppCompatImageView icBack, AppCompatImageView icNext,
      AppCompatImageView icRescan, AppCompatImageView icRouter,
      ConstraintLayout layoutTitle, ProgressBar loadFile,
      AppCompatTextView name, RecyclerView rcvDevices,
      RelativeLayout rlNoDevice, LinearLayout rlNoDeviceFullAds,
      LinearLayout webBrowserCast) {
    this.rootView = rootView;
    this.btnTryAgain = btnTryAgain;
    this.casting = casting;
    this.contentLayout = contentLayout;
    this.description = description;
    this.frAds = frAds;
    this.icBack = icBack;
    this.icNext = icNext;
    this.icRescan = icRescan;
    this.icRouter = icRouter;
    this.layoutTitle = layoutTitle;
    this.loadFile = loadFile;
    this.name = name;
    this.rcvDevices = rcvDevices;
    this.rlNoDevice = rlNoDevice;
    this.rlNoDeviceFullAds = rlNoDeviceFullAds;
    this.webBrowserCast = webBrowserCast;
  }

  public static ActivityDevicesBinding bind(View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // Each id is stored before its lookup, so when a null result breaks out, id still holds that
      // id for the message. The cast throws ClassCastException if the view under this id has
      // another type.
      id = ResourceIds.id.btnTryAgain;
      TextView btnTryAgain = (TextView) g.m(rootView, id);
      if (btnTryAgain == null) {
        break missingId;
      }

      id = ResourceIds.id.casting;
      LottieAnimationView casting = (LottieAnimationView) g.m(rootView, id);
      if (casting == null) {
        break missingId;
      }

      id = ResourceIds.id.content_layout;
      LinearLayout contentLayout = (LinearLayout) g.m(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ResourceIds.id.description;
      AppCompatTextView description = (AppCompatTextView) g.m(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = ResourceIds.id.fr_ads;
      FrameLayout frAds = (FrameLayout) g.m(rootView, id);
      if (frAds == null) {
        break missingId;
      }

      id = ResourceIds.id.ic_back;
      AppCompatImageView icBack = (AppCompatImageView) g.m(rootView, id);
      if (icBack == null) {
        break missingId;
      }

      id = ResourceIds.id.ic_next;
      AppCompatImageView icNext = (AppCompatImageView) g.m(rootView, id);
      if (icNext == null) {
        break missingId;
      }

      id = ResourceIds.id.ic_rescan;
      AppCompatImageView icRescan = (AppCompatImageView) g.m(rootView, id);
      if (icRescan == null) {
        break missingId;
      }

      id = ResourceIds.id.ic_router;
      AppCompatImageView icRouter = (AppCompatImageView) g.m(rootView, id);
      if (icRouter == null) {
        break missingId;
      }

      id = ResourceIds.id.layout_title;
      ConstraintLayout layoutTitle = (ConstraintLayout) g.m(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = ResourceIds.id.load_file;
      ProgressBar loadFile = (ProgressBar) g.m(rootView, id);
      if (loadFile == null) {
        break missingId;
      }

      id = ResourceIds.id.name;
      AppCompatTextView name = (AppCompatTextView) g.m(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = ResourceIds.id.rcv_devices;
      RecyclerView rcvDevices = (RecyclerView) g.m(rootView, id);
      if (rcvDevices == null) {
        break missingId;
      }

      id = ResourceIds.id.rl_no_device;
      RelativeLayout rlNoDevice = (RelativeLayout) g.m(rootView, id);
      if (rlNoDevice == null) {
        break missingId;
      }

      id = ResourceIds.id.rl_no_device_full_ads;
      LinearLayout rlNoDeviceFullAds = (LinearLayout) g.m(rootView, id);
      if (rlNoDeviceFullAds == null) {
        break missingId;
      }

      id = ResourceIds.id.web_browser_cast;
      LinearLayout webBrowserCast = (LinearLayout) g.m(rootView, id);
      if (webBrowserCast == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; the root must itself be a
      // ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityDevicesBinding((ConstraintLayout) rootView, btnTryAgain, casting,
          contentLayout, description, frAds, icBack, icNext, icRescan, icRouter, layoutTitle,
          loadFile, name, rcvDevices, rlNoDevice, rlNoDeviceFullAds, webBrowserCast);
    }
    // Example: if btnTryAgain is found but casting is null, id still equals
    // ResourceIds.id.casting. getResourceName then gives its package:type/entry name ending in
    // id/casting, and the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
