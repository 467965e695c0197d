/*
 * Wraps the list-item layout layout_item_main so callers reach its ConstraintLayout root and five
 * child views through typed final fields. Both inflate overloads inflate the layout and hand the
 * root to bind. bind is the only caller of the private constructor, so every instance has passed
 * the null checks on all five children.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.g;
import com.gardelia.tv.remotetv.browser.castbrowser.ResourceIds;

public final class LayoutItemMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView icItem;

  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final RelativeLayout rlView;

  @NonNull
  public final AppCompatTextView txtName;

  @NonNull
  public final AppCompatTextView txtSubName;

  private LayoutItemMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView icItem, @NonNull RelativeLayout rlMain,
      @NonNull RelativeLayout rlView, @NonNull AppCompatTextView txtName,
      @NonNull AppCompatTextView txtSubName) {
    this.rootView = rootView;
    this.icItem = icItem;
    this.rlMain = rlMain;
    this.rlView = rlView;
    this.txtName = txtName;
    this.txtSubName = txtSubName;
  }

  /**
   * Returns the same view bind received, already cast to ConstraintLayout, so callers attach or
   * display this rather than the individual child fields.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent but attaching later lets the inflater build layout parameters from the parent.
    // A true flag then calls addView on parent, so it needs a non-null parent.
    View root = inflater.inflate(ResourceIds.layout.layout_item_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemMainBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the exception naming its id.
    int id;
    // id is reassigned before each lookup, so at a break it holds the id that failed. If ic_item
    // and rl_main resolve but rlView's result is null, the message names rlView, and txt_name and
    // txt_sub_name are never looked up.
    missingId: {
      id = ResourceIds.id.ic_item;
      AppCompatImageView icItem = g.m(rootView, id);
      if (icItem == null) {
        break missingId;
      }

      id = ResourceIds.id.rl_main;
      RelativeLayout rlMain = g.m(rootView, id);
      if (rlMain == null) {
        break missingId;
      }

      id = ResourceIds.id.rlView;
      RelativeLayout rlView = g.m(rootView, id);
      if (rlView == null) {
        break missingId;
      }

      id = ResourceIds.id.txt_name;
      AppCompatTextView txtName = g.m(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = ResourceIds.id.txt_sub_name;
      AppCompatTextView txtSubName = g.m(rootView, id);
      if (txtSubName == null) {
        break missingId;
      }

      // Only reached when all five results are non-null; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new LayoutItemMainBinding((ConstraintLayout) rootView, icItem, rlMain, rlView, txtName,
          txtSubName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
