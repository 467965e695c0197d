/*
 * Binds the remove-ads purchase dialog layout, a LinearLayout root with a button, a close icon and
 * two text views, to typed fields. inflate builds ResourceIds.layout.dialog_buy_remove_ads and
 * passes its root to bind. bind resolves the four children in a fixed order and stops at the first
 * one that is null, naming it in a NullPointerException.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.g;
import com.gardelia.tv.remotetv.browser.castbrowser.ResourceIds;

public final class DialogBuyRemoveAdsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as AppCompatButton, so the cast in bind requires the view under btn_buy_now to be an
   * AppCompatButton or a subclass of it.
   */
  @NonNull
  public final AppCompatButton btnBuyNow;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatTextView tvCost;

  @NonNull
  public final AppCompatTextView tvPrice;

  private DialogBuyRemoveAdsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnBuyNow, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatTextView tvCost, @NonNull AppCompatTextView tvPrice) {
    this.rootView = rootView;
    this.btnBuyNow = btnBuyNow;
    this.ivClose = ivClose;
    this.tvCost = tvCost;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBuyRemoveAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBuyRemoveAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, root is the dialog's own LinearLayout rather than parent. That is
    // the view bind needs to cast.
    View root = inflater.inflate(ResourceIds.layout.dialog_buy_remove_ads, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBuyRemoveAdsBinding bind(@NonNull View rootView) {
    // On an early break, id holds the id of the first missing child view.
    int id;
    // The order is buy button, close icon, cost, price. If tv_cost and tv_price are both absent,
    // the break leaves id at tv_cost, so that is the name reported.
    missingId: {
      id = ResourceIds.id.btn_buy_now;
      AppCompatButton btnBuyNow = (AppCompatButton) g.m(rootView, id);
      if (btnBuyNow == null) {
        break missingId;
      }

      // The same iv_close id is also bound in BottomSheetWebItemBinding. Here it is passed to g.m
      // together with this dialog's root.
      id = ResourceIds.id.iv_close;
      AppCompatImageView ivClose = (AppCompatImageView) g.m(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ResourceIds.id.tv_cost;
      AppCompatTextView tvCost = (AppCompatTextView) g.m(rootView, id);
      if (tvCost == null) {
        break missingId;
      }

      id = ResourceIds.id.tv_price;
      AppCompatTextView tvPrice = (AppCompatTextView) g.m(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // Reached only when all four children were found. The LinearLayout cast requires the
      // layout's top element to be of that type.
      return new DialogBuyRemoveAdsBinding((LinearLayout) rootView, btnBuyNow, ivClose, tvCost,
          tvPrice);
    }
    // Only the first missing id reaches the message, because the lookups after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
