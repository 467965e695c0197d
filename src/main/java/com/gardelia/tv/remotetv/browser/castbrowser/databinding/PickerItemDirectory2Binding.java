/*
 * Binds one directory row of a picker list, exposing each view as a final field: a
 * ConstraintLayout root with a rounded cover image, an ivNext image and a name text. The inflate
 * overloads inflate detached, optionally add the view to the parent, then call bind. Bind checks
 * the three ids in order and returns a binding only when all are present.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.g;
import com.gardelia.tv.remotetv.browser.castbrowser.ResourceIds;
import com.makeramen.roundedimageview.RoundedImageView;

public final class PickerItemDirectory2Binding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final RoundedImageView ivDirCover;

  public final AppCompatImageView ivNext;

  public final AppCompatTextView tvDirName;

  private PickerItemDirectory2Binding(ConstraintLayout rootView,
      RoundedImageView ivDirCover, AppCompatImageView ivNext,
      AppCompatTextView tvDirName) {
    this.rootView = rootView;
    this.ivDirCover = ivDirCover;
    this.ivNext = ivNext;
    this.tvDirName = tvDirName;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root gets no layout params from a parent during inflation.
   */
  public static PickerItemDirectory2Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PickerItemDirectory2Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true and the parent is null, addView below throws NullPointerException.
    View root = inflater.inflate(ResourceIds.layout.picker_item_directory_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PickerItemDirectory2Binding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // If iv_dir_cover resolves but iv_next does not, id still holds iv_next at the break. The
      // message then reads Missing required view with ID: followed by iv_next's full resource
      // name.
      id = ResourceIds.id.iv_dir_cover;
      RoundedImageView ivDirCover = (RoundedImageView) g.m(rootView, id);
      if (ivDirCover == null) {
        break missingId;
      }

      id = ResourceIds.id.iv_next;
      AppCompatImageView ivNext = (AppCompatImageView) g.m(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = ResourceIds.id.tv_dir_name;
      AppCompatTextView tvDirName = (AppCompatTextView) g.m(rootView, id);
      if (tvDirName == null) {
        break missingId;
      }

      return new PickerItemDirectory2Binding((ConstraintLayout) rootView, ivDirCover, ivNext, tvDirName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
