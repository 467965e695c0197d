/*
 * Binds layout_item_file, which uses the same four child IDs and types as the item_videos binding:
 * iv_more, iv_photo, tv_file_name and tv_time under a ConstraintLayout root. inflate creates the
 * tree and bind resolves each child in turn, throwing on the first one that is absent. Only a
 * complete set reaches the private constructor, which stores the references for callers to read.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.g;
import com.gardelia.tv.remotetv.browser.castbrowser.ResourceIds;
import com.makeramen.roundedimageview.RoundedImageView;

public final class LayoutItemFileBinding implements ViewBinding {
  /**
   * getRoot returns this field, so callers receive the same view object that was given to bind,
   * not a copy or a wrapper.
   */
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

  @NonNull
  public static LayoutItemFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.layout.layout_item_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the view was attached, so the same checks apply in both cases.
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private LayoutItemFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivMore, @NonNull RoundedImageView ivPhoto,
      @NonNull AppCompatTextView tvFileName, @NonNull AppCompatTextView tvTime) {
    this.rootView = rootView;
    this.ivMore = ivMore;
    this.ivPhoto = ivPhoto;
    this.tvFileName = tvFileName;
    this.tvTime = tvTime;
  }

  @NonNull
  public static LayoutItemFileBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a break it holds the ID of the view that came back
    // null.
    int id;
    missingId: {
      id = ResourceIds.id.iv_more;
      AppCompatImageView ivMore = g.m(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = ResourceIds.id.iv_photo;
      RoundedImageView ivPhoto = g.m(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = ResourceIds.id.tv_file_name;
      AppCompatTextView tvFileName = g.m(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = ResourceIds.id.tv_time;
      AppCompatTextView tvTime = g.m(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only after all four non-null checks pass. The ConstraintLayout cast can still
      // throw ClassCastException if the view given to bind has a different root type.
      return new LayoutItemFileBinding((ConstraintLayout) rootView, ivMore, ivPhoto, tvFileName,
          tvTime);
    }
    // For a layout missing tv_file_name, iv_more and iv_photo pass, id equals
    // ResourceIds.id.tv_file_name, and its resource name is appended to the fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
