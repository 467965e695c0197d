/*
 * Holds typed references to the views of ResourceIds.layout.activity_webmedia, whose root is a
 * ConstraintLayout. Both inflate overloads inflate that layout and pass its root to bind. bind
 * resolves twelve required ids through g.m in a fixed order and uses the root itself as the
 * container field. The private constructor runs only after all twelve results are non-null;
 * otherwise bind throws a NullPointerException naming the first id whose result was null.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.g;
import com.gardelia.tv.remotetv.browser.castbrowser.ResourceIds;

public final class ActivityWebmediaBinding implements ViewBinding {
  /**
   * Same object as the public container field, since bind passes one root view into both
   * constructor slots.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton buttonBack;

  @NonNull
  public final AppCompatImageView buttonClear;

  @NonNull
  public final AppCompatImageButton buttonForward;

  @NonNull
  public final AppCompatImageButton buttonHome;

  @NonNull
  public final AppCompatImageView buttonListVideo;

  @NonNull
  public final AppCompatImageButton buttonReload;

  /**
   * Not looked up by id: bind takes it straight from the root, so unlike the other public fields
   * it never goes through the null check.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LinearLayout controlLayout;

  @NonNull
  public final AppCompatEditText edtUrl;

  @NonNull
  public final AppCompatImageView icBack;

  @NonNull
  public final AppCompatImageView icCast;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final WebView webView;

  private ActivityWebmediaBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton buttonBack, @NonNull AppCompatImageView buttonClear,
      @NonNull AppCompatImageButton buttonForward, @NonNull AppCompatImageButton buttonHome,
      @NonNull AppCompatImageView buttonListVideo, @NonNull AppCompatImageButton buttonReload,
      @NonNull ConstraintLayout container, @NonNull LinearLayout controlLayout,
      @NonNull AppCompatEditText edtUrl, @NonNull AppCompatImageView icBack,
      @NonNull AppCompatImageView icCast, @NonNull TextView txtTitle, @NonNull WebView webView) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonClear = buttonClear;
    this.buttonForward = buttonForward;
    this.buttonHome = buttonHome;
    this.buttonListVideo = buttonListVideo;
    this.buttonReload = buttonReload;
    this.container = container;
    this.controlLayout = controlLayout;
    this.edtUrl = edtUrl;
    this.icBack = icBack;
    this.icCast = icCast;
    this.txtTitle = txtTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebmediaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, leaving the caller to add getRoot() to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebmediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the inflated root, which bind needs, instead of
    // parent; a given parent still yields layout parameters for that root.
    View root = inflater.inflate(ResourceIds.layout.activity_webmedia, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, so a null parent is not allowed in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebmediaBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = ResourceIds.id.button_back;
      AppCompatImageButton buttonBack = g.m(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = ResourceIds.id.button_clear;
      AppCompatImageView buttonClear = g.m(rootView, id);
      if (buttonClear == null) {
        break missingId;
      }

      id = ResourceIds.id.button_forward;
      AppCompatImageButton buttonForward = g.m(rootView, id);
      if (buttonForward == null) {
        break missingId;
      }

      id = ResourceIds.id.button_home;
      AppCompatImageButton buttonHome = g.m(rootView, id);
      if (buttonHome == null) {
        break missingId;
      }

      id = ResourceIds.id.button_list_video;
      AppCompatImageView buttonListVideo = g.m(rootView, id);
      if (buttonListVideo == null) {
        break missingId;
      }

      id = ResourceIds.id.button_reload;
      AppCompatImageButton buttonReload = g.m(rootView, id);
      if (buttonReload == null) {
        break missingId;
      }

      // The root is cast before the remaining six lookups. A root that is not a ConstraintLayout
      // throws ClassCastException here, but only once button_back through button_reload have all
      // returned non-null.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = ResourceIds.id.control_layout;
      LinearLayout controlLayout = g.m(rootView, id);
      if (controlLayout == null) {
        break missingId;
      }

      id = ResourceIds.id.edt_url;
      AppCompatEditText edtUrl = g.m(rootView, id);
      if (edtUrl == null) {
        break missingId;
      }

      id = ResourceIds.id.ic_back;
      AppCompatImageView icBack = g.m(rootView, id);
      if (icBack == null) {
        break missingId;
      }

      id = ResourceIds.id.ic_cast;
      AppCompatImageView icCast = g.m(rootView, id);
      if (icCast == null) {
        break missingId;
      }

      id = ResourceIds.id.txt_title;
      TextView txtTitle = g.m(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = ResourceIds.id.webView;
      WebView webView = g.m(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView slot, giving the same reference already
      // stored in container.
      return new ActivityWebmediaBinding((ConstraintLayout) rootView, buttonBack, buttonClear,
          buttonForward, buttonHome, buttonListVideo, buttonReload, container, controlLayout,
          edtUrl, icBack, icCast, txtTitle, webView);
    }
    // id keeps the value set just before the failing break. For example, a missing edt_url stops
    // the block right after control_layout succeeded, and getResourceName turns that id into the
    // full name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Also propagates out of both inflate overloads, since they return bind's result directly.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
