/*
 * Holds typed references to the views of the item_tv_brand layout, whose root is a CardView with
 * two image views and a brand-name label. Both inflate overloads build the view tree and hand it
 * to bind. bind checks every required child in a fixed order and is the only caller of the private
 * constructor, so an instance it returns never carries a null view.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.bumptech.glide.g;
import com.gardelia.tv.remotetv.browser.castbrowser.ResourceIds;

public final class ItemTvBrandBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardview;

  @NonNull
  public final ImageView imgBrand;

  @NonNull
  public final ImageView isCheck;

  @NonNull
  public final TextView txtBrandName;

  @NonNull
  public static ItemTvBrandBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes have no parent LayoutParams to fill, and
    // the returned view stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTvBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams suited to it; attaching
    // happens below. parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    View root = inflater.inflate(ResourceIds.layout.item_tv_brand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  private ItemTvBrandBinding(@NonNull CardView rootView, @NonNull CardView cardview,
      @NonNull ImageView imgBrand, @NonNull ImageView isCheck, @NonNull TextView txtBrandName) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.imgBrand = imgBrand;
    this.isCheck = isCheck;
    this.txtBrandName = txtBrandName;
  }

  @NonNull
  public static ItemTvBrandBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root that is not a CardView throws ClassCastException
    // ahead of any missing-ID check. The same object then serves as both rootView and cardview.
    CardView cardview = (CardView) rootView;

    int id;
    missingId: {
      id = ResourceIds.id.img_brand;
      ImageView imgBrand = g.m(rootView, id);
      if (imgBrand == null) {
        break missingId;
      }

      id = ResourceIds.id.isCheck;
      ImageView isCheck = g.m(rootView, id);
      if (isCheck == null) {
        break missingId;
      }

      id = ResourceIds.id.txt_brand_name;
      TextView txtBrandName = g.m(rootView, id);
      if (txtBrandName == null) {
        break missingId;
      }

      return new ItemTvBrandBinding((CardView) rootView, cardview, imgBrand, isCheck, txtBrandName);
    }
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }
}
