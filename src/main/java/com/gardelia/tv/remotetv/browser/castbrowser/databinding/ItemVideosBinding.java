/*
 * Wraps the item_videos layout: a ConstraintLayout root holding a more icon, a rounded photo and
 * two text views. inflate builds the tree from XML and passes it to bind. bind resolves the four
 * children in declaration order and feeds them to the private constructor, after which callers
 * read the public final fields or call getRoot.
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

public final class ItemVideosBinding implements ViewBinding {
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
  public static ItemVideosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.layout.item_videos, parent, false);
    // The view was inflated with attachToRoot false, so it is added here instead. That keeps the
    // returned root as the item view itself rather than the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ItemVideosBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivMore,
      @NonNull RoundedImageView ivPhoto, @NonNull AppCompatTextView tvFileName,
      @NonNull AppCompatTextView tvTime) {
    this.rootView = rootView;
    this.ivMore = ivMore;
    this.ivPhoto = ivPhoto;
    this.tvFileName = tvFileName;
    this.tvTime = tvTime;
  }

  @NonNull
  public static ItemVideosBinding bind(@NonNull View rootView) {
    // id is updated before every lookup. After a break it therefore holds the ID of the first view
    // found missing, and the message below names that view.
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

      // The root must be a ConstraintLayout or this cast throws ClassCastException. The cast runs
      // only once all four children were found, so a missing child is reported first.
      return new ItemVideosBinding((ConstraintLayout) rootView, ivMore, ivPhoto, tvFileName, tvTime);
    }
    // getResourceName gives the ID in package:type/entry form. For example, a missing tv_time
    // produces a name ending in id/tv_time instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
