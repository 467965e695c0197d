/*
 * Holds the eleven child views of layout_enter_cast under a ConstraintLayout root: two
 * ConstraintLayout groups, four image views and five text views. Both inflate overloads build the
 * tree and then call bind. bind resolves the children one by one in declaration order, and the
 * constructor receives them only when all eleven were found. The numbered pairs img1/img2,
 * ivMirror/ivMirror2 and nameDevice/nameDevice2 are separate fields, each taken from its own ID.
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

public final class LayoutEnterCastBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * ctrCast and ctrMirror are ConstraintLayouts in their own right, distinct from the private
   * rootView even though they share its type.
   */
  @NonNull
  public final ConstraintLayout ctrCast;

  @NonNull
  public final ConstraintLayout ctrMirror;

  @NonNull
  public final AppCompatImageView img1;

  @NonNull
  public final AppCompatImageView img2;

  @NonNull
  public final AppCompatImageView ivMirror;

  @NonNull
  public final AppCompatImageView ivMirror2;

  @NonNull
  public final AppCompatTextView nameDevice;

  @NonNull
  public final AppCompatTextView nameDevice2;

  @NonNull
  public final AppCompatTextView textCast1;

  @NonNull
  public final AppCompatTextView textCast2;

  @NonNull
  public final AppCompatTextView textCast3;

  @NonNull
  public static LayoutEnterCastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEnterCastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without being attached, so root is the layout's own top view, which
    // bind later casts to ConstraintLayout.
    View root = inflater.inflate(ResourceIds.layout.layout_enter_cast, parent, false);
    if (attachToParent) {
      // Requires a non-null parent; with parent null and attachToParent true, this line throws
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private LayoutEnterCastBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ctrCast, @NonNull ConstraintLayout ctrMirror,
      @NonNull AppCompatImageView img1, @NonNull AppCompatImageView img2,
      @NonNull AppCompatImageView ivMirror, @NonNull AppCompatImageView ivMirror2,
      @NonNull AppCompatTextView nameDevice, @NonNull AppCompatTextView nameDevice2,
      @NonNull AppCompatTextView textCast1, @NonNull AppCompatTextView textCast2,
      @NonNull AppCompatTextView textCast3) {
    this.rootView = rootView;
    this.ctrCast = ctrCast;
    this.ctrMirror = ctrMirror;
    this.img1 = img1;
    this.img2 = img2;
    this.ivMirror = ivMirror;
    this.ivMirror2 = ivMirror2;
    this.nameDevice = nameDevice;
    this.nameDevice2 = nameDevice2;
    this.textCast1 = textCast1;
    this.textCast2 = textCast2;
    this.textCast3 = textCast3;
  }

  @NonNull
  public static LayoutEnterCastBinding bind(@NonNull View rootView) {
    int id;
    // Eleven checks share this block, and each break skips all remaining ones. For example, a
    // missing iv_mirror_2 leaves five views found, sets id to ResourceIds.id.iv_mirror_2, and
    // never looks up name_device through text_cast_3.
    missingId: {
      id = ResourceIds.id.ctr_cast;
      ConstraintLayout ctrCast = g.m(rootView, id);
      if (ctrCast == null) {
        break missingId;
      }

      id = ResourceIds.id.ctr_mirror;
      ConstraintLayout ctrMirror = g.m(rootView, id);
      if (ctrMirror == null) {
        break missingId;
      }

      id = ResourceIds.id.img_1;
      AppCompatImageView img1 = g.m(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      id = ResourceIds.id.img_2;
      AppCompatImageView img2 = g.m(rootView, id);
      if (img2 == null) {
        break missingId;
      }

      id = ResourceIds.id.iv_mirror;
      AppCompatImageView ivMirror = g.m(rootView, id);
      if (ivMirror == null) {
        break missingId;
      }

      id = ResourceIds.id.iv_mirror_2;
      AppCompatImageView ivMirror2 = g.m(rootView, id);
      if (ivMirror2 == null) {
        break missingId;
      }

      id = ResourceIds.id.name_device;
      AppCompatTextView nameDevice = g.m(rootView, id);
      if (nameDevice == null) {
        break missingId;
      }

      id = ResourceIds.id.name_device_2;
      AppCompatTextView nameDevice2 = g.m(rootView, id);
      if (nameDevice2 == null) {
        break missingId;
      }

      id = ResourceIds.id.text_cast_1;
      AppCompatTextView textCast1 = g.m(rootView, id);
      if (textCast1 == null) {
        break missingId;
      }

      id = ResourceIds.id.text_cast_2;
      AppCompatTextView textCast2 = g.m(rootView, id);
      if (textCast2 == null) {
        break missingId;
      }

      id = ResourceIds.id.text_cast_3;
      AppCompatTextView textCast3 = g.m(rootView, id);
      if (textCast3 == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. The types only tell containers, images
      // and text apart, so swapping two same-typed arguments, such as textCast1 and textCast3,
      // would compile and bind the wrong view.
      return new LayoutEnterCastBinding((ConstraintLayout) rootView, ctrCast, ctrMirror, img1, img2,
          ivMirror, ivMirror2, nameDevice, nameDevice2, textCast1, textCast2, textCast3);
    }
    // The resource name of the last attempted ID goes into the message, so the exception
    // identifies exactly which of the eleven views the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
