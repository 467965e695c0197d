/*
 * Binds the permission dialog layout, a RelativeLayout root with one TextView named tvAllow, to
 * typed fields. Either inflate overload inflates the layout and hands the root to bind, which can
 * also bind an existing view. bind performs one lookup, for tv_allow, and either returns a
 * complete object or throws.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.g;
import com.gardelia.tv.remotetv.browser.castbrowser.ResourceIds;

public final class DialogPermissionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvAllow;

  private DialogPermissionBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvAllow) {
    this.rootView = rootView;
    this.tvAllow = tvAllow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and returns the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent must be non-null whenever attachToParent is true, since addView is the only attach
    // step.
    View root = inflater.inflate(ResourceIds.layout.dialog_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermissionBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource id.
    int id;
    // The only failure this block can report is a missing tv_allow.
    missingId: {
      id = ResourceIds.id.tv_allow;
      TextView tvAllow = (TextView) g.m(rootView, id);
      if (tvAllow == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new DialogPermissionBinding((RelativeLayout) rootView, tvAllow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
