/*
 * Wraps the item_file layout in a holder with a typed reference to its one image view. The inflate
 * overloads create the layout, optionally add it to a parent, and pass the root to bind. bind
 * checks that the required child exists and then calls the private constructor, so every instance
 * comes from bind.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.g;
import com.gardelia.tv.remotetv.browser.castbrowser.ResourceIds;

public final class ItemFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView fileImage;

  private ItemFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView fileImage) {
    this.rootView = rootView;
    this.fileImage = fileImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. A given parent only shapes the layout parameters, and
    // attaching is done by hand below, so bind always gets the inflated root.
    View root = inflater.inflate(ResourceIds.layout.item_file, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.id.file_image;
      AppCompatImageView fileImage = (AppCompatImageView) g.m(rootView, id);
      if (fileImage == null) {
        break missingId;
      }

      return new ItemFileBinding((ConstraintLayout) rootView, fileImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
