/*
 * Binds the API-loading dialog layout, a LinearLayout root holding one ProgressBar, to typed
 * fields. Either inflate overload inflates the layout and passes its root to bind, which also
 * accepts an existing view. With a single lookup, bind either returns a fully set object or throws
 * for load_file.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.g;
import com.gardelia.tv.remotetv.browser.castbrowser.ResourceIds;

public final class DialogLoadingApiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar loadFile;

  private DialogLoadingApiBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar loadFile) {
    this.rootView = rootView;
    this.loadFile = loadFile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingApiBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingApiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens only through addView below, so parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(ResourceIds.layout.dialog_loading_api, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingApiBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource id.
    int id;
    // load_file is the only id checked, so any failure message can only name that resource.
    missingId: {
      id = ResourceIds.id.load_file;
      ProgressBar loadFile = (ProgressBar) g.m(rootView, id);
      if (loadFile == null) {
        break missingId;
      }

      // Throws ClassCastException if the view handed to bind is not a LinearLayout.
      return new DialogLoadingApiBinding((LinearLayout) rootView, loadFile);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
