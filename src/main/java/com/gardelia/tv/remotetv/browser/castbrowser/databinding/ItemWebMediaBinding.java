/*
 * Binds the item_web_media layout: a ConstraintLayout root with an image view, two LinearLayout
 * containers and three text views. Both inflate overloads end in bind. bind looks up six children
 * in a fixed order and stops at the first one it cannot find, reporting it by resource name.
 * Otherwise it passes all six to the private constructor, so every public field of the result is
 * set and non-null.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.g;
import com.gardelia.tv.remotetv.browser.castbrowser.ResourceIds;

public final class ItemWebMediaBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as ConstraintLayout rather
   * than as a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout info;

  @NonNull
  public final AppCompatImageView ivVideo;

  @NonNull
  public final LinearLayout llResolution;

  @NonNull
  public final AppCompatTextView tvFileName;

  @NonNull
  public final AppCompatTextView tvFileType;

  @NonNull
  public final AppCompatTextView tvResolution;

  @NonNull
  public static ItemWebMediaBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWebMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.layout.item_web_media, parent, false);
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

  private ItemWebMediaBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout info,
      @NonNull AppCompatImageView ivVideo, @NonNull LinearLayout llResolution,
      @NonNull AppCompatTextView tvFileName, @NonNull AppCompatTextView tvFileType,
      @NonNull AppCompatTextView tvResolution) {
    this.rootView = rootView;
    this.info = info;
    this.ivVideo = ivVideo;
    this.llResolution = llResolution;
    this.tvFileName = tvFileName;
    this.tvFileType = tvFileType;
    this.tvResolution = tvResolution;
  }

  @NonNull
  public static ItemWebMediaBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last value survives the break and can be used to
    // build the exception message.
    int id;
    // Each failed lookup breaks out of this block to the throw below, and the return inside is
    // reached only when all six lookups succeed. For example, if ll_resolution is missing, info
    // and ivVideo were found, id equals ResourceIds.id.ll_resolution, and the three text views are
    // never looked up.
    missingId: {
      id = ResourceIds.id.info;
      LinearLayout info = g.m(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = ResourceIds.id.iv_video;
      AppCompatImageView ivVideo = g.m(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      id = ResourceIds.id.ll_resolution;
      LinearLayout llResolution = g.m(rootView, id);
      if (llResolution == null) {
        break missingId;
      }

      id = ResourceIds.id.tv_file_name;
      AppCompatTextView tvFileName = g.m(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = ResourceIds.id.tv_file_type;
      AppCompatTextView tvFileType = g.m(rootView, id);
      if (tvFileType == null) {
        break missingId;
      }

      id = ResourceIds.id.tv_resolution;
      AppCompatTextView tvResolution = g.m(rootView, id);
      if (tvResolution == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. info and llResolution share the
      // LinearLayout type, so swapping them would still compile.
      return new ItemWebMediaBinding((ConstraintLayout) rootView, info, ivVideo, llResolution,
          tvFileName, tvFileType, tvResolution);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
