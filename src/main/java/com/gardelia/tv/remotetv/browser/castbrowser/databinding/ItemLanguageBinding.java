/*
 * Binds the item_language layout, a FrameLayout root with five required children, to typed fields.
 * inflate builds the tree and passes its root to bind. bind tests the children one by one in a
 * fixed order, then either constructs the holder with all five or throws an error naming the first
 * absent one. The fields are final and set once by the private constructor.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.g;
import com.gardelia.tv.remotetv.browser.castbrowser.ResourceIds;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemLanguageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout ivBackground;

  @NonNull
  public final CircleImageView ivFlag;

  @NonNull
  public final LottieAnimationView lavLanguageTab;

  @NonNull
  public final AppCompatRadioButton rdChecked;

  @NonNull
  public final AppCompatTextView tvLanguage;

  private ItemLanguageBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout ivBackground, @NonNull CircleImageView ivFlag,
      @NonNull LottieAnimationView lavLanguageTab, @NonNull AppCompatRadioButton rdChecked,
      @NonNull AppCompatTextView tvLanguage) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.ivFlag = ivFlag;
    this.lavLanguageTab = lavLanguageTab;
    this.rdChecked = rdChecked;
    this.tvLanguage = tvLanguage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false whatever attachToParent says, so the returned view is the
    // item root rather than the parent, which is what bind expects.
    View root = inflater.inflate(ResourceIds.layout.item_language, parent, false);
    if (attachToParent) {
      // Reaching this line with a null parent throws, so callers asking to attach must pass one.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLanguageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in declaration order and stop at the first null. If ivBackground is found but
      // iv_flag yields null, id is left as iv_flag, the later three ids are never tried, and the
      // message names only iv_flag.
      id = ResourceIds.id.ivBackground;
      ConstraintLayout ivBackground = (ConstraintLayout) g.m(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = ResourceIds.id.iv_flag;
      CircleImageView ivFlag = (CircleImageView) g.m(rootView, id);
      if (ivFlag == null) {
        break missingId;
      }

      id = ResourceIds.id.lavLanguageTab;
      LottieAnimationView lavLanguageTab = (LottieAnimationView) g.m(rootView, id);
      if (lavLanguageTab == null) {
        break missingId;
      }

      id = ResourceIds.id.rd_checked;
      AppCompatRadioButton rdChecked = (AppCompatRadioButton) g.m(rootView, id);
      if (rdChecked == null) {
        break missingId;
      }

      id = ResourceIds.id.tv_language;
      AppCompatTextView tvLanguage = (AppCompatTextView) g.m(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      // This line is reached only when all five results were non-null, and the root must really be
      // a FrameLayout for this cast to succeed.
      return new ItemLanguageBinding((FrameLayout) rootView, ivBackground, ivFlag, lavLanguageTab,
          rdChecked, tvLanguage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
