/*
 * Binds the back-to-home dialog layout to typed fields: a LinearLayout root, two TextView buttons
 * and a FrameLayout. inflate builds ResourceIds.layout.dialog_back_to_home and hands its root to
 * bind. bind resolves the three children in order and throws with the name of the first one that
 * is missing.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.g;
import com.gardelia.tv.remotetv.browser.castbrowser.ResourceIds;

public final class DialogBackToHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnContinue;

  /**
   * Held as a FrameLayout, which is a ViewGroup, so callers can add child views to it.
   */
  @NonNull
  public final FrameLayout nativeAds;

  private DialogBackToHomeBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnContinue, @NonNull FrameLayout nativeAds) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnContinue = btnContinue;
    this.nativeAds = nativeAds;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBackToHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBackToHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the dialog's own LinearLayout root rather than parent, and bind
    // casts that root. Attaching is done separately below.
    View root = inflater.inflate(ResourceIds.layout.dialog_back_to_home, parent, false);
    // Attaching requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBackToHomeBinding bind(@NonNull View rootView) {
    // On an early break, id holds the id of the first missing child view.
    int id;
    // The lookup order is btnCancel, btnContinue, native_ads. If both buttons are absent, id stays
    // at btnCancel and only that name appears in the exception.
    missingId: {
      id = ResourceIds.id.btnCancel;
      TextView btnCancel = (TextView) g.m(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = ResourceIds.id.btnContinue;
      TextView btnContinue = (TextView) g.m(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = ResourceIds.id.native_ads;
      FrameLayout nativeAds = (FrameLayout) g.m(rootView, id);
      if (nativeAds == null) {
        break missingId;
      }

      // All three children are non-null here. The root must be a LinearLayout or the cast throws
      // ClassCastException.
      return new DialogBackToHomeBinding((LinearLayout) rootView, btnCancel, btnContinue, nativeAds);
    }
    // getResourceName turns the recorded id into the name shown in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
