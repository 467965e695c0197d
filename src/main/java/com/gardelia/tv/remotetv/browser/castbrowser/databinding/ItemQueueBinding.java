/*
 * Wraps the item_queue layout: a ConstraintLayout root with the ivClose image view, a
 * RoundedImageView and two text views, all required. The inflate overloads produce the root and
 * hand it to bind. bind is the only caller of the private constructor, so each instance has every
 * field set and non-null.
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

public final class ItemQueueBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final RoundedImageView ivPhoto;

  @NonNull
  public final AppCompatTextView tvFileName;

  @NonNull
  public final AppCompatTextView tvTime;

  private ItemQueueBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivClose,
      @NonNull RoundedImageView ivPhoto, @NonNull AppCompatTextView tvFileName,
      @NonNull AppCompatTextView tvTime) {
    this.rootView = rootView;
    this.ivClose = ivClose;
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
  public static ItemQueueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQueueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept out of the inflater call so the returned view is always the item root;
    // the check below adds it to the parent when requested.
    View root = inflater.inflate(ResourceIds.layout.item_queue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQueueBinding bind(@NonNull View rootView) {
    // Every id is stored before its lookup, so after a break id still identifies the failing
    // child.
    int id;
    missingId: {
      id = ResourceIds.id.iv_close;
      AppCompatImageView ivClose = (AppCompatImageView) g.m(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ResourceIds.id.iv_photo;
      RoundedImageView ivPhoto = (RoundedImageView) g.m(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      // For example, with iv_close and iv_photo present and tv_file_name giving null, the break
      // skips tv_time and the thrown message names tv_file_name.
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

      return new ItemQueueBinding((ConstraintLayout) rootView, ivClose, ivPhoto, tvFileName, tvTime);
    }
    // getResourceName throws Resources.NotFoundException if the id is unknown to the root's
    // resources, and that exception replaces the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
