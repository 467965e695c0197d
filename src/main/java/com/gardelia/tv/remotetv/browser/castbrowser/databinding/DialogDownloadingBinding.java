/*
 * Binds the downloading dialog layout to typed fields: a ConstraintLayout root, five
 * AppCompatImageView icons and one AppCompatTextView title. Both inflate overloads end in bind,
 * which also accepts an already inflated view. bind checks the six ids in a fixed order, dot_1
 * through txt_title, and constructs the object only when every lookup returned non-null.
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

public final class DialogDownloadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView dot1;

  @NonNull
  public final AppCompatImageView icDot2;

  @NonNull
  public final AppCompatImageView icPhone;

  @NonNull
  public final AppCompatImageView icTv;

  @NonNull
  public final AppCompatImageView icWifi;

  @NonNull
  public final AppCompatTextView txtTitle;

  private DialogDownloadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView dot1, @NonNull AppCompatImageView icDot2,
      @NonNull AppCompatImageView icPhone, @NonNull AppCompatImageView icTv,
      @NonNull AppCompatImageView icWifi, @NonNull AppCompatTextView txtTitle) {
    this.rootView = rootView;
    this.dot1 = dot1;
    this.icDot2 = icDot2;
    this.icPhone = icPhone;
    this.icTv = icTv;
    this.icWifi = icWifi;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDownloadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is returned unattached and gets no layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDownloadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters because attachToRoot is false. Passing true
    // for attachToParent with a null parent throws at addView.
    View root = inflater.inflate(ResourceIds.layout.dialog_downloading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDownloadingBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource id.
    int id;
    // The order of checks decides which id is reported. If both ic_tv and txt_title are absent,
    // only ic_tv appears in the message, because the first failing check breaks out.
    missingId: {
      id = ResourceIds.id.dot_1;
      // A non-null result of the wrong type fails at this cast with ClassCastException and never
      // reaches the null check.
      AppCompatImageView dot1 = (AppCompatImageView) g.m(rootView, id);
      if (dot1 == null) {
        break missingId;
      }

      id = ResourceIds.id.ic_dot_2;
      AppCompatImageView icDot2 = (AppCompatImageView) g.m(rootView, id);
      if (icDot2 == null) {
        break missingId;
      }

      id = ResourceIds.id.ic_phone;
      AppCompatImageView icPhone = (AppCompatImageView) g.m(rootView, id);
      if (icPhone == null) {
        break missingId;
      }

      id = ResourceIds.id.ic_tv;
      AppCompatImageView icTv = (AppCompatImageView) g.m(rootView, id);
      if (icTv == null) {
        break missingId;
      }

      id = ResourceIds.id.ic_wifi;
      AppCompatImageView icWifi = (AppCompatImageView) g.m(rootView, id);
      if (icWifi == null) {
        break missingId;
      }

      id = ResourceIds.id.txt_title;
      AppCompatTextView txtTitle = (AppCompatTextView) g.m(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new DialogDownloadingBinding((ConstraintLayout) rootView, dot1, icDot2, icPhone, icTv,
          icWifi, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
