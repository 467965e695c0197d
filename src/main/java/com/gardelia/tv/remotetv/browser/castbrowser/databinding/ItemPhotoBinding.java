/*
 * Holds the four required child views of the item_photo layout plus its ConstraintLayout root.
 * Both inflate overloads end in bind. bind reads the ids in the order iv_more, iv_photo,
 * tv_file_name, tv_time and builds the holder only when each gives a non-null view; otherwise it
 * throws a NullPointerException naming the failing id.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.g;
import com.gardelia.tv.remotetv.browser.castbrowser.ResourceIds;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivMore;

  @NonNull
  public final RoundedImageView ivPhoto;

  @NonNull
  public final AppCompatTextView tvFileName;

  @NonNull
  public final AppCompatTextView tvTime;

  private ItemPhotoBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivMore,
      @NonNull RoundedImageView ivPhoto, @NonNull AppCompatTextView tvFileName,
      @NonNull AppCompatTextView tvTime) {
    this.rootView = rootView;
    this.ivMore = ivMore;
    this.ivPhoto = ivPhoto;
    this.tvFileName = tvFileName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the item root itself. A non-null parent still supplies
    // layout parameters, and the root is added to it below only when asked.
    View root = inflater.inflate(ResourceIds.layout.item_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhotoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step first stores its id, so a break from any null check leaves the right id for the
      // message after the block.
      id = ResourceIds.id.iv_more;
      AppCompatImageView ivMore = (AppCompatImageView) g.m(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = ResourceIds.id.iv_photo;
      RoundedImageView ivPhoto = (RoundedImageView) g.m(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = ResourceIds.id.tv_file_name;
      AppCompatTextView tvFileName = (AppCompatTextView) g.m(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = ResourceIds.id.tv_time;
      AppCompatTextView tvTime = (AppCompatTextView) g.m(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new ItemPhotoBinding((ConstraintLayout) rootView, ivMore, ivPhoto, tvFileName, tvTime);
    }
    // getResourceName turns the stored id into its full resource name, so a null tv_time gives a
    // message ending in id/tv_time. An id the resources do not know makes this call throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
