/*
 * Binds the bottom_sheet_thanks layout, a ConstraintLayout root, to typed fields for one button,
 * two image views and a text view. Both inflate overloads funnel into bind, which confirms each of
 * the four children exists before the private constructor stores them, so no field is null. The
 * fields are final and public, and getRoot hands back the root that bind received.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.g;
import com.gardelia.tv.remotetv.browser.castbrowser.ResourceIds;

public final class BottomSheetThanksBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buttonOk;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivEmoji;

  @NonNull
  public final AppCompatTextView tvDes;

  private BottomSheetThanksBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonOk, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivEmoji, @NonNull AppCompatTextView tvDes) {
    this.rootView = rootView;
    this.buttonOk = buttonOk;
    this.ivClose = ivClose;
    this.ivEmoji = ivEmoji;
    this.tvDes = tvDes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetThanksBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent; the root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetThanksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. The addView below attaches only when
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(ResourceIds.layout.bottom_sheet_thanks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetThanksBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Four checks run in order. A break exits with id holding the first id whose result was null.
    missingId: {
      id = ResourceIds.id.button_ok;
      AppCompatButton buttonOk = (AppCompatButton) g.m(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      id = ResourceIds.id.iv_close;
      AppCompatImageView ivClose = (AppCompatImageView) g.m(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ResourceIds.id.iv_emoji;
      AppCompatImageView ivEmoji = (AppCompatImageView) g.m(rootView, id);
      if (ivEmoji == null) {
        break missingId;
      }

      id = ResourceIds.id.tv_des;
      AppCompatTextView tvDes = (AppCompatTextView) g.m(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      // All four children passed their checks. The cast requires the root to be a
      // ConstraintLayout.
      return new BottomSheetThanksBinding((ConstraintLayout) rootView, buttonOk, ivClose, ivEmoji,
          tvDes);
    }
    // Example: if button_ok is present but iv_close is null, the checks stop at the second step
    // and the message names iv_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
