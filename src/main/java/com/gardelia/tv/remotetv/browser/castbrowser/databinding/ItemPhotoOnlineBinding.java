/*
 * Binds the item_photo_online layout, whose only required child is a RoundedImageView, to a holder
 * that also keeps the ConstraintLayout root for getRoot. Creation always goes through bind, either
 * directly or after inflate.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.g;
import com.gardelia.tv.remotetv.browser.castbrowser.ResourceIds;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemPhotoOnlineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView ivPhoto;

  private ItemPhotoOnlineBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView ivPhoto) {
    this.rootView = rootView;
    this.ivPhoto = ivPhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhotoOnlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhotoOnlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout parameters only. Adding the root to it is left to the
    // attachToParent check, so the root, not the parent, reaches bind.
    View root = inflater.inflate(ResourceIds.layout.item_photo_online, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhotoOnlineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.id.iv_photo;
      RoundedImageView ivPhoto = (RoundedImageView) g.m(rootView, id);
      // A null result here breaks out of the labelled block with id still set to iv_photo, which
      // the code after the block reports.
      if (ivPhoto == null) {
        break missingId;
      }

      return new ItemPhotoOnlineBinding((ConstraintLayout) rootView, ivPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
