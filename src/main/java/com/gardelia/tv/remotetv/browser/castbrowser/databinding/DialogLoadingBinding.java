/*
 * Binds the loading dialog layout to typed fields: a LinearLayout root, a ProgressBar and a
 * FrameLayout slot named nativeAds. Both inflate overloads end in bind, which can also bind a view
 * inflated elsewhere. bind checks load_file and then native_ads, and constructs the object only
 * when both lookups return non-null.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.g;
import com.gardelia.tv.remotetv.browser.castbrowser.ResourceIds;

public final class DialogLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar loadFile;

  @NonNull
  public final FrameLayout nativeAds;

  private DialogLoadingBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar loadFile,
      @NonNull FrameLayout nativeAds) {
    this.rootView = rootView;
    this.loadFile = loadFile;
    this.nativeAds = nativeAds;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root stays detached until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout parameters here. attachToParent set to true with a
    // null parent throws at addView.
    View root = inflater.inflate(ResourceIds.layout.dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource id.
    int id;
    // If both ids are missing, the message names load_file, because it is checked first.
    missingId: {
      id = ResourceIds.id.load_file;
      ProgressBar loadFile = (ProgressBar) g.m(rootView, id);
      if (loadFile == null) {
        break missingId;
      }

      id = ResourceIds.id.native_ads;
      // A non-null view under native_ads that is not a FrameLayout fails this cast before the null
      // check.
      FrameLayout nativeAds = (FrameLayout) g.m(rootView, id);
      if (nativeAds == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout.
      return new DialogLoadingBinding((LinearLayout) rootView, loadFile, nativeAds);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
