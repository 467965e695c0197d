/*
 * Gives typed access to the views of the uninstall-reason layout, whose root is a
 * ConstraintLayout. inflate inflates the layout and passes its root to bind. bind checks eight
 * child ids in a fixed order and throws on the first null lookup, naming that id. It then reuses
 * the root as the main field, so main and getRoot refer to the same view.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.g;
import com.gardelia.tv.remotetv.browser.castbrowser.ResourceIds;

public final class ActivityUninstallReasonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnUninstall;

  @NonNull
  public final CheckBox cboxOther;

  @NonNull
  public final CheckBox checkBoxDifficult;

  @NonNull
  public final EditText edtOther;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout layoutHeader;

  /**
   * Filled with the root itself instead of a looked-up child, so it always equals rootView.
   */
  @NonNull
  public final ConstraintLayout main;

  /**
   * Private, so only bind builds instances, after its checks have passed.
   */
  private ActivityUninstallReasonBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull TextView btnCancel,
      @NonNull TextView btnUninstall, @NonNull CheckBox cboxOther,
      @NonNull CheckBox checkBoxDifficult, @NonNull EditText edtOther, @NonNull ImageView imgBack,
      @NonNull LinearLayout layoutHeader, @NonNull ConstraintLayout main) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.btnCancel = btnCancel;
    this.btnUninstall = btnUninstall;
    this.cboxOther = cboxOther;
    this.checkBoxDifficult = checkBoxDifficult;
    this.edtOther = edtOther;
    this.imgBack = imgBack;
    this.layoutHeader = layoutHeader;
    this.main = main;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUninstallReasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUninstallReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout root as the return value. The manual addView below needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(ResourceIds.layout.activity_uninstall_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUninstallReasonBinding bind(@NonNull View rootView) {
    int id;
    // A failed check breaks here and lands on the throw, with id left at the failing view's id.
    missingId: {
      id = ResourceIds.id.bottom_layout;
      LinearLayout bottomLayout = g.m(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = ResourceIds.id.btn_cancel;
      TextView btnCancel = g.m(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = ResourceIds.id.btn_uninstall;
      TextView btnUninstall = g.m(rootView, id);
      if (btnUninstall == null) {
        break missingId;
      }

      // These three ids are camel case while the rest use underscores; they are used exactly as
      // declared in ResourceIds.
      id = ResourceIds.id.cboxOther;
      CheckBox cboxOther = g.m(rootView, id);
      if (cboxOther == null) {
        break missingId;
      }

      id = ResourceIds.id.checkBoxDifficult;
      CheckBox checkBoxDifficult = g.m(rootView, id);
      if (checkBoxDifficult == null) {
        break missingId;
      }

      id = ResourceIds.id.edtOther;
      EditText edtOther = g.m(rootView, id);
      if (edtOther == null) {
        break missingId;
      }

      id = ResourceIds.id.img_back;
      ImageView imgBack = g.m(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = ResourceIds.id.layout_header;
      LinearLayout layoutHeader = g.m(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      // This cast takes no id check and runs only after all eight lookups have succeeded. A root
      // that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout main = (ConstraintLayout) rootView;

      // rootView is cast again and passed next to main, so both arguments are the same object.
      return new ActivityUninstallReasonBinding((ConstraintLayout) rootView, bottomLayout,
          btnCancel, btnUninstall, cboxOther, checkBoxDifficult, edtOther, imgBack, layoutHeader,
          main);
    }
    // Example: if edtOther is absent, the cboxOther and checkBoxDifficult checks pass first, id
    // equals ResourceIds.id.edtOther, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
