/*
 * Wraps the views of the playlist screen layout in one object whose public fields point straight
 * at them, so callers need no lookups of their own. A caller gets an instance either from inflate,
 * which builds the layout and hands its root to bind, or by calling bind on a view tree already
 * built from that layout. bind tries the required child ids one after another and either returns a
 * binding with every field filled or throws, so a returned object never holds a null field. The
 * root must be a ConstraintLayout, and it is stored both as the root and as the container field.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.g;
import com.gardelia.tv.remotetv.browser.castbrowser.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ActivityPlaylistBinding implements ViewBinding {
  @NonNull
  public final FrameLayout bannerAll;

  @NonNull
  public final CardView cardIcon;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RoundedImageView icIcon;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivCreatePlaylist;

  @NonNull
  public final AppCompatImageView ivMore;

  @NonNull
  public final ConstraintLayout ivNoPlaylist;

  @NonNull
  public final RecyclerView rcvData;

  /**
   * Typed as plain View, and bind applies no cast to it, so any view class carrying the shimmer id
   * is accepted.
   */
  @NonNull
  public final View shimmer;

  @NonNull
  public final AppCompatTextView tvCreatePlaylist;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTitle1;

  private ActivityPlaylistBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bannerAll, @NonNull CardView cardIcon, @NonNull ConstraintLayout container,
      @NonNull RoundedImageView icIcon, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivCreatePlaylist, @NonNull AppCompatImageView ivMore,
      @NonNull ConstraintLayout ivNoPlaylist, @NonNull RecyclerView rcvData, @NonNull View shimmer,
      @NonNull AppCompatTextView tvCreatePlaylist, @NonNull AppCompatTextView tvDescription,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvTitle1) {
    // The constructor only stores references and is private, so every check happens in bind before
    // an instance can exist.
    this.rootView = rootView;
    this.bannerAll = bannerAll;
    this.cardIcon = cardIcon;
    this.container = container;
    this.icIcon = icIcon;
    this.ivBack = ivBack;
    this.ivCreatePlaylist = ivCreatePlaylist;
    this.ivMore = ivMore;
    this.ivNoPlaylist = ivNoPlaylist;
    this.rcvData = rcvData;
    this.shimmer = shimmer;
    this.tvCreatePlaylist = tvCreatePlaylist;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
    this.tvTitle1 = tvTitle1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Set once in the constructor; bind passes the same root object here and as container.
   */
  private final ConstraintLayout rootView;

  @NonNull
  public static ActivityPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflate: no parent is used and the new root is not added to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is asked for, so the call returns the
    // layout's own root rather than the parent, and attaching is done by the explicit addView
    // below.
    View root = inflater.inflate(R.layout.activity_playlist, parent, false);
    // With attachToParent true, parent must be non-null because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlaylistBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup being tried, so after a break out of the labeled block it names
    // the view that came back null.
    int id;
    missingId: {
      // Ids are tried in this fixed order and the first null ends the block, so when several are
      // absent only the earliest in this sequence is reported.
      id = R.id.banner_all;
      FrameLayout bannerAll = (FrameLayout) g.m(rootView, id);
      if (bannerAll == null) {
        break missingId;
      }

      id = R.id.card_icon;
      CardView cardIcon = (CardView) g.m(rootView, id);
      if (cardIcon == null) {
        break missingId;
      }

      // No lookup here: the root itself serves as container, so id is not updated and this step
      // cannot take the missing-view path, but the cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.ic_icon;
      RoundedImageView icIcon = (RoundedImageView) g.m(rootView, id);
      if (icIcon == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = (AppCompatImageView) g.m(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_create_playlist;
      AppCompatImageView ivCreatePlaylist = (AppCompatImageView) g.m(rootView, id);
      if (ivCreatePlaylist == null) {
        break missingId;
      }

      id = R.id.iv_more;
      AppCompatImageView ivMore = (AppCompatImageView) g.m(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_no_playlist;
      ConstraintLayout ivNoPlaylist = (ConstraintLayout) g.m(rootView, id);
      if (ivNoPlaylist == null) {
        break missingId;
      }

      id = R.id.rcv_data;
      RecyclerView rcvData = (RecyclerView) g.m(rootView, id);
      if (rcvData == null) {
        break missingId;
      }

      id = R.id.shimmer;
      View shimmer = g.m(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = R.id.tv_create_playlist;
      AppCompatTextView tvCreatePlaylist = (AppCompatTextView) g.m(rootView, id);
      if (tvCreatePlaylist == null) {
        break missingId;
      }

      id = R.id.tv_description;
      AppCompatTextView tvDescription = (AppCompatTextView) g.m(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) g.m(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title1;
      AppCompatTextView tvTitle1 = (AppCompatTextView) g.m(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null values.
      return new ActivityPlaylistBinding((ConstraintLayout) rootView, bannerAll, cardIcon,
          container, icIcon, ivBack, ivCreatePlaylist, ivMore, ivNoPlaylist, rcvData, shimmer,
          tvCreatePlaylist, tvDescription, tvTitle, tvTitle1);
    }
    // Turns the numeric id into its resource name, for tv_title1 one ending in id/tv_title1, so
    // the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
