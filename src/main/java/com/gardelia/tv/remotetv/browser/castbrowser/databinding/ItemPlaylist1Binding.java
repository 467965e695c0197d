/*
 * Exposes the ConstraintLayout root of item_playlist_1 and four required children: a CardView, a
 * RoundedImageView and two text views. inflate creates the tree and delegates to bind. bind
 * resolves the children in field order through g.m and calls the private constructor only when
 * none is missing; otherwise it throws an error naming the missing id.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.g;
import com.gardelia.tv.remotetv.browser.castbrowser.ResourceIds;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemPlaylist1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardIcon;

  @NonNull
  public final RoundedImageView ivIcon;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ItemPlaylist1Binding(@NonNull ConstraintLayout rootView, @NonNull CardView cardIcon,
      @NonNull RoundedImageView ivIcon, @NonNull AppCompatTextView tvDescription,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.cardIcon = cardIcon;
    this.ivIcon = ivIcon;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlaylist1Binding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent and no attachment, so no parent supplies
    // layout parameters for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlaylist1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.layout.item_playlist_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlaylist1Binding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, which is what lets the single throw after the block
    // name whichever child failed.
    int id;
    missingId: {
      id = ResourceIds.id.card_icon;
      CardView cardIcon = (CardView) g.m(rootView, id);
      if (cardIcon == null) {
        break missingId;
      }

      id = ResourceIds.id.iv_icon;
      RoundedImageView ivIcon = (RoundedImageView) g.m(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // For example, if card_icon and iv_icon are found but tv_description yields null, the block
      // exits here and tv_title is never looked up.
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

      // This line is reached only with all four children non-null, matching the @NonNull fields.
      return new ItemPlaylist1Binding((ConstraintLayout) rootView, cardIcon, ivIcon, tvDescription,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
