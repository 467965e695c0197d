/*
 * Binds the bottom_sheet_rating layout, a ConstraintLayout root, to two AppCompat buttons, two
 * image views and a text view. inflate builds the tree and passes it to bind, which checks the
 * five children in order and is the only caller of the private constructor, so a returned binding
 * has every field set. The class only holds references and adds no behavior to the views.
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

public final class BottomSheetRatingBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as ConstraintLayout, the type bind casts the root to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buttonGood;

  @NonNull
  public final AppCompatButton buttonNotReally;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivEmoji;

  @NonNull
  public final AppCompatTextView tvDes;

  /**
   * Private, so bind is the only path, and it calls this only after each view has passed its null
   * check.
   */
  private BottomSheetRatingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonGood, @NonNull AppCompatButton buttonNotReally,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivEmoji,
      @NonNull AppCompatTextView tvDes) {
    this.rootView = rootView;
    this.buttonGood = buttonGood;
    this.buttonNotReally = buttonNotReally;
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
  public static BottomSheetRatingBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent, for callers that attach the root themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching. addView below attaches only when asked, which requires a
    // non-null parent.
    View root = inflater.inflate(ResourceIds.layout.bottom_sheet_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetRatingBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Order matters only for reporting: if both iv_close and tv_des are missing, iv_close is named
    // because it is checked first.
    missingId: {
      id = ResourceIds.id.button_good;
      AppCompatButton buttonGood = (AppCompatButton) g.m(rootView, id);
      if (buttonGood == null) {
        break missingId;
      }

      id = ResourceIds.id.button_not_really;
      AppCompatButton buttonNotReally = (AppCompatButton) g.m(rootView, id);
      if (buttonNotReally == null) {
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

      // A root that is not a ConstraintLayout fails here with ClassCastException.
      return new BottomSheetRatingBinding((ConstraintLayout) rootView, buttonGood, buttonNotReally,
          ivClose, ivEmoji, tvDes);
    }
    // getResourceName maps the stored id to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
