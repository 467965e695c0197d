/*
 * Holds the item_playlist_2 views: a ConstraintLayout root and five required children, namely a
 * CardView, a RoundedImageView, an image view and two text views. bind walks the ids card_icon,
 * ic_icon, iv_more, tv_description and tv_title in turn. It either builds the holder or throws for
 * the first id whose g.m result is null, and both inflate forms finish by calling bind.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.g;
import com.gardelia.tv.remotetv.browser.castbrowser.ResourceIds;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemPlaylist2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardIcon;

  @NonNull
  public final RoundedImageView icIcon;

  @NonNull
  public final AppCompatImageView ivMore;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ItemPlaylist2Binding(@NonNull ConstraintLayout rootView, @NonNull CardView cardIcon,
      @NonNull RoundedImageView icIcon, @NonNull AppCompatImageView ivMore,
      @NonNull AppCompatTextView tvDescription, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.cardIcon = cardIcon;
    this.icIcon = icIcon;
    this.ivMore = ivMore;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlaylist2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlaylist2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the attach flag false always returns the item root, which is what bind casts
    // and searches. Attaching to the parent is then done by addView.
    View root = inflater.inflate(ResourceIds.layout.item_playlist_2, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent is dereferenced, so it must not be null in that
      // case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlaylist2Binding bind(@NonNull View rootView) {
    // The labelled block lets every null check share one error path, and id carries the id of the
    // failed check out of the block.
    int id;
    missingId: {
      id = ResourceIds.id.card_icon;
      CardView cardIcon = (CardView) g.m(rootView, id);
      if (cardIcon == null) {
        break missingId;
      }

      id = ResourceIds.id.ic_icon;
      RoundedImageView icIcon = (RoundedImageView) g.m(rootView, id);
      if (icIcon == null) {
        break missingId;
      }

      // If the first two children exist but iv_more gives null, the message names iv_more and the
      // two text views are not checked.
      id = ResourceIds.id.iv_more;
      AppCompatImageView ivMore = (AppCompatImageView) g.m(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = ResourceIds.id.tv_description;
      AppCompatTextView tvDescription = (AppCompatTextView) g.m(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = ResourceIds.id.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) g.m(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemPlaylist2Binding((ConstraintLayout) rootView, cardIcon, icIcon, ivMore,
          tvDescription, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
