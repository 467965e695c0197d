/*
 * Binds the item_queue_images layout to typed fields for its ConstraintLayout root and three
 * required children: two image views and a CardView. bind looks them up in the order bg_selected,
 * card_view, ic_image and constructs the holder only if all are present. inflate creates the tree
 * and defers to bind.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.g;
import com.gardelia.tv.remotetv.browser.castbrowser.ResourceIds;

public final class ItemQueueImagesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView bgSelected;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatImageView icImage;

  private ItemQueueImagesBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView bgSelected, @NonNull CardView cardView,
      @NonNull AppCompatImageView icImage) {
    this.rootView = rootView;
    this.bgSelected = bgSelected;
    this.cardView = cardView;
    this.icImage = icImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQueueImagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQueueImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so the item root comes back and bind can cast it to
    // ConstraintLayout. Any parent given only shapes layout parameters.
    View root = inflater.inflate(ResourceIds.layout.item_queue_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQueueImagesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A null at any of the three steps jumps past the return with id left at the failing step's
      // id; for example, a missing card_view skips the ic_image lookup.
      id = ResourceIds.id.bg_selected;
      AppCompatImageView bgSelected = (AppCompatImageView) g.m(rootView, id);
      if (bgSelected == null) {
        break missingId;
      }

      id = ResourceIds.id.card_view;
      CardView cardView = (CardView) g.m(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = ResourceIds.id.ic_image;
      AppCompatImageView icImage = (AppCompatImageView) g.m(rootView, id);
      if (icImage == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. Another root type would throw
      // ClassCastException instead of the missing-view error.
      return new ItemQueueImagesBinding((ConstraintLayout) rootView, bgSelected, cardView, icImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
